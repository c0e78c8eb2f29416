// Stand-in for the maker's eyelib library: the behaviour state synced to clients: the variant pair and the scale.
package io.github.tt432.eyelib.behavior;

public record SyncedBehaviorState(int variant, float scale, int markVariant) {}
