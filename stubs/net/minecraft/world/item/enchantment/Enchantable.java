// Stand-in for Minecraft's Enchantable component; the game is not available here.
package net.minecraft.world.item.enchantment;

public record Enchantable() {
}
