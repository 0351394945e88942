// Stand-in for the game's IChatComponent: a chat line.
package net.minecraft.util;

public interface IChatComponent {
    String func_150260_c();
}
