/*
 * Holds the mod's deferred item register and its one item, moe dust. The Dokimobs constructor
 * hands ITEMS to the mod bus, and MOE_DUST resolves once registration has run.
 */
package io.github.tt432.dokimobs.item;

import io.github.tt432.dokimobs.Dokimobs;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class DokimobsItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, Dokimobs.MOD_ID);

    public static final DeferredHolder<Item, MoeDustItem> MOE_DUST = ITEMS.register("moe_dust", () -> new MoeDustItem(new Item.Properties()));

    private DokimobsItems() {
    }
}
