// Stand-in for the maker's eyelib library: SimpleJsonWithSuffixResourceReloadListener, parses <ns>:<directory>/*.<suffix> resources into applyJson.
package io.github.tt432.eyelib.bridge.client.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import lombok.AllArgsConstructor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

@AllArgsConstructor
public abstract class SimpleJsonWithSuffixResourceReloadListener implements ResourceManagerReloadListener {
    private final Gson gson;
    private final String directory;
    private final String suffix;

    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        Map<String, JsonElement> source = new HashMap<>();
        try {
            for (Map.Entry<ResourceLocation, Path> entry : resourceManager.listResources(directory, id -> id.getPath().endsWith("." + suffix)).entrySet()) {
                String path = entry.getKey().getPath();
                try (Reader reader = Files.newBufferedReader(entry.getValue())) {
                    source.put(entry.getKey().getNamespace() + ":" + path.substring(directory.length() + 1, path.length() - suffix.length() - 1),
                            gson.fromJson(reader, JsonElement.class));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        applyJson(source, resourceManager, ProfilerFiller.INACTIVE);
    }

    protected abstract void applyJson(Map<String, JsonElement> source, ResourceManager resourceManager, ProfilerFiller profiler);
}
