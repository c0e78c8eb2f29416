package io.github.tt432.dokimobs;

import java.util.Collection;

/**
 * A pack of entity resources, as read from or written to a .cospack file.
 */
public interface CosPackFile {
    /** The entity ids the pack supplies. */
    Collection<String> identifiers();

    /** Writes the pack as JSON to the file at path. */
    void export(String path);

    /** Registers the pack's contents into the client stores. */
    void onLoad();
}
