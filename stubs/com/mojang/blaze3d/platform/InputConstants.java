// Stand-in for Minecraft's InputConstants; the game is not available here.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    private InputConstants() {
    }

    /**
     * Key holds only the code here; the game's Key also records its input type.
     */
    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
