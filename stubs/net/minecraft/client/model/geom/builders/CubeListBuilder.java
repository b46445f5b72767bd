// Stand-in for Minecraft's CubeListBuilder; the game is not available here.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<ModelPart.Cube> cubes = new ArrayList<>();

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    // Texture offsets only matter for rendering, which the stand-in does not do.
    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    /**
     * Keeps only that a box was added, not its size, position or growth.
     */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new ModelPart.Cube());
        return this;
    }

    List<ModelPart.Cube> getCubes() {
        return cubes;
    }
}
