// Stand-in for Minecraft's TooltipDisplay component; the game is not available here.
package net.minecraft.world.item.component;

public record TooltipDisplay() {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
