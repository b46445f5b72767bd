/*
 * Server-side event handlers that turn the rune tiers on a player's armor into gameplay effects:
 * passive potion effects, effect immunities, fall and aquatic damage changes, underwater mining
 * speed, experience scaling, ore auto-smelting, trampling protection, crop growth, lava movement
 * and hunger reduction. Every handler starts from activeRunes, which drops runes switched off in
 * ServerConfig. Per-player state lives in static maps keyed by UUID, and logout clears all five of
 * them. Hunger reduction depends on the pre-tick handler and the post-tick handler running in turn
 * each tick, because each one reads the exhaustion snapshot the other one saved.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.RuneArmorHelper;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;
import com.velsavan.zensupgradednetherite.util.LavaMovementHelper;
import com.velsavan.zensupgradednetherite.util.OreBlockHelper;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Guardian;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Holds only static handlers and shared state, so the private constructor stops anyone from
 * creating an instance.
 */
public final class ModRuneEvents {
    /**
     * Effects granted by runes last 260 ticks (13 seconds at 20 ticks per second). Any effect with
     * at most this much time left, at or below the granted amplifier, counts as rune-granted and
     * may be removed when the rune goes away.
     */
    private static final int PASSIVE_EFFECT_DURATION = 260;
    /**
     * A same-amplifier effect is renewed only once its remaining time is at or below this. With a
     * sync every 20 ticks, a fresh 260 falls to 240 (kept), then to 220 (renewed), so it is
     * renewed about every 40 ticks.
     */
    private static final int PASSIVE_REFRESH_THRESHOLD = 220;
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Applied when the player is not on the ground, the same factor by which vanilla divides
     * off-ground break speed.
     */
    private static final float AIRBORNE_MINING_PENALTY_COMPENSATION = 5.0f;

    /**
     * For each player, the effects and amplifiers granted at the last sync. Used to decide what to
     * strip when a rune is removed or weakened, and at logout. There is no entry while nothing is
     * granted.
     */
    private static final Map<UUID, Map<Holder<MobEffect>, Integer>> RUNE_EFFECTS = new HashMap<>();
    /**
     * The last loadout seen by the post-tick handler. Comparing against it lets a changed loadout
     * resync at once instead of waiting for the once-per-second sync.
     */
    private static final Map<UUID, Map<RuneType, RuneTier>> ACTIVE_RUNE_SETS = new HashMap<>();
    /**
     * Exhaustion snapshot that the pre-tick and post-tick reducers pass to each other. It is
     * present only while Vitality tier 5 is active.
     */
    private static final Map<UUID, Float> FOOD_EXHAUSTION = new HashMap<>();
    /**
     * Holds an entry only when at least one toggle is off. A missing entry means both are on.
     */
    private static final Map<UUID, RuneEffectToggles> RUNE_EFFECT_TOGGLES = new HashMap<>();
    /**
     * Tick count of the last lava movement applied for each player, used to limit it to once per
     * tick.
     */
    private static final Map<UUID, Integer> LAST_LAVA_MOVEMENT_TICK = new HashMap<>();

    private ModRuneEvents() {
    }

    /**
     * Runs before the player's own tick, so it scales exhaustion added since the previous
     * post-tick handler ran.
     */
    public static void onPlayerTickPre(PlayerTickEvent.Pre event) {
        Player player = event.getEntity();
        if (player.level().isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        reduceFoodExhaustionBeforeTick(serverPlayer, activeRunes(serverPlayer));
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        UUID playerId = player.getUUID();
        Map<RuneType, RuneTier> runes = activeRunes(player);
        Map<RuneType, RuneTier> previousRunes = ACTIVE_RUNE_SETS.getOrDefault(playerId, Map.of());
        // Map equality compares entries, so a new map with the same contents does not count as a
        // change.
        boolean loadoutChanged = !runes.equals(previousRunes);
        if (loadoutChanged) {
            if (runes.isEmpty()) {
                ACTIVE_RUNE_SETS.remove(playerId);
            } else {
                ACTIVE_RUNE_SETS.put(playerId, runes);
            }
        }

        // Effects resync at once when the loadout changes, and otherwise every 20 ticks so that
        // the renewal rule in addEffect is checked.
        if (loadoutChanged || serverPlayer.tickCount % TICKS_PER_SECOND == 0) {
            syncPassiveEffects(serverPlayer, runes);
        }

        // The sync above has already stripped rune effects. Only the hunger snapshot is left to
        // drop here.
        if (runes.isEmpty()) {
            FOOD_EXHAUSTION.remove(playerId);
            return;
        }

        // Runs every tick, so a blocked effect from any source is cleared within one tick of being
        // applied.
        removeBlockedEffects(serverPlayer, runes);
        reduceFoodExhaustionAfterTick(serverPlayer, runes);

        // Crop growth runs at most once per second, and only when the config allows it and
        // Telluric is at tier 5.
        if (ServerConfig.telluricCropGrowthEnabled() && hasTier(runes, RuneType.TELLURIC, 5) && serverPlayer.tickCount % TICKS_PER_SECOND == 0) {
            growNearbyCrops(serverPlayer);
        }
    }

    /**
     * Clears every per-player map and the helper's cache before handling effects, so no state
     * survives even when no effects were recorded.
     */
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        Map<Holder<MobEffect>, Integer> previous = RUNE_EFFECTS.remove(player.getUUID());
        ACTIVE_RUNE_SETS.remove(player.getUUID());
        FOOD_EXHAUSTION.remove(player.getUUID());
        RUNE_EFFECT_TOGGLES.remove(player.getUUID());
        LAST_LAVA_MOVEMENT_TICK.remove(player.getUUID());
        RuneArmorHelper.clearCache(player);
        if (previous == null) {
            return;
        }

        for (Map.Entry<Holder<MobEffect>, Integer> entry : previous.entrySet()) {
            MobEffectInstance existing = player.getEffect(entry.getKey());
            // Same test as in syncPassiveEffects. A stronger effect, or one longer than 260 ticks
            // such as a brewed potion, is left in place.
            if (existing != null && existing.getAmplifier() <= entry.getValue() && existing.getDuration() <= PASSIVE_EFFECT_DURATION) {
                player.removeEffect(entry.getKey());
            }
        }
    }

    /**
     * Telluric tier 5 cancels fall damage entirely. Tiers 2, 3 and 4 scale the existing damage
     * multiplier by 0.75, 0.5 and 0.25. The default branch can only be tier 4, because tiers below
     * 2 and at 5 or above have already returned.
     */
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        RuneTier tier = activeRunes(player).get(RuneType.TELLURIC);
        if (tier == null || tier.level() < 2) {
            return;
        }

        if (tier.level() >= 5) {
            event.setCanceled(true);
            event.setDistance(0);
            return;
        }

        float multiplier = switch (tier.level()) {
            case 2 -> 0.75f;
            case 3 -> 0.5f;
            default -> 0.25f;
        };
        event.setDamageMultiplier(event.getDamageMultiplier() * multiplier);
    }

    /**
     * With Abyssal tier 4, damage from a thrown trident, or from a guardian as the direct or
     * causing entity, is multiplied by the configured factor. For example, 8 damage with a factor
     * of 0.5 becomes 4.
     */
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof Player player) || !hasTier(activeRunes(player), RuneType.ABYSSAL, 4)) {
            return;
        }

        Entity directEntity = event.getSource().getDirectEntity();
        Entity sourceEntity = event.getSource().getEntity();
        if (directEntity instanceof ThrownTrident
                || directEntity instanceof Guardian
                || directEntity instanceof ElderGuardian
                || sourceEntity instanceof Guardian
                || sourceEntity instanceof ElderGuardian) {
            event.setAmount(event.getAmount() * (float) ServerConfig.abyssalAquaticDamageMultiplier());
        }
    }

    /**
     * Only gains pass through here, because zero or negative changes return early.
     */
    public static void onExperienceChange(PlayerXpEvent.XpChange event) {
        int experience = event.getAmount();
        if (experience <= 0 || !hasTier(activeRunes(event.getEntity()), RuneType.TELLURIC, 5)) {
            return;
        }

        event.setAmount(experienceWithMultiplier(experience, ServerConfig.telluricExperienceMultiplier()));
    }

    /**
     * Vitality tier 5 cancels trampling by the player, but not by other entities.
     */
    public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        if (event.getEntity() instanceof Player player && hasTier(activeRunes(player), RuneType.VITALITY, 5)) {
            event.setCanceled(true);
        }
    }

    /**
     * Needs Abyssal tier 1 and the player's eyes in water. Math.max means the result never falls
     * below the incoming speed, even with a multiplier below 1. For example, speed 2 with
     * multiplier 3 gives 6, and 30 if the player is off the ground.
     */
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (!hasTier(activeRunes(player), RuneType.ABYSSAL, 1)) {
            return;
        }

        boolean underwater = player.isEyeInFluid(FluidTags.WATER);
        if (!underwater) {
            return;
        }

        float multiplier = (float) ServerConfig.abyssalUnderwaterMiningMultiplier();
        float speed = event.getNewSpeed() * multiplier;
        if (!player.onGround()) {
            speed *= AIRBORNE_MINING_PENALTY_COMPENSATION;
        }
        event.setNewSpeed(Math.max(event.getNewSpeed(), speed));
    }

    public static void onBlockDrops(BlockDropsEvent event) {
        if (!(event.getBreaker() instanceof Player player)) {
            return;
        }

        // Auto-smelting needs Ember tier 5, the config switch, an ore block and a tool without
        // Silk Touch.
        if (!hasTier(activeRunes(player), RuneType.EMBER, 5) || !ServerConfig.emberAutoSmeltEnabled() || !OreBlockHelper.isOre(event.getState()) || hasSilkTouch(event.getLevel(), event.getTool())) {
            return;
        }

        List<ItemEntity> drops = event.getDrops();
        // Each drop is replaced in place. A drop with no smelting recipe gets an empty result and
        // is left unchanged.
        for (ItemEntity itemEntity : drops) {
            ItemStack smelted = smelt(event.getLevel(), itemEntity.getItem());
            if (!smelted.isEmpty()) {
                itemEntity.setItem(smelted);
            }
        }
    }

    /**
     * Public form of hasTier that applies the same config filtering as the handlers.
     */
    public static boolean hasActiveRune(Player player, RuneType type, int minimumTier) {
        return hasTier(activeRunes(player), type, minimumTier);
    }

    /**
     * Stores only non-default toggles, then resyncs at once so a disabled effect is stripped and
     * an enabled one is granted without waiting for the next second.
     */
    public static void setRuneEffectToggles(ServerPlayer player, boolean jumpBoostEnabled, boolean slowFallingEnabled) {
        UUID playerId = player.getUUID();
        if (jumpBoostEnabled && slowFallingEnabled) {
            RUNE_EFFECT_TOGGLES.remove(playerId);
        } else {
            RUNE_EFFECT_TOGGLES.put(playerId, new RuneEffectToggles(jumpBoostEnabled, slowFallingEnabled));
        }
        syncPassiveEffects(player, activeRunes(player));
    }

    /**
     * Rejects non-finite input and skips players who are not in lava or who are gliding, flying or
     * riding. The once-per-tick guard defaults to Integer.MIN_VALUE, so the first call for a
     * player goes through.
     */
    public static void applyLavaMovementInput(ServerPlayer player, float strafe, float forward, boolean jumping) {
        if (!Float.isFinite(strafe)
                || !Float.isFinite(forward)
                || !player.isInLava()
                || player.isFallFlying()
                || player.getAbilities().flying
                || player.isPassenger()
                || !ServerConfig.emberLavaMovementEnabled()
                || !hasTier(activeRunes(player), RuneType.EMBER, 5)) {
            return;
        }

        UUID playerId = player.getUUID();
        if (LAST_LAVA_MOVEMENT_TICK.getOrDefault(playerId, Integer.MIN_VALUE) == player.tickCount) {
            return;
        }
        LAST_LAVA_MOVEMENT_TICK.put(playerId, player.tickCount);
        LavaMovementHelper.apply(player, strafe, forward, jumping);
    }

    /**
     * Strips each previously granted effect that is no longer wanted, or is now wanted at a lower
     * amplifier, but only if it still looks rune-granted. It then adds every desired effect. For
     * example, Vitality dropping from 5 to 3 lowers Health Boost from 4 to 2: it is removed, and
     * addEffect grants amplifier 2.
     */
    private static void syncPassiveEffects(ServerPlayer player, Map<RuneType, RuneTier> runes) {
        Map<Holder<MobEffect>, Integer> desired = passiveEffects(player, runes);
        Map<Holder<MobEffect>, Integer> previous = RUNE_EFFECTS.getOrDefault(player.getUUID(), Map.of());

        for (Map.Entry<Holder<MobEffect>, Integer> entry : previous.entrySet()) {
            Integer desiredAmplifier = desired.get(entry.getKey());
            if (desiredAmplifier != null && desiredAmplifier >= entry.getValue()) {
                continue;
            }

            MobEffectInstance existing = player.getEffect(entry.getKey());
            if (existing != null && existing.getAmplifier() <= entry.getValue() && existing.getDuration() <= PASSIVE_EFFECT_DURATION) {
                player.removeEffect(entry.getKey());
            }
        }

        for (Map.Entry<Holder<MobEffect>, Integer> entry : desired.entrySet()) {
            addEffect(player, entry.getKey(), entry.getValue());
        }

        if (desired.isEmpty()) {
            RUNE_EFFECTS.remove(player.getUUID());
        } else {
            RUNE_EFFECTS.put(player.getUUID(), desired);
        }
    }

    /**
     * Builds the desired effect-to-amplifier map from rune tiers. Each of the four rune types adds
     * its own effects independently.
     */
    private static Map<Holder<MobEffect>, Integer> passiveEffects(ServerPlayer player, Map<RuneType, RuneTier> runes) {
        Map<Holder<MobEffect>, Integer> effects = new HashMap<>();
        RuneTier vitality = runes.get(RuneType.VITALITY);
        if (vitality != null) {
            // Luck amplifier is 0 at tiers 1 and 2, 1 at tiers 3 and 4, and 2 at tier 5.
            effects.put(MobEffects.LUCK, vitality.level() >= 5 ? 2 : vitality.level() >= 3 ? 1 : 0);
            if (vitality.level() >= 2) {
                // Tier minus one, capped at 4: tier 2 gives 1 and tier 5 gives 4. Math.min holds
                // the cap for levels above 5.
                effects.put(MobEffects.HEALTH_BOOST, Math.min(vitality.level(), 5) - 1);
            }
            if (vitality.level() >= 3) {
                effects.put(MobEffects.HERO_OF_THE_VILLAGE, Math.min(vitality.level(), 5) - 1);
            }
            if (vitality.level() >= 4) {
                effects.put(MobEffects.REGENERATION, 0);
            }
        }

        RuneTier telluric = runes.get(RuneType.TELLURIC);
        if (telluric != null) {
            // Jump Boost is 0 at exactly tier 3 and 1 from tier 4. Both jump boost and slow
            // falling can be switched off by the player's toggles.
            effects.put(MobEffects.HASTE, telluric.level() >= 5 ? 1 : 0);
            RuneEffectToggles toggles = runeEffectToggles(player);
            if (toggles.jumpBoostEnabled()) {
                if (telluric.level() == 3) {
                    effects.put(MobEffects.JUMP_BOOST, 0);
                }
                if (telluric.level() >= 4) {
                    effects.put(MobEffects.JUMP_BOOST, 1);
                }
            }
            if (telluric.level() >= 4 && toggles.slowFallingEnabled()) {
                effects.put(MobEffects.SLOW_FALLING, 0);
            }
        }

        RuneTier ember = runes.get(RuneType.EMBER);
        if (ember != null) {
            // Speed amplifier rises from 0 to 1 at Ember tier 4.
            effects.put(MobEffects.SPEED, ember.level() >= 4 ? 1 : 0);
            if (ember.level() >= 2) {
                effects.put(MobEffects.STRENGTH, 0);
            }
            if (ember.level() >= 3) {
                effects.put(MobEffects.FIRE_RESISTANCE, 0);
            }
        }

        RuneTier abyssal = runes.get(RuneType.ABYSSAL);
        if (abyssal != null) {
            if (abyssal.level() >= 2) {
                effects.put(MobEffects.WATER_BREATHING, 0);
            }
            if (abyssal.level() >= 3) {
                effects.put(MobEffects.NIGHT_VISION, 0);
            }
            if (abyssal.level() >= 5) {
                effects.put(MobEffects.DOLPHINS_GRACE, 0);
            }
        }

        return effects;
    }

    /**
     * Strips harmful effects whatever their source or strength, unlike the granted effects, which
     * are handled with care to spare other sources.
     */
    private static void removeBlockedEffects(ServerPlayer player, Map<RuneType, RuneTier> runes) {
        if (hasTier(runes, RuneType.VITALITY, 4)) {
            removeEffect(player, MobEffects.POISON);
        }
        if (hasTier(runes, RuneType.TELLURIC, 4)) {
            removeEffect(player, MobEffects.BLINDNESS);
        }
        if (hasTier(runes, RuneType.TELLURIC, 5)) {
            removeEffect(player, MobEffects.DARKNESS);
        }
        if (hasTier(runes, RuneType.EMBER, 4)) {
            removeEffect(player, MobEffects.WITHER);
        }
        if (hasTier(runes, RuneType.ABYSSAL, 5)) {
            removeEffect(player, MobEffects.MINING_FATIGUE);
        }
        if (hasTier(runes, RuneType.ABYSSAL, 5)) {
            removeEffect(player, MobEffects.SLOWNESS);
        }
    }

    /**
     * Leaves a stronger effect alone, and a same-amplifier one with more than 220 ticks left, so a
     * longer potion is never shortened. Otherwise it overwrites with a 260-tick ambient effect
     * that shows no particles and no icon.
     */
    private static void addEffect(ServerPlayer player, Holder<MobEffect> effect, int amplifier) {
        MobEffectInstance existing = player.getEffect(effect);
        if (existing != null && (existing.getAmplifier() > amplifier
                || (existing.getAmplifier() == amplifier && existing.getDuration() > PASSIVE_REFRESH_THRESHOLD))) {
            return;
        }

        player.addEffect(new MobEffectInstance(effect, PASSIVE_EFFECT_DURATION, amplifier, true, false, false));
    }

    private static void removeEffect(ServerPlayer player, Holder<MobEffect> effect) {
        if (player.hasEffect(effect)) {
            player.removeEffect(effect);
        }
    }

    /**
     * Assumes vanilla may have taken 4.0 once since the last snapshot, then scales only the new
     * exhaustion. For example, previous 4.5, current 0.9 and reduction 0.5: the base is 0.5, 0.4
     * was added, half of it is kept, and the result is 0.7.
     */
    private static void reduceFoodExhaustionBeforeTick(ServerPlayer player, Map<RuneType, RuneTier> runes) {
        UUID playerId = player.getUUID();
        float currentExhaustion = sanitizeFoodExhaustion(player);
        if (!hasTier(runes, RuneType.VITALITY, 5)) {
            FOOD_EXHAUSTION.remove(playerId);
            return;
        }

        Float previousExhaustion = FOOD_EXHAUSTION.get(playerId);
        if (previousExhaustion != null) {
            // Food data consumes 4.0 exhaustion at a time when it turns into saturation or hunger loss
            float exhaustionAfterVanillaConsumption = previousExhaustion > 4.0f ? previousExhaustion - 4.0f : previousExhaustion;
            float addedExhaustion = currentExhaustion - exhaustionAfterVanillaConsumption;
            if (addedExhaustion > 0.0f) {
                // A reduction of 1.0 keeps nothing and 0 keeps everything.
                float retainedFraction = (float) (1.0D - ServerConfig.vitalityHungerReduction());
                currentExhaustion = exhaustionAfterVanillaConsumption + addedExhaustion * retainedFraction;
                player.getFoodData().exhaustionLevel = currentExhaustion;
            }
        }
        FOOD_EXHAUSTION.put(playerId, currentExhaustion);
    }

    /**
     * Scales exhaustion added during the player's own tick. For example, 1.0 before and 1.6 after
     * with reduction 0.25 keeps 0.45 of the added 0.6, giving 1.45. If the value dropped because
     * vanilla used it up, no scaling is done and only the snapshot is updated.
     */
    private static void reduceFoodExhaustionAfterTick(ServerPlayer player, Map<RuneType, RuneTier> runes) {
        UUID playerId = player.getUUID();
        float currentExhaustion = sanitizeFoodExhaustion(player);
        if (!hasTier(runes, RuneType.VITALITY, 5)) {
            FOOD_EXHAUSTION.remove(playerId);
            return;
        }

        Float beforePlayerTick = FOOD_EXHAUSTION.get(playerId);
        if (beforePlayerTick != null && currentExhaustion > beforePlayerTick) {
            float addedExhaustion = currentExhaustion - beforePlayerTick;
            float retainedFraction = (float) (1.0D - ServerConfig.vitalityHungerReduction());
            currentExhaustion = beforePlayerTick + addedExhaustion * retainedFraction;
            player.getFoodData().exhaustionLevel = currentExhaustion;
        }
        FOOD_EXHAUSTION.put(playerId, currentExhaustion);
    }

    /**
     * Clamps negative exhaustion to zero and writes it back only when it changed, so both reducers
     * work from a non-negative value.
     */
    private static float sanitizeFoodExhaustion(ServerPlayer player) {
        float currentExhaustion = Math.max(0.0f, player.getFoodData().exhaustionLevel);
        if (currentExhaustion != player.getFoodData().exhaustionLevel) {
            player.getFoodData().exhaustionLevel = currentExhaustion;
        }
        return currentExhaustion;
    }

    /**
     * Gives extra random ticks to crops in the square of loaded chunks around the player. For
     * example, radius 2 covers 25 chunks.
     */
    private static void growNearbyCrops(ServerPlayer player) {
        ServerLevel level = player.level();
        int randomTickSpeed = level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
        if (randomTickSpeed <= 0) {
            return;
        }

        // For example, random tick speed 3 with multiplier 1.0 gives 60 attempts per section per
        // call, made once a second.
        long attemptsPerSection = additionalCropGrowthAttempts(randomTickSpeed, ServerConfig.telluricCropGrowthMultiplier());
        if (attemptsPerSection <= 0L) {
            return;
        }

        int chunkRadius = ServerConfig.telluricCropChunkRadius();
        ChunkPos centerChunk = player.chunkPosition();
        for (int chunkOffsetX = -chunkRadius; chunkOffsetX <= chunkRadius; chunkOffsetX++) {
            for (int chunkOffsetZ = -chunkRadius; chunkOffsetZ <= chunkRadius; chunkOffsetZ++) {
                // getChunkNow returns null for chunks that are not loaded. These are skipped, so
                // the radius never loads chunks.
                LevelChunk chunk = level.getChunkSource().getChunkNow(centerChunk.x() + chunkOffsetX, centerChunk.z() + chunkOffsetZ);
                if (chunk == null) {
                    continue;
                }

                int minimumX = chunk.getPos().getMinBlockX();
                int minimumZ = chunk.getPos().getMinBlockZ();
                LevelChunkSection[] sections = chunk.getSections();
                for (int sectionIndex = 0; sectionIndex < sections.length; sectionIndex++) {
                    LevelChunkSection section = sections[sectionIndex];
                    // Sections that contain no randomly ticking blocks cannot hold a growing crop,
                    // so they are skipped.
                    if (!section.isRandomlyTickingBlocks()) {
                        continue;
                    }

                    int sectionY = chunk.getSectionYFromSectionIndex(sectionIndex);
                    int minimumY = SectionPos.sectionToBlockCoord(sectionY);
                    for (long attempt = 0L; attempt < attemptsPerSection; attempt++) {
                        // Mask 15 keeps the position inside this 16-block section. Subtracting the
                        // minimums gives the local 0..15 indexes that section.getBlockState
                        // expects.
                        BlockPos pos = level.getBlockRandomPos(minimumX, minimumY, minimumZ, 15);
                        BlockState state = section.getBlockState(pos.getX() - minimumX, pos.getY() - minimumY, pos.getZ() - minimumZ);
                        // Only crop blocks below maximum age get the random tick. Other blocks hit
                        // by an attempt are ignored.
                        if (state.getBlock() instanceof CropBlock cropBlock && !cropBlock.isMaxAge(state)) {
                            state.randomTick(level, pos, level.getRandom());
                        }
                    }
                }
            }
        }
    }

    /**
     * Smelts one stack and scales the result by the stack size: 3 raw items whose recipe yields 1
     * ingot become 3 ingots. If the stack is empty or has no smelting recipe, the result is empty
     * and the caller keeps the original.
     */
    private static ItemStack smelt(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        SingleRecipeInput input = new SingleRecipeInput(stack);
        return level.recipeAccess()
                .getRecipeFor(RecipeType.SMELTING, input, level)
                .map(holder -> holder.value().assemble(input))
                .map(result -> result.copyWithCount(result.getCount() * stack.getCount()))
                .orElse(ItemStack.EMPTY);
    }

    /**
     * Looks up Silk Touch in the level's enchantment registry; getOrThrow throws if the entry is
     * missing. An empty tool, such as a bare hand, never counts.
     */
    private static boolean hasSilkTouch(ServerLevel level, ItemStack tool) {
        if (tool.isEmpty()) {
            return false;
        }

        Registry<Enchantment> enchantments = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        return tool.getEnchantmentLevel(enchantments.getOrThrow(Enchantments.SILK_TOUCH)) > 0;
    }

    /**
     * Rounds the scaled amount, never returns less than the input, and adds at least 1 when the
     * multiplier is above 1. For example, 3 at 1.1 rounds to 3 and becomes 4, while 10 at 0.5
     * stays 10.
     */
    public static int experienceWithMultiplier(int experience, double multiplier) {
        if (experience <= 0) {
            return experience;
        }
        int minimumBonus = multiplier > 1.0D ? 1 : 0;
        return Math.max(experience + minimumBonus, (int) Math.round(experience * multiplier));
    }

    /**
     * The attempt count is the random tick speed times 20 ticks times the multiplier, rounded. It
     * is 0 when either input is not positive.
     */
    public static long additionalCropGrowthAttempts(int randomTickSpeed, double additionalMultiplier) {
        if (randomTickSpeed <= 0 || additionalMultiplier <= 0.0D) {
            return 0L;
        }

        return Math.round((double) randomTickSpeed * TICKS_PER_SECOND * additionalMultiplier);
    }

    /**
     * A missing rune type counts as below every tier.
     */
    private static boolean hasTier(Map<RuneType, RuneTier> runes, RuneType type, int minimumTier) {
        RuneTier tier = runes.get(type);
        return tier != null && tier.level() >= minimumTier;
    }

    /**
     * Returns an empty map when rune effects are off globally. If every equipped rune is enabled,
     * it returns the helper's map directly. Otherwise it filters into an EnumMap and returns an
     * immutable copy, or Map.of() when nothing remains.
     */
    private static Map<RuneType, RuneTier> activeRunes(Player player) {
        if (!ServerConfig.runeEffectsEnabled()) {
            return Map.of();
        }

        Map<RuneType, RuneTier> equippedRunes = RuneArmorHelper.activeRunes(player);
        if (equippedRunes.isEmpty()) {
            return equippedRunes;
        }

        boolean allEquippedRunesEnabled = equippedRunes.keySet().stream().allMatch(ServerConfig::runeEnabled);
        if (allEquippedRunesEnabled) {
            return equippedRunes;
        }

        Map<RuneType, RuneTier> enabledRunes = new EnumMap<>(RuneType.class);
        equippedRunes.forEach((type, tier) -> {
            if (ServerConfig.runeEnabled(type)) {
                enabledRunes.put(type, tier);
            }
        });
        return enabledRunes.isEmpty() ? Map.of() : Map.copyOf(enabledRunes);
    }

    private static RuneEffectToggles runeEffectToggles(Player player) {
        return RUNE_EFFECT_TOGGLES.getOrDefault(player.getUUID(), RuneEffectToggles.DEFAULT);
    }

    /**
     * DEFAULT stands for the missing entry in RUNE_EFFECT_TOGGLES, with both effects on.
     */
    private record RuneEffectToggles(boolean jumpBoostEnabled, boolean slowFallingEnabled) {
        private static final RuneEffectToggles DEFAULT = new RuneEffectToggles(true, true);
    }

}
