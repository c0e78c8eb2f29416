// Stand-in for the maker's eyelib library: AnimationRegistries.
package io.github.tt432.eyelib.animation;

import java.util.HashMap;
import java.util.Map;

public final class AnimationRegistries {
    private static final Map<String, Animation> ANIMATION = new HashMap<>();

    public static Map<String, Animation> animation() { return ANIMATION; }
}
