// Stand-in for the game's InventoryPlayer: 36 slots that take item stacks.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] mainInventory = new ItemStack[36];

    public boolean func_70441_a(ItemStack stack) {
        for (ItemStack slot : this.mainInventory) {
            // Fixed cap of 64; the game uses each item's own maximum stack size.
            if (slot != null && slot.item == stack.item && slot.stackSize < 64) {
                int moved = Math.min(64 - slot.stackSize, stack.stackSize);
                slot.stackSize += moved;
                stack.stackSize -= moved;
                if (stack.stackSize == 0) {
                    return true;
                }
            }
        }

        for (int i = 0; i < this.mainInventory.length; i++) {
            if (this.mainInventory[i] == null) {
                this.mainInventory[i] = stack;
                return true;
            }
        }
        return false;
    }
}
