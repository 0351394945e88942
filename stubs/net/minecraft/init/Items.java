// Stand-in for the game's Items: the items the mod hands out.
package net.minecraft.init;

import net.minecraft.item.Item;

/**
 * Each item here holds only a name, while the game's fields are taken from its item registry.
 */
public class Items {
    public static final Item field_151045_i = new Item("diamond");
    public static final Item field_151061_bv = new Item("ender_eye");
    public static final Item field_151103_aS = new Item("bone");
    public static final Item field_151078_bh = new Item("rotten_flesh");
    public static final Item field_151040_l = new Item("iron_sword");
    public static final Item field_151153_ao = new Item("golden_apple");
    public static final Item field_151079_bi = new Item("ender_pearl");
    public static final Item field_151137_ax = new Item("redstone");
    public static final Item field_151073_bk = new Item("ghast_tear");
    public static final Item field_151156_bN = new Item("nether_star");
    public static final Item field_151144_bL = new Item("skull");
    public static final Item field_151034_e = new Item("apple");
}
