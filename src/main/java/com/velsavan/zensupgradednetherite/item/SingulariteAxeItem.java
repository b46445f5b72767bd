/*
 * Axe that fells a tree across several calls when a server player breaks a natural log. Mining a
 * qualifying log collects nearby logs of the same family and narrows them to the trunk nearest the
 * broken block. It then checks they form a natural tree, with a vertical trunk and enough leaves
 * near the top, and queues the rest highest first for that player. processPending must be called
 * repeatedly to break a configured number of queued logs per call. It drops the queue once the
 * held tool, dimension, distance, sneaking or toggle no longer match, and clearPending discards it
 * outright. PENDING_TREES is static and shared, and FELLING_TREE marks breaks made by
 * processPending.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SingulariteAxeItem extends AxeItem {
    /**
     * Leaves are counted in a 5×5×5 cube centred on each upper log.
     */
    private static final int CANOPY_LEAF_RADIUS = 2;
    // Set while logs are broken by felling, so those breaks do not schedule another tree
    private static final ThreadLocal<Boolean> FELLING_TREE = ThreadLocal.withInitial(() -> false);
    /**
     * Holds at most one queued tree per player UUID; mineBlock schedules nothing while an entry
     * exists.
     */
    private static final Map<UUID, PendingTree> PENDING_TREES = new HashMap<>();

    public SingulariteAxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // A tree is scheduled only on the server, for a non-stripped log, with the player's toggle
        // on and sneaking when the config requires it. The player must have no tree already
        // queued, and the break must not come from processPending itself.
        if (!level.isClientSide() && isNaturalTrunk(state)
                && miningEntity instanceof ServerPlayer player
                && SingulariteToolToggles.treeCuttingEnabled(player)
                && (!ServerConfig.treeFellingRequiresSneaking() || player.isShiftKeyDown())
                && !PENDING_TREES.containsKey(player.getUUID())
                && !FELLING_TREE.get()) {
            scheduleTree(level, pos, trunkFamilyKey(state), player);
        }
        return super.mineBlock(stack, level, state, pos, miningEntity);
    }

    private static void scheduleTree(Level level, BlockPos origin, String trunkFamily, ServerPlayer player) {
        Set<BlockPos> collectedLogs = collectNearbyLogs(level, origin, trunkFamily);
        Set<BlockPos> primaryTree = selectPrimaryTree(collectedLogs, origin);
        // When the logs do not look like a natural tree (too short, no vertical run, or too few
        // canopy leaves), nothing is queued and only the mined block breaks.
        if (!isNaturalTree(level, primaryTree)) return;

        // Highest logs are broken first
        ArrayDeque<BlockPos> pendingLogs = new ArrayDeque<>();
        // The origin is left out because the player's own break handles it. Logs at the same
        // height keep the breadth-first collection order, because the sort is stable on an ordered
        // stream.
        primaryTree.stream()
                .filter(pos -> !pos.equals(origin))
                .sorted(Comparator.comparingInt(BlockPos::getY).reversed())
                .forEach(pendingLogs::addLast);
        // A "tree" that is only the mined log queues nothing.
        if (!pendingLogs.isEmpty()) {
            // The held tool is copied here so processPending can detect a different or changed
            // tool later.
            PENDING_TREES.put(player.getUUID(), new PendingTree(level.dimension(), origin.immutable(),
                    player.getMainHandItem().copy(), trunkFamily, pendingLogs));
        }
    }

    public static void processPending(ServerPlayer player) {
        UUID playerId = player.getUUID();
        PendingTree pending = PENDING_TREES.get(playerId);
        if (pending == null) return;

        ItemStack tool = player.getMainHandItem();
        // The held tool may have worn from its own breaks since it was stored
        ItemStack expectedTool = pending.tool().copy();
        expectedTool.setDamageValue(tool.getDamageValue());
        if (!(tool.getItem() instanceof SingulariteAxeItem)
                || !ItemStack.isSameItemSameComponents(tool, expectedTool)
                || !player.level().dimension().equals(pending.dimension())
                || player.distanceToSqr(pending.origin().getX() + 0.5,
                pending.origin().getY() + 0.5,
                pending.origin().getZ() + 0.5) > 4096.0
                || (ServerConfig.treeFellingRequiresSneaking() && !player.isShiftKeyDown())
                || !SingulariteToolToggles.treeCuttingEnabled(player)) {
            PENDING_TREES.remove(playerId);
            return;
        }

        // This flag stays set while destroyBlock runs, so the mineBlock call it triggers cannot
        // schedule a new tree. The finally block clears it even if a break throws.
        FELLING_TREE.set(true);
        int checked = 0;
        try {
            // The budget counts positions checked, not blocks broken. With 4 per tick and one log
            // already gone, only 3 break in that call.
            while (checked < ServerConfig.treeFellingBlocksPerTick() && !pending.logs().isEmpty()) {
                BlockPos logPos = pending.logs().removeFirst();
                checked++;
                if (canBreakLog(player.level(), logPos, pending.trunkFamily(), player)) {
                    player.gameMode.destroyBlock(logPos);
                }
            }
        } finally {
            FELLING_TREE.set(false);
        }

        // The entry stays until the queue is drained, so felling continues on the next call.
        if (pending.logs().isEmpty()) {
            PENDING_TREES.remove(playerId);
        }
    }

    public static void clearPending(Player player) {
        PENDING_TREES.remove(player.getUUID());
    }

    /**
     * Breadth-first search from the origin. Each log's full cube of radius connectionRadius is
     * searched, so radius 1 checks 26 neighbours and logs joined only diagonally still connect.
     * The size cap is checked only before each expansion, so the result can end slightly above it.
     */
    private static Set<BlockPos> collectNearbyLogs(Level level, BlockPos origin, String trunkFamily) {
        Set<BlockPos> visited = new LinkedHashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        BlockPos start = origin.immutable();
        visited.add(start);
        queue.add(start);

        int maximumLogs = ServerConfig.treeFellingMaxLogs();
        int connectionRadius = ServerConfig.treeFellingConnectionRadius();
        while (!queue.isEmpty() && visited.size() < maximumLogs) {
            BlockPos current = queue.removeFirst();
            for (int x = -connectionRadius; x <= connectionRadius; x++) {
                for (int y = -connectionRadius; y <= connectionRadius; y++) {
                    for (int z = -connectionRadius; z <= connectionRadius; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;
                        BlockPos next = current.offset(x, y, z);
                        // Range is measured from the origin, not the current log, so the search
                        // stays inside a fixed box around the mined block.
                        if (visited.contains(next) || !isWithinTreeRange(origin, next) || !level.isLoaded(next)) continue;
                        BlockState state = level.getBlockState(next);
                        if (!trunkFamily.equals(trunkFamilyKey(state))) continue;
                        BlockPos immutableNext = next.immutable();
                        visited.add(immutableNext);
                        queue.add(immutableNext);
                    }
                }
            }
        }

        return visited;
    }

    // When several trunks were collected, keeps only the logs closest to the trunk nearest the origin
    private static Set<BlockPos> selectPrimaryTree(Set<BlockPos> logs, BlockPos origin) {
        // Groups log heights by x/z column, so each column can be judged as a possible trunk.
        Map<TrunkColumn, Set<Integer>> columnLayers = new HashMap<>();
        for (BlockPos log : logs) {
            columnLayers.computeIfAbsent(new TrunkColumn(log.getX(), log.getZ()), ignored -> new HashSet<>())
                    .add(log.getY());
        }

        int minimumTreeY = logs.stream().mapToInt(Vec3i::getY).min().orElse(origin.getY());
        Set<TrunkColumn> trunkColumns = new HashSet<>();
        for (Map.Entry<TrunkColumn, Set<Integer>> entry : columnLayers.entrySet()) {
            int minimumColumnY = entry.getValue().stream().mapToInt(Integer::intValue).min().orElse(Integer.MAX_VALUE);
            // A column counts as a trunk when its lowest log is within the down range of the
            // lowest collected log and it has a contiguous run of at least the minimum trunk
            // height. For example, lowest Y 64 and down range 2 mean the column must start at or
            // below 66.
            if (minimumColumnY <= minimumTreeY + ServerConfig.treeFellingDownRange()
                    && longestVerticalRun(entry.getValue()) >= ServerConfig.treeFellingMinimumTrunkHeight()) {
                trunkColumns.add(entry.getKey());
            }
        }

        // With zero or one trunk column there is nothing to separate, so every collected log is
        // kept.
        if (trunkColumns.size() <= 1) return logs;

        // Adjacent columns, diagonals included, join into one trunk, so a 2×2 trunk counts once.
        List<Set<TrunkColumn>> trunks = connectedTrunks(trunkColumns);
        if (trunks.size() <= 1) return logs;

        Set<TrunkColumn> primary = trunks.stream()
                .min(Comparator.comparingInt(trunk -> distanceToTrunk(origin, trunk)))
                .orElseThrow();

        Set<BlockPos> selected = new LinkedHashSet<>();
        for (BlockPos log : logs) {
            int primaryDistance = distanceToTrunk(log, primary);
            int otherDistance = trunks.stream()
                    .filter(trunk -> trunk != primary)
                    .mapToInt(trunk -> distanceToTrunk(log, trunk))
                    .min()
                    .orElse(Integer.MAX_VALUE);
            // Ties go to the primary trunk, so a log equally close to two trunks is kept.
            if (primaryDistance <= otherDistance) selected.add(log);
        }
        return selected;
    }

    /**
     * Sorts the heights and counts the longest run of consecutive values; for example,
     * {64,65,66,70,71} gives 3, and an empty set gives 0.
     */
    private static int longestVerticalRun(Set<Integer> layers) {
        int longest = 0;
        int current = 0;
        int previous = Integer.MIN_VALUE;
        for (int layer : layers.stream().sorted().toList()) {
            current = layer == previous + 1 ? current + 1 : 1;
            longest = Math.max(longest, current);
            previous = layer;
        }
        return longest;
    }

    /**
     * Flood-fills over 8-neighbour columns, placing each column in exactly one group.
     */
    private static List<Set<TrunkColumn>> connectedTrunks(Set<TrunkColumn> columns) {
        Set<TrunkColumn> remaining = new HashSet<>(columns);
        List<Set<TrunkColumn>> trunks = new ArrayList<>();
        while (!remaining.isEmpty()) {
            TrunkColumn start = remaining.iterator().next();
            Set<TrunkColumn> trunk = new HashSet<>();
            ArrayDeque<TrunkColumn> queue = new ArrayDeque<>();
            remaining.remove(start);
            queue.add(start);

            while (!queue.isEmpty()) {
                TrunkColumn current = queue.removeFirst();
                trunk.add(current);
                Set<TrunkColumn> adjacent = remaining.stream()
                        .filter(candidate -> Math.abs(candidate.x() - current.x()) <= 1
                                && Math.abs(candidate.z() - current.z()) <= 1)
                        .collect(Collectors.toSet());
                remaining.removeAll(adjacent);
                queue.addAll(adjacent);
            }
            trunks.add(trunk);
        }
        return trunks;
    }

    /**
     * Squared horizontal distance to the trunk's nearest column; for example, dx 3 and dz 4 give
     * 25. An empty trunk gives Integer.MAX_VALUE.
     */
    private static int distanceToTrunk(BlockPos pos, Set<TrunkColumn> trunk) {
        return trunk.stream()
                .mapToInt(column -> {
                    int dx = pos.getX() - column.x();
                    int dz = pos.getZ() - column.z();
                    return dx * dx + dz * dz;
                })
                .min()
                .orElse(Integer.MAX_VALUE);
    }

    private static boolean isNaturalTree(Level level, Set<BlockPos> logs) {
        int minimumTrunkHeight = ServerConfig.treeFellingMinimumTrunkHeight();
        if (logs.size() < minimumTrunkHeight) return false;

        int minY = logs.stream().mapToInt(Vec3i::getY).min().orElse(Integer.MAX_VALUE);
        int maxY = logs.stream().mapToInt(Vec3i::getY).max().orElse(Integer.MIN_VALUE);
        // Requires the vertical span maxY - minY + 1 to reach the minimum trunk height.
        if (maxY - minY < minimumTrunkHeight - 1) return false;

        Map<TrunkColumn, Set<Integer>> columnLayers = new HashMap<>();
        for (BlockPos logPos : logs) {
            columnLayers.computeIfAbsent(new TrunkColumn(logPos.getX(), logPos.getZ()), ignored -> new HashSet<>())
                    .add(logPos.getY());
        }

        boolean hasVerticalTrunk = columnLayers.values().stream()
                .anyMatch(layers -> longestVerticalRun(layers) >= minimumTrunkHeight);
        if (!hasVerticalTrunk) return false;

        int treeHeight = maxY - minY + 1;
        // The canopy is the top third of the tree, and at least two layers below the top. A tree
        // spanning Y 64–75 has height 12, so canopyBottom is 75 - 4 = 71. A height of 5 gives 5 /
        // 3 = 1, raised to 2.
        int canopyBottom = maxY - Math.max(2, treeHeight / 3);
        return countCanopyLeaves(level, logs, canopyBottom) >= ServerConfig.treeFellingMinimumLeaves();
    }

    /**
     * A set keeps overlapping cubes from counting a leaf twice. The count returns early once the
     * threshold is met, since callers only compare against it.
     */
    private static int countCanopyLeaves(Level level, Set<BlockPos> logs, int canopyBottom) {
        Set<BlockPos> leaves = new HashSet<>();
        for (BlockPos logPos : logs) {
            if (logPos.getY() < canopyBottom) continue;

            for (BlockPos nearby : BlockPos.betweenClosed(
                    logPos.offset(-CANOPY_LEAF_RADIUS, -CANOPY_LEAF_RADIUS, -CANOPY_LEAF_RADIUS),
                    logPos.offset(CANOPY_LEAF_RADIUS, CANOPY_LEAF_RADIUS, CANOPY_LEAF_RADIUS))) {
                if (!level.isLoaded(nearby) || !level.getBlockState(nearby).is(BlockTags.LEAVES)) continue;
                leaves.add(nearby.immutable());
                if (leaves.size() >= ServerConfig.treeFellingMinimumLeaves()) return leaves.size();
            }
        }
        return leaves.size();
    }

    /**
     * The box is asymmetric: the horizontal range applies both ways, while the down and up ranges
     * apply separately below and above the origin.
     */
    private static boolean isWithinTreeRange(BlockPos origin, BlockPos pos) {
        int dx = Math.abs(pos.getX() - origin.getX());
        int dz = Math.abs(pos.getZ() - origin.getZ());
        int dy = pos.getY() - origin.getY();
        return dx <= ServerConfig.treeFellingHorizontalRange()
                && dz <= ServerConfig.treeFellingHorizontalRange()
                && dy >= -ServerConfig.treeFellingDownRange()
                && dy <= ServerConfig.treeFellingUpRange();
    }

    /**
     * Rechecked at break time because the world may have changed since scheduling. The block must
     * be loaded, the player must be allowed to interact there and not be restricted by game mode,
     * the block must still match the family, and it must not be unbreakable (negative destroy
     * speed).
     */
    private static boolean canBreakLog(Level level, BlockPos pos, String trunkFamily, ServerPlayer player) {
        if (!level.isLoaded(pos) || !level.mayInteract(player, pos)
                || player.blockActionRestricted(level, pos, player.gameMode.getGameModeForPlayer())) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        return trunkFamily.equals(trunkFamilyKey(state)) && state.getDestroySpeed(level, pos) >= 0.0F;
    }

    private static boolean isNaturalTrunk(BlockState state) {
        return trunkFamilyKey(state) != null;
    }

    // Groups log and wood variants of one species under "namespace:species"; stripped logs are excluded
    private static String trunkFamilyKey(BlockState state) {
        if (!state.is(BlockTags.LOGS)) return null;
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String path = id.getPath();
        if (path.startsWith("stripped_")) return null;
        // Only one trailing suffix is removed, so "oak_log" and "oak_wood" both become
        // "minecraft:oak". A path without any of these suffixes keeps its full path as the family.
        String family = path.replaceFirst("_(log|wood|stem|hyphae|branch|trunk)$", "");
        return id.getNamespace() + ":" + family;
    }

    /**
     * The logs deque is consumed in place by processPending.
     */
    private record PendingTree(ResourceKey<Level> dimension, BlockPos origin, ItemStack tool,
                               String trunkFamily, ArrayDeque<BlockPos> logs) {
    }

    /**
     * Key for one vertical x/z column of logs.
     */
    private record TrunkColumn(int x, int z) {
    }
}
