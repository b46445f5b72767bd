// Stand-in for Minecraft's SpecialModelRenderer; the game is not available here.
package net.minecraft.client.renderer.special;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    @Nullable T extractArgument(ItemStack stack);

    interface Unbaked {
        @Nullable SpecialModelRenderer<?> bake();

        MapCodec<? extends Unbaked> type();
    }
}
