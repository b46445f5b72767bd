// Stand-in for Minecraft's PlacementInfo; the game is not available here.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record PlacementInfo(List<Optional<Ingredient>> slots) {
    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        return new PlacementInfo(List.copyOf(slots));
    }

    public List<Ingredient> ingredients() {
        return slots.stream().flatMap(Optional::stream).toList();
    }
}
