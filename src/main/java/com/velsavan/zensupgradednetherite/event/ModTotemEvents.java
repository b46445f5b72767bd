/*
 * Rescues living entities from death on the server with two custom totems held in either hand.
 * Deaths from falling out of the world consult only the void totem. Other deaths, unless their
 * damage type bypasses invulnerability, consult only the netherite totem. The netherite totem
 * loses one durability per use and gives a vanilla-style rescue with effects set in the config.
 * The void totem is used up and teleports the entity to a safe standing spot, found by a ring
 * search around its column under a shared column budget, with the player's respawn point as the
 * last fallback. On success the death event is cancelled, health is set to 1, effects are cleared,
 * use is recorded and the totem animation is shown.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.network.PlayTotemAnimationPayload;
import com.velsavan.zensupgradednetherite.registry.ModBlockTags;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import java.util.Optional;
import java.util.Set;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ModTotemEvents {
    /**
     * Radius of the first search pass; the second pass starts one block further out, at 9.
     */
    private static final int LOCAL_SEARCH_RADIUS = 8;

    private ModTotemEvents() {
    }

    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity.level() instanceof ServerLevel level)) {
            return;
        }

        DamageSource source = event.getSource();
        // The early return keeps a netherite totem from ever firing on a void death, even when the
        // void totem fails.
        if (source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
            if (tryUseVoidTotem(entity, level, source)) {
                event.setCanceled(true);
            }
            return;
        }

        // Damage tagged as bypassing invulnerability cannot be stopped by the netherite totem.
        if (!source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && tryUseNetheriteTotem(entity, level, source)) {
            event.setCanceled(true);
        }
    }

    private static boolean tryUseNetheriteTotem(LivingEntity entity, ServerLevel level, DamageSource source) {
        if (!ServerConfig.netheriteTotemEnabled()) {
            return false;
        }

        Optional<HeldTotem> heldTotem = findHeldTotem(entity, ModItems.NETHERITE_TOTEM_OF_UNDYING.get());
        // CommonHooks.onLivingUseTotem posts NeoForge's totem-use event; a false result means a
        // listener cancelled it, so the totem is left untouched.
        if (heldTotem.isEmpty() || !CommonHooks.onLivingUseTotem(entity, source, heldTotem.get().stack(), heldTotem.get().hand())) {
            return false;
        }

        // The copy is taken before damaging, so stats, the advancement and the animation still see
        // the totem even when this use destroys it.
        ItemStack usedTotem = heldTotem.get().stack().copy();
        damageNetheriteTotem(heldTotem.get().stack());
        applyVanillaTotemProtection(entity, usedTotem);
        return true;
    }

    private static boolean tryUseVoidTotem(LivingEntity entity, ServerLevel level, DamageSource source) {
        if (!ServerConfig.voidTotemEnabled()) {
            return false;
        }

        Optional<HeldTotem> heldTotem = findHeldTotem(entity, ModItems.VOID_TOTEM_OF_UNDYING.get());
        if (heldTotem.isEmpty()) {
            return false;
        }

        // The destination is found before the hook fires and before the totem is spent, so nothing
        // is used when there is nowhere to go. Only non-players can get an empty result, because
        // players fall back to their respawn point.
        Optional<SafeDestination> safeDestination = findClosestSafeDestination(level, entity);
        if (safeDestination.isEmpty() || !CommonHooks.onLivingUseTotem(entity, source, heldTotem.get().stack(), heldTotem.get().hand())) {
            return false;
        }

        ItemStack usedTotem = heldTotem.get().stack().copy();
        heldTotem.get().stack().shrink(1);
        applyVoidTotemProtection(entity, safeDestination.get(), usedTotem);
        return true;
    }

    /**
     * Hands are checked in enum order, main hand first, and the first matching stack is returned.
     * The stack itself is returned, so later changes to it affect the held item.
     */
    private static Optional<HeldTotem> findHeldTotem(LivingEntity entity, Item item) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = entity.getItemInHand(hand);
            if (stack.is(item)) {
                return Optional.of(new HeldTotem(stack, hand));
            }
        }
        return Optional.empty();
    }

    /**
     * Example: with max damage 4 and damage 3, nextDamage is 4, so the totem is consumed. An item
     * with max damage 0 gives 1 >= 0 and is consumed on its first use.
     */
    private static void damageNetheriteTotem(ItemStack stack) {
        int nextDamage = stack.getDamageValue() + 1;
        if (nextDamage >= stack.getMaxDamage()) {
            stack.shrink(1);
        } else {
            stack.setDamageValue(nextDamage);
        }
    }

    private static void applyVanillaTotemProtection(LivingEntity entity, ItemStack usedTotem) {
        awardTotemUse(entity, usedTotem);
        entity.setHealth(1.0F);
        // Effects are cleared before the new ones are added, so the rescue effects are not wiped
        // out.
        entity.removeAllEffects();
        // Amplifier 1 is level II for regeneration and absorption; fire resistance has a single
        // level, so it uses 0.
        addEffectIfEnabled(entity, MobEffects.REGENERATION, ServerConfig.netheriteTotemRegenerationTicks(), 1);
        addEffectIfEnabled(entity, MobEffects.ABSORPTION, ServerConfig.netheriteTotemAbsorptionTicks(), 1);
        addEffectIfEnabled(entity, MobEffects.FIRE_RESISTANCE, ServerConfig.netheriteTotemFireResistanceTicks(), 0);
        playTotemAnimation(entity, usedTotem);
    }

    private static void applyVoidTotemProtection(LivingEntity entity, SafeDestination safeDestination, ItemStack usedTotem) {
        awardTotemUse(entity, usedTotem);
        entity.setHealth(1.0F);
        entity.removeAllEffects();

        Vec3 safePosition = safeDestination.position();
        if (entity instanceof ServerPlayer player) {
                // Players are sent through the level-aware teleport because the respawn fallback
                // can be in another dimension. The empty relative set makes the coordinates
                // absolute, and the player's yaw and pitch are kept.
                player.teleportTo(
                    safeDestination.level(),
                    safePosition.x(),
                    safePosition.y(),
                    safePosition.z(),
                    Set.of(),
                    player.getYRot(),
                    player.getXRot(),
                    false
                );
        } else {
            // Non-players only ever get destinations in their current level, so a teleport within
            // the same level is enough.
            entity.teleportTo(safePosition.x(), safePosition.y(), safePosition.z());
        }
        // Clearing velocity and fall distance keeps the entity from carrying its void-fall speed
        // or taking fall damage on arrival.
        entity.setDeltaMovement(Vec3.ZERO);
        entity.resetFallDistance();
        addEffectIfEnabled(entity, MobEffects.SLOW_FALLING, ServerConfig.voidTotemSlowFallingTicks(), 0);
        playTotemAnimation(entity, usedTotem);
    }

    /**
     * A configured duration of zero or less turns that effect off.
     */
    private static void addEffectIfEnabled(LivingEntity entity, Holder<MobEffect> effect, int duration, int amplifier) {
        if (duration > 0) {
            entity.addEffect(new MobEffectInstance(effect, duration, amplifier));
        }
    }

    private static void playTotemAnimation(LivingEntity entity, ItemStack usedTotem) {
        // The protected-from-death entity event plays the standard totem particles and sound for
        // nearby clients. The custom payload goes only to clients that registered its channel, and
        // it carries a one-item copy for the item animation.
        entity.level().broadcastEntityEvent(entity, EntityEvent.PROTECTED_FROM_DEATH);
        if (entity instanceof ServerPlayer player && player.connection.hasChannel(PlayTotemAnimationPayload.TYPE)) {
            ItemStack animationStack = usedTotem.copyWithCount(1);
            PacketDistributor.sendToPlayer(player, new PlayTotemAnimationPayload(animationStack));
        }
    }

    /**
     * Only server players get the item-used stat, the used-totem advancement trigger and the
     * item-interact game event.
     */
    private static void awardTotemUse(LivingEntity entity, ItemStack usedTotem) {
        if (entity instanceof ServerPlayer player) {
            player.awardStat(Stats.ITEM_USED.get(usedTotem.getItem()));
            CriteriaTriggers.USED_TOTEM.trigger(player, usedTotem);
            entity.gameEvent(GameEvent.ITEM_INTERACT_FINISH);
        }
    }

    /**
     * Searches rings 0 to 8, then rings 9 to the configured radius, with both passes drawing on
     * one budget. If the configured radius is 8 or less, the second pass does not run. Players who
     * get no result are sent to their respawn position.
     */
    private static Optional<SafeDestination> findClosestSafeDestination(ServerLevel level, LivingEntity entity) {
        int centerX = Mth.floor(entity.getX());
        int centerZ = Mth.floor(entity.getZ());
        // The budget counts only columns in loaded chunks, so it caps how many heightmap lookups
        // and block checks a single rescue can do.
        SearchBudget budget = new SearchBudget(ServerConfig.voidTotemMaxColumnsChecked());

        Optional<Vec3> localPosition = findSafePositionInRings(level, centerX, centerZ, 0, LOCAL_SEARCH_RADIUS, budget);
        if (localPosition.isPresent()) {
            return localPosition.map(position -> new SafeDestination(level, position));
        }

        Optional<Vec3> extendedPosition = findSafePositionInRings(
                level,
                centerX,
                centerZ,
                LOCAL_SEARCH_RADIUS + 1,
                ServerConfig.voidTotemSearchRadius(),
                budget
        );
        if (extendedPosition.isPresent()) {
            return extendedPosition.map(position -> new SafeDestination(level, position));
        }

        if (entity instanceof ServerPlayer player) {
            TeleportTransition respawn = player.findRespawnPositionAndUseSpawnBlock(true, TeleportTransition.DO_NOTHING);
            return Optional.of(new SafeDestination(respawn.newLevel(), respawn.position()));
        }

        return Optional.empty();
    }

    private static Optional<Vec3> findSafePositionInRings(
            ServerLevel level,
            int centerX,
            int centerZ,
            int minimumRadius,
            int maximumRadius,
            SearchBudget budget
    ) {
        // Each ring is the square perimeter at Chebyshev distance radius. Example: radius 1 checks
        // 3 north and 3 south columns in the first loop, then 1 west and 1 east in the second,
        // which is 8 columns, or 8 × radius in general.
        for (int radius = minimumRadius; radius <= maximumRadius; radius++) {
            if (budget.exhausted()) {
                return Optional.empty();
            }

            if (radius == 0) {
                Optional<Vec3> center = safePositionWithinBudget(level, centerX, centerZ, budget);
                if (center.isPresent()) {
                    return center;
                }
                continue;
            }

            // The north and south rows include the corners, which is why the west and east loop
            // below runs only from -radius + 1 to radius - 1.
            for (int dx = -radius; dx <= radius; dx++) {
                Optional<Vec3> north = safePositionWithinBudget(level, centerX + dx, centerZ - radius, budget);
                if (north.isPresent()) {
                    return north;
                }

                Optional<Vec3> south = safePositionWithinBudget(level, centerX + dx, centerZ + radius, budget);
                if (south.isPresent()) {
                    return south;
                }
                // The budget is checked after each pair, so a ring can stop partway once the limit
                // is reached.
                if (budget.exhausted()) {
                    return Optional.empty();
                }
            }

            for (int dz = -radius + 1; dz <= radius - 1; dz++) {
                Optional<Vec3> west = safePositionWithinBudget(level, centerX - radius, centerZ + dz, budget);
                if (west.isPresent()) {
                    return west;
                }

                Optional<Vec3> east = safePositionWithinBudget(level, centerX + radius, centerZ + dz, budget);
                if (east.isPresent()) {
                    return east;
                }
                if (budget.exhausted()) {
                    return Optional.empty();
                }
            }
        }
        return Optional.empty();
    }

    private static Optional<Vec3> safePositionWithinBudget(ServerLevel level, int x, int z, SearchBudget budget) {
        // Columns in unloaded chunks are skipped before the budget is charged, so they cost
        // nothing and their chunks are not loaded.
        if (!level.hasChunk(SectionPos.blockToSectionCoord(x), SectionPos.blockToSectionCoord(z))) {
            return Optional.empty();
        }
        if (!budget.tryUseColumn()) {
            return Optional.empty();
        }
        return safePositionAt(level, x, z);
    }

    private static Optional<Vec3> safePositionAt(ServerLevel level, int x, int z) {
        if (!level.hasChunk(SectionPos.blockToSectionCoord(x), SectionPos.blockToSectionCoord(z))) {
            return Optional.empty();
        }
        // This heightmap gives the y just above the highest block that blocks motion, ignoring
        // leaves, which is where the feet would go. A column with no such block reports the
        // minimum y and is rejected.
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        if (y <= level.getMinY()) {
            return Optional.empty();
        }

        BlockPos feet = new BlockPos(x, y, z);
        if (!isSafeStandingPosition(level, feet)) {
            return Optional.empty();
        }

        return Optional.of(Vec3.atBottomCenterOf(feet));
    }

    /**
     * A spot is safe only if it is inside the world border, the block below has a sturdy top face,
     * and the feet and head blocks have no collision and no fluid. When the config enables it, the
     * floor, feet and head blocks must also be outside the unsafe-floor tag.
     */
    private static boolean isSafeStandingPosition(ServerLevel level, BlockPos feet) {
        if (!level.getWorldBorder().isWithinBounds(feet)) {
            return false;
        }

        BlockPos floor = feet.below();
        BlockState floorState = level.getBlockState(floor);
        BlockState feetState = level.getBlockState(feet);
        BlockState headState = level.getBlockState(feet.above());

        return floorState.isFaceSturdy(level, floor, Direction.UP)
                && (!ServerConfig.voidTotemAvoidDangerousBlocks() || (
                !floorState.is(ModBlockTags.UNSAFE_VOID_TOTEM_FLOOR)
                        && !feetState.is(ModBlockTags.UNSAFE_VOID_TOTEM_FLOOR)
                        && !headState.is(ModBlockTags.UNSAFE_VOID_TOTEM_FLOOR)
        ))
                && feetState.getCollisionShape(level, feet).isEmpty()
                && headState.getCollisionShape(level, feet.above()).isEmpty()
                && level.getFluidState(feet).isEmpty()
                && level.getFluidState(feet.above()).isEmpty();
    }

    private record HeldTotem(ItemStack stack, InteractionHand hand) {
    }

    private record SafeDestination(ServerLevel level, Vec3 position) {
    }

    /**
     * A mutable counter created fresh for each void-totem search. If the configured maximum is
     * zero or less, the budget is exhausted from the start, so the ring search finds nothing and
     * only the respawn fallback remains.
     */
    private static final class SearchBudget {
        private final int maximumColumns;
        private int columnsUsed;

        private SearchBudget(int maximumColumns) {
            this.maximumColumns = maximumColumns;
        }

        private boolean tryUseColumn() {
            if (exhausted()) {
                return false;
            }
            columnsUsed++;
            return true;
        }

        private boolean exhausted() {
            return columnsUsed >= maximumColumns;
        }
    }
}
