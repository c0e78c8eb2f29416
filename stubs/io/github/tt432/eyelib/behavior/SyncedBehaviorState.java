// Stand-in for the maker's eyelib library: SyncedBehaviorState.
package io.github.tt432.eyelib.behavior;

public record SyncedBehaviorState(int variant, float scale, int markVariant) {}
