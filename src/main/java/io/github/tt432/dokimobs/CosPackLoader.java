/*
 * Loads every cospack JSON resource on each client resource reload, registers its contents, and
 * publishes the entity ids the packs supply to TempVariantSetting. The single loader instance
 * rebuilds its files map from scratch on each reload, keyed by the resource key the base listener
 * passes in.
 */
package io.github.tt432.dokimobs;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import io.github.tt432.eyelib.bridge.client.loader.SimpleJsonWithSuffixResourceReloadListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

import org.jetbrains.annotations.NotNull;

@Slf4j
@Getter
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class CosPackLoader extends SimpleJsonWithSuffixResourceReloadListener {
    public static final CosPackLoader INSTANCE = new CosPackLoader();

    /**
     * LOWEST priority makes this handler run after higher-priority subscribers to the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEvent(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(INSTANCE);
    }

    private final Map<String, CosPackFile> files = new HashMap<>();

    private CosPackLoader() {
        // A lenient Gson accepts looser JSON syntax, such as unquoted names, when the resources
        // are parsed.
        super(new GsonBuilder().setLenient().create(), "dokimobs/cospack", "cospack");
    }

    @Override
    protected void applyJson(
            Map<String, JsonElement> source,
            @NotNull ResourceManager resourceManager,
            @NotNull ProfilerFiller profiler
    ) {
        // Clearing first drops packs that are gone since the last reload, but their assets stay in
        // the managers, because nothing here unregisters them.
        files.clear();

        // Collect the entity ids supplied by the loaded packs while repopulating `files`.
        Set<String> managedIdentifiers = new HashSet<>();

        source.forEach((k, v) -> {
            // A pack that fails to load, e.g. one whose top level is not a JSON object, is logged
            // and skipped; the other packs still load.
            try {
                CosPackFile file = CosPackFileManager.load(v.getAsJsonObject());
                file.onLoad();
                files.put(k, file);

                managedIdentifiers.addAll(file.identifiers());
            } catch (RuntimeException e) {
                log.error("Failed to load cospack {}", k, e);
            }
        });

        // Runs once after every pack has been tried, so the managed set becomes exactly the ids
        // from packs that loaded, or empty when none did.
        TempVariantSetting.setCosPackManagedIdentifiers(managedIdentifiers);
    }
}
