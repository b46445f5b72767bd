// Stand-in for Minecraft's CubeDeformation; the game is not available here.
package net.minecraft.client.model.geom.builders;

public final class CubeDeformation {
    // How much a cube grows matters to rendering alone.
    public CubeDeformation(float grow) {
    }
}
