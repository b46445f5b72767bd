package com.velsavan.zensupgradednetherite.client.renderer;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.ItemStack;

// Renders the netherite shield item like the vanilla shield, reading its components (banner patterns, base color)
public final class NetheriteShieldSpecialRenderer implements SpecialModelRenderer<DataComponentMap> {
    @Override
    public DataComponentMap extractArgument(ItemStack stack) {
        return stack.immutableComponents();
    }

    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        public static final MapCodec<NetheriteShieldSpecialRenderer.Unbaked> MAP_CODEC = MapCodec.unit(new NetheriteShieldSpecialRenderer.Unbaked());

        @Override
        public MapCodec<NetheriteShieldSpecialRenderer.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public SpecialModelRenderer<?> bake() {
            return new NetheriteShieldSpecialRenderer();
        }
    }
}
