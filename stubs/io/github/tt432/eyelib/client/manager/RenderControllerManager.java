// Stand-in for the maker's eyelib library: RenderControllerManager.
package io.github.tt432.eyelib.client.manager;

import io.github.tt432.eyelib.client.render.controller.RenderControllerEntry;
import java.util.HashMap;

public final class RenderControllerManager extends HashMap<String, RenderControllerEntry> {
    public static final RenderControllerManager INSTANCE = new RenderControllerManager();
}
