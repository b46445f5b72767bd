// Stand-in for Minecraft's BlockEntity; the game is not available here.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
