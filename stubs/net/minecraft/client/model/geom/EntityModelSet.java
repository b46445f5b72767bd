// Stand-in for Minecraft's EntityModelSet; the game is not available here.
package net.minecraft.client.model.geom;

import java.util.Map;
import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public record EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) {
    /**
     * Only the shield layer is here; the game's vanilla set holds every vanilla model layer.
     */
    public static EntityModelSet vanilla() {
        return new EntityModelSet(Map.of(ModelLayers.SHIELD, ShieldModel.createLayer()));
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        return roots.get(location).bakeRoot();
    }
}
