// Stand-in for the maker's eyelib library: an animation or animation controller, by name.
package io.github.tt432.eyelib.animation;

public interface Animation {
    String name();
}
