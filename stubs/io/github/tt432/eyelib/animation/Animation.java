// Stand-in for the maker's eyelib library: Animation.
package io.github.tt432.eyelib.animation;

public interface Animation {
    String name();
}
