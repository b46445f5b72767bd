// Stand-in for Minecraft's FlowingFluid; the game is not available here.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
}
