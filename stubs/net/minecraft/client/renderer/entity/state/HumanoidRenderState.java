// Stand-in for Minecraft's HumanoidRenderState; the game is not available here.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState {
}
