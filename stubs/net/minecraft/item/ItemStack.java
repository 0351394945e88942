// Stand-in for the game's ItemStack: an item and how many.
package net.minecraft.item;

public class ItemStack {
    public final Item item;
    public int stackSize;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.stackSize = count;
    }
}
