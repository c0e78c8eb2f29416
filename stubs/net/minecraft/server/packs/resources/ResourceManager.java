// Stand-in for Minecraft's ResourceManager: over one resource-pack folder.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public record ResourceManager(Path pack) {
    /** The files of every namespace under the folder, by id, where the id passes the filter. */
    public Map<ResourceLocation, Path> listResources(String folder, Predicate<ResourceLocation> filter) throws IOException {
        Path assets = pack.resolve("assets");
        Map<ResourceLocation, Path> found = new HashMap<>();
        if (!Files.isDirectory(assets)) return found;
        try (Stream<Path> files = Files.walk(assets)) {
            files.filter(Files::isRegularFile).map(assets::relativize).filter(p -> p.getNameCount() > 1).forEach(p -> {
                var id = ResourceLocation.fromNamespaceAndPath(p.getName(0).toString(), p.subpath(1, p.getNameCount()).toString().replace('\\', '/'));
                if (id.getPath().startsWith(folder + "/") && filter.test(id)) found.put(id, assets.resolve(p));
            });
        }
        return found;
    }
}
