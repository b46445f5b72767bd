// Stand-in for Minecraft's Weapon component; the game is not available here.
package net.minecraft.world.item.component;

public record Weapon() {
}
