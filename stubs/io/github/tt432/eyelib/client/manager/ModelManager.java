// Stand-in for the maker's eyelib library: ModelManager.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.model.Model;
import java.util.HashMap;

public final class ModelManager extends HashMap<String, Model> {
    public static final ModelManager INSTANCE = new ModelManager();
}
