// Stand-in for Minecraft's DyeColor (the colours something names); the game is not available here.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0xFFF9FFFE),
    RED(0xFFB02E26);

    private final int textureDiffuseColor;

    DyeColor(int textureDiffuseColor) {
        this.textureDiffuseColor = textureDiffuseColor;
    }

    public int getTextureDiffuseColor() {
        return textureDiffuseColor;
    }
}
