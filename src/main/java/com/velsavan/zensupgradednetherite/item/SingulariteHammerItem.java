package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.config.ServerConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SingulariteHammerItem extends Item {
    private static final float HAMMER_MINING_SPEED = 22.0F;
    /**
     * Set while the extra blocks are broken, because gameMode.destroyBlock calls mineBlock again
     * for each of them. Without it every extra block would start its own 3x3 and the area would
     * spread on and on.
     */
    private static final ThreadLocal<Boolean> BREAKING_EXTRA_BLOCKS = ThreadLocal.withInitial(() -> false);

    public SingulariteHammerItem(Properties properties) {
        super(properties);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // At least hammer speed on every non-air block, independent of effectiveness.
        if (state.isAir()) {
            // Air keeps the default speed of 1.0 instead of the hammer speed.
            return 1.0F;
        }
        // A block the hammer is not effective on gets 1.0 from super, so it is raised to 22.0. A
        // faster result from super is kept.
        return Math.max(super.getDestroySpeed(stack, state), HAMMER_MINING_SPEED);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Every block drops unconditionally, independent of effectiveness.
        return true;
    }

    @Override
    public boolean canDestroyBlock(ItemStack stack, BlockState state, Level level, BlockPos pos, LivingEntity entity) {
        // Blocks on the configured blacklist cannot be broken.
        return !isBlockBlacklisted(state) && super.canDestroyBlock(stack, state, level, pos, entity);
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // Fortune and Silk Touch can be disabled by config.
        if (enchantment.is(Enchantments.FORTUNE) && !ServerConfig.hammerFortuneAllowed()) {
            return false;
        }
        if (enchantment.is(Enchantments.SILK_TOUCH) && !ServerConfig.hammerSilkTouchAllowed()) {
            return false;
        }
        return enchantment.value().isSupportedItem(stack);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // 3x3 area mining in the plane perpendicular to the axis the player is looking along,
        // honoring protections and filters.
        if (!level.isClientSide()
                && state.getDestroySpeed(level, pos) >= 0.0F
                && miningEntity instanceof ServerPlayer player) {
            if (ServerConfig.hammerAreaMiningEnabled()
                    && (!ServerConfig.hammerRequiresSneaking() || player.isShiftKeyDown())
                    && !BREAKING_EXTRA_BLOCKS.get()) {
                mineExtraBlocks(level, pos, player);
            }
        }
        return super.mineBlock(stack, level, state, pos, miningEntity);
    }

    private static void mineExtraBlocks(Level level, BlockPos origin, ServerPlayer player) {
        // The axis comes from the look vector's dominant axis. Looking mostly down gives Y, so the
        // ring lies in the X/Z plane around the broken block.
        Direction.Axis axis = Direction.getApproximateNearest(player.getLookAngle()).getAxis();
        BREAKING_EXTRA_BLOCKS.set(true);
        try {
            for (int first = -1; first <= 1; first++) {
                for (int second = -1; second <= 1; second++) {
                    // The centre is the block the caller is already breaking, so 8 neighbours
                    // remain.
                    if (first == 0 && second == 0) {
                        continue;
                    }
                    BlockPos target = switch (axis) {
                        case X -> origin.offset(0, first, second);
                        case Y -> origin.offset(first, 0, second);
                        case Z -> origin.offset(first, second, 0);
                    };
                    if (canMineExtraBlock(level, target, player)) {
                        player.gameMode.destroyBlock(target);
                    }
                }
            }
        } finally {
            // Reset in finally so an exception from destroyBlock cannot leave area mining off for
            // this thread.
            BREAKING_EXTRA_BLOCKS.set(false);
        }
    }

    private static boolean canMineExtraBlock(Level level, BlockPos pos, ServerPlayer player) {
        // Skips unloaded targets and positions the player is not allowed to modify.
        if (!level.isLoaded(pos)
                || !level.mayInteract(player, pos)
                || player.blockActionRestricted(level, pos, player.gameMode.getGameModeForPlayer())) {
            return false;
        }

        return isAreaMiningBlockAllowed(level, pos);
    }

    /**
     * Whether area mining may break the block at the given position.
     */
    public static boolean isAreaMiningBlockAllowed(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Air and unbreakable blocks are skipped.
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0.0F) {
            return false;
        }
        if (isProtectedContainer(level, pos, state)) {
            return false;
        }
        return !isBlockBlacklisted(state)
                && (ServerConfig.hammerBlockEntityMiningAllowed() || level.getBlockEntity(pos) == null);
    }

    // Ender chests, container block entities and blocks that open a menu are never broken by
    // area mining, so their contents stay in place.
    private static boolean isProtectedContainer(Level level, BlockPos pos, BlockState state) {
        return state.is(Blocks.ENDER_CHEST)
                || level.getBlockEntity(pos) instanceof Container
                // Containers that provide a menu without implementing Container directly.
                || state.getMenuProvider(level, pos) != null;
    }

    public static boolean isBlockBlacklisted(BlockState state) {
        // The blacklist is matched against the registry id in "namespace:path" form.
        return ServerConfig.isHammerBlockBlacklisted(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
    }
}
