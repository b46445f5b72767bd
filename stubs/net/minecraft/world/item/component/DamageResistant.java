// Stand-in for Minecraft's DamageResistant component; the game is not available here.
package net.minecraft.world.item.component;

public record DamageResistant() {
}
