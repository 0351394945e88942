// Stand-in for the game's EnumChatFormatting: a formatting code behind the section sign.
package net.minecraft.util;

public enum EnumChatFormatting {
    YELLOW('e');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
