// Stand-in for Minecraft's Advancement; the game is not available here.
package net.minecraft.advancements;

import java.util.Optional;
import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Optional<DisplayInfo> display) {
    public boolean isRoot() {
        return parent.isEmpty();
    }
}
