// Stand-in for Minecraft's SpecialModelRenderer; the game is not available here.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface SpecialModelRenderer<T> {
    void submit(T argument, PoseStack poseStack, SubmitNodeCollector submitNodeCollector);

    @Nullable T extractArgument(ItemStack stack);

    interface Unbaked {
        @Nullable SpecialModelRenderer<?> bake(BakingContext context);

        MapCodec<? extends Unbaked> type();
    }

    record BakingContext(EntityModelSet entityModelSet) {
    }
}
