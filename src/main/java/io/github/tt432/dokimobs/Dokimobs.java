package io.github.tt432.dokimobs;

import io.github.tt432.dokimobs.data.DokiData;
import io.github.tt432.dokimobs.item.DokimobsItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * The mod's start: hands the mod's deferred registers to the mod bus.
 */
@Mod(Dokimobs.MOD_ID)
public class Dokimobs {
    public static final String MOD_ID = "dokimobs";

    public Dokimobs(IEventBus modBus) {
        DokimobsItems.ITEMS.register(modBus);
        DokiData.ATTACHMENT_TYPES.register(modBus);
    }
}
