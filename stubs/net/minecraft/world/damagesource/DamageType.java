// Stand-in for Minecraft's DamageType; the game is not available here.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
