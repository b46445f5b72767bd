/*
 * Builds two humanoid armor meshes on a 64 by 32 texture and bakes each straight into a
 * HumanoidModel. The inner mesh gives boxes only to body and legs, grown by 0.5; the outer mesh
 * gives boxes to head, body, both arms and legs, grown by 1.0, so it sits outside the inner one.
 * Both meshes get their legs from addLegs and keep all the standard part names, with hat under
 * head, because HumanoidModel looks its parts up by these names; a part that should not show is
 * added with no boxes.
 */
package com.velsavan.zensupgradednetherite.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

// Armor models exported from Blockbench: the inner layer holds the leggings, the outer layer the helmet, chestplate and boots
public final class BlockbenchArmorModels {
    /**
     * A deformation grows a box by this amount on every side, so 0.5 turns the 8 by 12 by 4 body
     * box into 9 by 13 by 5.
     */
    private static final CubeDeformation INNER = new CubeDeformation(0.5F);
    /**
     * With 1.0 the 8 by 8 by 8 head box draws as 10 by 10 by 10, outside the inner layer's 0.5
     * growth.
     */
    private static final CubeDeformation OUTER = new CubeDeformation(1.0F);

    private BlockbenchArmorModels() {
    }

    public static HumanoidModel<HumanoidRenderState> createInnerModel() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Head, hat and arms exist here with no boxes, which keeps the names HumanoidModel needs
        // while the inner layer draws nothing there.
        root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.ZERO)
                .addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16)
                .addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, INNER), PartPose.ZERO);
        root.addOrReplaceChild("right_arm", CubeListBuilder.create(), PartPose.offset(-5.0F, 2.0F, 0.0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create(), PartPose.offset(5.0F, 2.0F, 0.0F));
        addLegs(root, INNER);
        // The texture size given here must match the armor texture, 64 by 32; bakeRoot turns the
        // mesh into the part tree the model wraps.
        return new HumanoidModel<>(LayerDefinition.create(mesh, 64, 32).bakeRoot());
    }

    public static HumanoidModel<HumanoidRenderState> createOuterModel() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, OUTER), PartPose.ZERO)
                .addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16)
                .addBox(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, OUTER), PartPose.ZERO);
        // The right arm box starts at x -3 and the left at -1, so with pivots at -5 and 5 the
        // right arm spans -8 to -4 and the left 4 to 8, each on the outer side of its shoulder.
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16)
                .addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, OUTER), PartPose.offset(-5.0F, 2.0F, 0.0F));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16)
                .addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, OUTER), PartPose.offset(5.0F, 2.0F, 0.0F));
        addLegs(root, OUTER);
        return new HumanoidModel<>(LayerDefinition.create(mesh, 64, 32).bakeRoot());
    }

    /**
     * Both legs share one box and texture offset 0,16 and differ only in pivot x, -1.9 and 1.9, so
     * they sit side by side under the body, whose box ends at y 12 where the legs' pivots are.
     */
    private static void addLegs(PartDefinition root, CubeDeformation deformation) {
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16)
                .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.offset(-1.9F, 12.0F, 0.0F));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0, 16)
                .addBox(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, deformation), PartPose.offset(1.9F, 12.0F, 0.0F));
    }
}
