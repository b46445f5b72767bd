// Stand-in for Minecraft's PlacementInfo; the game is not available here.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record PlacementInfo() {
    // The slots guide the recipe book, which the stand-in has none of.
    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        return new PlacementInfo();
    }
}
