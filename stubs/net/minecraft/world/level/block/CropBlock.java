// Stand-in for Minecraft's CropBlock; the game is not available here.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A crop with ages 0 to 7 that grows on random ticks and drops seeds, with the simpler rules noted
 * below.
 */
public class CropBlock extends Block {
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    protected IntegerProperty getAgeProperty() {
        return AGE;
    }

    public int getMaxAge() {
        return MAX_AGE;
    }

    public int getAge(BlockState state) {
        return state.getValue(getAgeProperty());
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(getAgeProperty(), age);
    }

    public final boolean isMaxAge(BlockState state) {
        return getAge(state) >= getMaxAge();
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !isMaxAge(state);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Minecraft's chance: growth speed 1, or 4 on farmland (moisture and neighbours are not modelled).
        float growthSpeed = level.getBlockState(pos.below()).is(Blocks.FARMLAND) ? 4.0F : 1.0F;
        // Light level is not checked here, while the game grows crops only in enough light.
        if (!isMaxAge(state) && random.nextInt((int) (25.0F / growthSpeed) + 1) == 0) {
            level.setBlock(pos, getStateForAge(getAge(state) + 1), UPDATE_CLIENTS);
        }
    }

    // Seeds share the crop's id with "_seeds" (wheat -> wheat_seeds), else the crop's own item.
    protected ItemLike getBaseSeedId() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        Item seeds = id == null ? null : BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(id.getNamespace(), id.getPath() + "_seeds"));
        return seeds != null ? seeds : asItem();
    }

    @Override
    protected ItemStack getCloneItemStack(BlockGetter level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(getBaseSeedId());
    }

    @Override
    protected List<ItemStack> dropsFor(BlockState state, ItemStack tool) {
        // Drops are built in code rather than read from a loot table as in the game. A grown crop
        // gives two seeds plus the crop item, and an ungrown one gives a single seed, with no
        // random bonus.
        List<ItemStack> drops = new java.util.ArrayList<>();
        Item seeds = getBaseSeedId().asItem();
        if (seeds != Items.AIR) {
            drops.add(new ItemStack(seeds, isMaxAge(state) ? 2 : 1));
        }
        if (isMaxAge(state) && asItem() != Items.AIR && asItem() != seeds) {
            drops.add(new ItemStack(asItem()));
        }
        return drops;
    }
}
