// Stand-in for Minecraft's LiquidBlock; the game is not available here.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    private final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties.noCollision());
        this.fluid = fluid;
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // Always the default state, unlike Minecraft, which picks it by the block's level
        // property.
        return fluid.defaultFluidState();
    }

    @Override
    protected List<ItemStack> dropsFor(BlockState state, ItemStack tool) {
        return new ArrayList<>();
    }
}
