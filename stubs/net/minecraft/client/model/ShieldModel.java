// Stand-in for Minecraft's ShieldModel; the game is not available here.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.util.Unit;

public class ShieldModel extends Model<Unit> {
    public ShieldModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        CubeDeformation none = new CubeDeformation(0.0F);
        mesh.getRoot().addOrReplaceChild("plate", CubeListBuilder.create().addBox(-6, -11, -2, 12, 22, 1, none), PartPose.ZERO);
        mesh.getRoot().addOrReplaceChild("handle", CubeListBuilder.create().addBox(-1, -3, -1, 2, 6, 6, none), PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 64);
    }

    public ModelPart plate() {
        return root.getChild("plate");
    }

    public ModelPart handle() {
        return root.getChild("handle");
    }
}
