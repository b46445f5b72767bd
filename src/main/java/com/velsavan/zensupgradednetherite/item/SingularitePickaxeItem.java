/*
 * Vein mining for this pickaxe. When a server player breaks a block and the toggle, sneak rule and
 * per-player slot allow it, a breadth-first search collects connected blocks of the same ore
 * family within the configured range and cap. Those positions are queued per player.
 * processPending then drains up to the per-tick budget on each call, after rechecking the tool,
 * dimension, distance, sneaking and toggle. clearPending drops a queue, and a thread-local flag
 * keeps the pickaxe's own breaks from scheduling new veins.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;
import com.velsavan.zensupgradednetherite.util.OreBlockHelper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SingularitePickaxeItem extends Item {
    // Prevents blocks destroyed by vein mining from scheduling further veins.
    private static final ThreadLocal<Boolean> VEIN_MINING = ThreadLocal.withInitial(() -> false);
    /**
     * At most one queued vein per player UUID. The entry is removed when its queue empties, when a
     * recheck in processPending fails, or through clearPending.
     */
    private static final Map<UUID, PendingVein> PENDING_VEINS = new HashMap<>();

    public SingularitePickaxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        if (!level.isClientSide()
                && miningEntity instanceof ServerPlayer player
                && SingulariteToolToggles.veinMiningEnabled(player)
                && (!ServerConfig.veinMiningRequiresSneaking() || player.isShiftKeyDown())
                && !PENDING_VEINS.containsKey(player.getUUID())
                && !VEIN_MINING.get()) {
            scheduleOreVein(level, state, pos, player);
        }

        return super.mineBlock(stack, level, state, pos, miningEntity);
    }

    private static void scheduleOreVein(Level level, BlockState originState, BlockPos origin, ServerPlayer player) {
        // A null family means the broken block is not an ore of any known family, so nothing is
        // queued.
        String originFamily = OreBlockHelper.familyKey(originState);
        if (originFamily == null) {
            return;
        }

        Set<BlockPos> vein = collectConnectedOres(level, origin, originFamily);
        // A set of size one holds only the origin, so there is nothing left to break.
        if (vein.size() <= 1) {
            return;
        }

        ArrayDeque<BlockPos> pendingBlocks = new ArrayDeque<>(vein);
        // The origin is dropped because the player's own break already handled it. The held tool
        // is snapshotted so later calls can detect a swapped or altered tool.
        pendingBlocks.remove(origin);
        PENDING_VEINS.put(player.getUUID(), new PendingVein(
                level.dimension(),
                origin.immutable(),
                player.getMainHandItem().copy(),
                originFamily,
                pendingBlocks));
    }

    public static void processPending(ServerPlayer player) {
        UUID playerId = player.getUUID();
        PendingVein pending = PENDING_VEINS.get(playerId);
        if (pending == null) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        // The held tool may have worn from its own breaks since it was stored
        ItemStack expectedTool = pending.tool().copy();
        expectedTool.setDamageValue(tool.getDamageValue());
        if (!(tool.getItem() instanceof SingularitePickaxeItem)
                || !ItemStack.isSameItemSameComponents(tool, expectedTool)
                || !player.level().dimension().equals(pending.dimension())
                || player.distanceToSqr(pending.origin().getX() + 0.5, pending.origin().getY() + 0.5, pending.origin().getZ() + 0.5) > 48.0 * 48.0
                || (ServerConfig.veinMiningRequiresSneaking() && !player.isShiftKeyDown())
                || !SingulariteToolToggles.veinMiningEnabled(player)) {
            PENDING_VEINS.remove(playerId);
            return;
        }

        // While the flag is set, the mineBlock calls triggered by destroyBlock schedule nothing.
        // finally clears the flag even if a break throws.
        VEIN_MINING.set(true);
        int checked = 0;
        try {
            // checked counts attempted positions, not broken ones. With a budget of 8 and 3
            // invalid positions, at most 5 blocks break in that call.
            while (checked < ServerConfig.veinMiningBlocksPerTick() && !pending.blocks().isEmpty()) {
                BlockPos orePos = pending.blocks().removeFirst();
                checked++;
                // Each position is rechecked, since the world may have changed after the vein was
                // collected.
                if (canBreakOre(tool, player.level(), orePos, pending.oreFamily(), player)) {
                    player.gameMode.destroyBlock(orePos);
                }
            }
        } finally {
            VEIN_MINING.set(false);
        }

        // A queue that is not yet empty stays stored for the next call.
        if (pending.blocks().isEmpty()) {
            PENDING_VEINS.remove(playerId);
        }
    }

    public static void clearPending(Player player) {
        PENDING_VEINS.remove(player.getUUID());
    }

    /**
     * Breadth-first search over all 26 neighbours. The LinkedHashSet keeps discovery order, so
     * processPending breaks blocks nearest the origin in steps first. The origin itself counts
     * toward the maximum.
     */
    private static Set<BlockPos> collectConnectedOres(Level level, BlockPos origin, String originFamily) {
        Set<BlockPos> visited = new LinkedHashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        BlockPos start = origin.immutable();
        visited.add(start);
        queue.add(start);

        int maximumBlocks = ServerConfig.veinMiningMaxBlocks();
        while (!queue.isEmpty() && visited.size() < maximumBlocks) {
            BlockPos current = queue.removeFirst();

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }

                        BlockPos next = current.offset(x, y, z);
                        if (visited.contains(next)
                                || !isWithinVeinRange(origin, next)
                                || !level.isLoaded(next)
                                || !originFamily.equals(OreBlockHelper.familyKey(level.getBlockState(next)))) {
                            continue;
                        }

                        BlockPos immutableNext = next.immutable();
                        visited.add(immutableNext);
                        queue.add(immutableNext);

                        // Checking the cap after each addition keeps the result at the maximum.
                        // With a maximum of 3, the origin and two neighbours are returned at once.
                        if (visited.size() >= maximumBlocks) {
                            return visited;
                        }
                    }
                }
            }
        }

        return visited;
    }

    /**
     * Besides the loaded and permission checks, the block must still be in the same family, must
     * not be unbreakable (negative hardness), and must drop with this tool.
     */
    private static boolean canBreakOre(ItemStack stack, Level level, BlockPos pos, String originFamily, ServerPlayer player) {
        if (!level.isLoaded(pos)
                || !level.mayInteract(player, pos)
                || player.blockActionRestricted(level, pos, player.gameMode.getGameModeForPlayer())) {
            return false;
        }

        BlockState state = level.getBlockState(pos);
        return originFamily.equals(OreBlockHelper.familyKey(state))
                && state.getDestroySpeed(level, pos) >= 0.0F
                && stack.isCorrectToolForDrops(state);
    }

    /**
     * Chebyshev distance, so the allowed region is a cube. A range of 4 allows offsets from -4 to
     * 4 on each axis, a side of 9 blocks.
     */
    private static boolean isWithinVeinRange(BlockPos origin, BlockPos pos) {
        int range = ServerConfig.veinMiningRange();
        return Math.abs(pos.getX() - origin.getX()) <= range
                && Math.abs(pos.getY() - origin.getY()) <= range
                && Math.abs(pos.getZ() - origin.getZ()) <= range;
    }

    /**
     * blocks is an ArrayDeque mutated in place by processPending, so progress persists across
     * calls.
     */
    private record PendingVein(ResourceKey<Level> dimension,
                               BlockPos origin,
                               ItemStack tool,
                               String oreFamily,
                               ArrayDeque<BlockPos> blocks) {
    }
}
