// Stand-in for Minecraft's ModelLayers; the game is not available here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation SHIELD = new ModelLayerLocation(Identifier.withDefaultNamespace("shield"), "main");

    private ModelLayers() {
    }
}
