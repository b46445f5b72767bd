/*
 * Draws the shield item from its data components: extractArgument hands the stack's immutable
 * component map to submit, which sends the handle and plate with the mod's base texture and then
 * one dyed plate pass per banner layer. Unbaked is the form an item model file names; its codec
 * has no fields, and bake builds the renderer on the game's shield model layer.
 */
package com.velsavan.zensupgradednetherite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;
import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

// Renders the netherite shield item like the vanilla shield, reading its components (banner patterns, base color)
public final class NetheriteShieldSpecialRenderer implements SpecialModelRenderer<DataComponentMap> {
    private final ShieldModel model;

    public NetheriteShieldSpecialRenderer(ShieldModel model) {
        this.model = model;
    }

    @Override
    public void submit(DataComponentMap components, PoseStack poseStack, SubmitNodeCollector collector) {
        // A shield without banner patterns gets the empty layer list, so the steps below need no
        // null check.
        BannerPatternLayers patterns = Objects.requireNonNullElse(components.get(DataComponents.BANNER_PATTERNS), BannerPatternLayers.EMPTY);
        DyeColor baseColor = components.get(DataComponents.BASE_COLOR);
        List<BannerPatternLayers.Layer> layers = new ArrayList<>(patterns.layers());
        // A base layer is added only if the shield has a base color or patterns: a plain shield
        // keeps an empty list, while patterns with no base color get a white base, put first so it
        // is drawn under them.
        if (baseColor != null || !layers.isEmpty()) {
            layers.addFirst(new BannerPatternLayers.Layer(Identifier.withDefaultNamespace("base"), Objects.requireNonNullElse(baseColor, DyeColor.WHITE)));
        }
        // An empty list picks the mod's entity/netherite_shield_base_nopattern texture; otherwise
        // entity/netherite_shield_base is used and the layers are drawn over it.
        Identifier base = Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "entity/netherite_shield_base" + (layers.isEmpty() ? "_nopattern" : ""));
        // -1 is the all-ones color, so handle and plate show the base texture undyed.
        collector.submitModelPart(model.handle(), poseStack, base, -1);
        collector.submitModelPart(model.plate(), poseStack, base, -1);
        // The base color, then each pattern layer, dyed on the plate
        for (BannerPatternLayers.Layer layer : layers) {
            // The texture path comes from the pattern id: minecraft:base becomes
            // minecraft:entity/shield/base, and a pattern from another namespace reads from that
            // namespace.
            Identifier texture = Identifier.fromNamespaceAndPath(layer.pattern().getNamespace(), "entity/shield/" + layer.pattern().getPath());
            collector.submitModelPart(model.plate(), poseStack, texture, layer.color().getTextureDiffuseColor());
        }
    }

    @Override
    public DataComponentMap extractArgument(ItemStack stack) {
        return stack.immutableComponents();
    }

    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        /**
         * The unit codec needs no fields in the model file, and every decode gives the same empty
         * record.
         */
        public static final MapCodec<NetheriteShieldSpecialRenderer.Unbaked> MAP_CODEC = MapCodec.unit(new NetheriteShieldSpecialRenderer.Unbaked());

        @Override
        public MapCodec<NetheriteShieldSpecialRenderer.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public SpecialModelRenderer<?> bake(SpecialModelRenderer.BakingContext context) {
            // Uses the vanilla shield model layer, so the mesh is the vanilla shield's and only
            // the textures differ.
            return new NetheriteShieldSpecialRenderer(new ShieldModel(context.entityModelSet().bakeLayer(ModelLayers.SHIELD)));
        }
    }
}
