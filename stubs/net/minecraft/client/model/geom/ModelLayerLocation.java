// Stand-in for Minecraft's ModelLayerLocation; the game is not available here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
}
