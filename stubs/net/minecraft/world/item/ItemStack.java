// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import lombok.Getter;

@Getter
public final class ItemStack {
    /**
     * Null item here, while Minecraft reports air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item other) { return count > 0 && item == other; }
    public void shrink(int amount) { count -= amount; }
}
