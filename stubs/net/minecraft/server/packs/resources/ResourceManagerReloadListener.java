// Stand-in for Minecraft's ResourceManagerReloadListener: what a resource reload runs.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
