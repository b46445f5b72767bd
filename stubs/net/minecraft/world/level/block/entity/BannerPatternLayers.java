// Stand-in for Minecraft's BannerPatternLayers; the game is not available here.
package net.minecraft.world.level.block.entity;

import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;

public record BannerPatternLayers(List<Layer> layers) {
    public static final BannerPatternLayers EMPTY = new BannerPatternLayers(List.of());

    // The pattern by its asset id.
    public record Layer(Identifier pattern, DyeColor color) {
    }
}
