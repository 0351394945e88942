// Stand-in for the game's Container: without a server there are no changes to send.
package net.minecraft.inventory;

public class Container {
    public void func_75142_b() {
    }
}
