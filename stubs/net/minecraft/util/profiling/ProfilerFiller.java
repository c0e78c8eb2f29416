// Stand-in for Minecraft's ProfilerFiller: nothing here profiles, so it has no members.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller INACTIVE = new ProfilerFiller() {};
}
