/*
 * Reads, writes and sums up runes socketed into this mod's armor. A rune normally sits in the
 * SOCKETED_RUNE component. readRune also accepts a type/tier pair in custom data and, when both
 * parse, moves it into the component, so reading can change a stack. activeRunes scans the four
 * armor slots, keeps the highest tier for each type, and caches the result for each player and
 * side until a hash of the worn armor changes.
 */
package com.velsavan.zensupgradednetherite.item;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.component.SocketedRuneComponent;
import com.velsavan.zensupgradednetherite.registry.ModDataComponents;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class RuneArmorHelper {
    private static final String RUNE_TYPE_KEY = "zens_upgraded_netherite_rune_type";
    private static final String RUNE_TIER_KEY = "zens_upgraded_netherite_rune_tier";
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };
    /**
     * Keys include the side, so the client and server copies of one player never share an entry.
     * Entries are removed only by clearCache.
     */
    private static final Map<PlayerCacheKey, CachedRunes> ACTIVE_RUNE_CACHE = new ConcurrentHashMap<>();

    private RuneArmorHelper() {
    }

    /**
     * Only an empty socket qualifies, so a stack that already holds a rune is refused rather than
     * replaced.
     */
    public static boolean canApplyRune(final ItemStack armorStack) {
        return isCompatibleArmor(armorStack) && !hasRune(armorStack);
    }

    public static boolean isCompatibleArmor(final ItemStack stack) {
        // Both the item class and the registry namespace must match. A DivineAwareArmorItem
        // registered under another namespace is rejected.
        if (stack.isEmpty() || !(stack.getItem() instanceof DivineAwareArmorItem)) {
            return false;
        }

        final Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return ZensUpgradedNetherite.MOD_ID.equals(itemId.getNamespace());
    }

    public static boolean hasRune(final ItemStack stack) {
        return readRune(stack) != null;
    }

    public static RuneType getRuneType(final ItemStack stack) {
        final SocketedRune rune = readRune(stack);
        return rune == null ? null : rune.type();
    }

    public static RuneTier getRuneTier(final ItemStack stack) {
        final SocketedRune rune = readRune(stack);
        return rune == null ? null : rune.tier();
    }

    public static SocketedRune readRune(final ItemStack stack) {
        // When the component is present, custom data is never consulted, even if the component's
        // type or tier is null.
        final SocketedRuneComponent component = stack.get(ModDataComponents.SOCKETED_RUNE.get());
        if (component != null) {
            final RuneType type = component.runeType();
            final RuneTier tier = component.runeTier();
            return type == null || tier == null ? null : new SocketedRune(type, tier);
        }

        final CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Both keys are required. A stack with only one of them reads as having no rune.
        if (!customData.contains(RUNE_TYPE_KEY) || !customData.contains(RUNE_TIER_KEY)) {
            return null;
        }

        final CompoundTag tag = customData.copyTag();
        // Missing keys default to "" and 0. byLevel(0) returns null, so a bad tier returns null
        // and leaves the custom data unchanged.
        final RuneType type = RuneType.byId(tag.getString(RUNE_TYPE_KEY).orElse(""));
        final RuneTier tier = RuneTier.byLevel(tag.getInt(RUNE_TIER_KEY).orElse(0));
        if (type == null || tier == null) {
            return null;
        }

        // The component is set before the keys are stripped, so the rune data is never absent from
        // the stack at any step.
        stack.set(ModDataComponents.SOCKETED_RUNE.get(), SocketedRuneComponent.of(type, tier));
        removeLegacyRuneData(stack);
        return new SocketedRune(type, tier);
    }

    /**
     * Returns a modified copy, and the input stack is untouched. Any rune already on the copy is
     * overwritten.
     */
    public static ItemStack applyRune(final ItemStack armorStack, final RuneItem runeItem) {
        final ItemStack result = armorStack.copy();
        result.set(
                ModDataComponents.SOCKETED_RUNE.get(),
                SocketedRuneComponent.of(runeItem.runeType(), runeItem.runeTier())
        );
        removeLegacyRuneData(result);
        result.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return result;
    }

    public static Map<RuneType, RuneTier> activeRunes(final Player player) {
        final PlayerCacheKey cacheKey = new PlayerCacheKey(player.getUUID(), player.level().isClientSide());
        // The signature is recomputed on every call. Only when it differs are runes read again.
        final int signature = armorRuneSignature(player);
        final CachedRunes cached = ACTIVE_RUNE_CACHE.get(cacheKey);
        if (cached != null && cached.signature() == signature) {
            return cached.runes();
        }

        final Map<RuneType, RuneTier> runes = new EnumMap<>(RuneType.class);
        for (final EquipmentSlot slot : ARMOR_SLOTS) {
            final ItemStack armorStack = player.getItemBySlot(slot);
            // Rune data on other items in armor slots is ignored.
            if (!isCompatibleArmor(armorStack)) {
                continue;
            }

            final SocketedRune rune = readRune(armorStack);
            if (rune == null) {
                continue;
            }

            final RuneType type = rune.type();
            final RuneTier tier = rune.tier();

            final RuneTier previous = runes.get(type);
            // Example: a helmet with TIER_2 and boots with TIER_4 of the same type give that type
            // TIER_4.
            if (previous == null || tier.level() > previous.level()) {
                runes.put(type, tier);
            }
        }
        // The map is immutable, so the cached instance can be handed to every caller without
        // copying.
        final Map<RuneType, RuneTier> result = runes.isEmpty() ? Map.of() : Map.copyOf(runes);
        ACTIVE_RUNE_CACHE.put(cacheKey, new CachedRunes(signature, result));
        return result;
    }

    /**
     * Removes the player's entries for both client and server.
     */
    public static void clearCache(final Player player) {
        final UUID playerId = player.getUUID();
        ACTIVE_RUNE_CACHE.keySet().removeIf(key -> key.playerId().equals(playerId));
    }

    /**
     * Uses a 31-multiplier polynomial hash over each slot's item ID, rune component and custom
     * data, in fixed slot order. Custom data is included, so a migration inside readRune changes
     * the signature and the next call rebuilds once more.
     */
    private static int armorRuneSignature(final Player player) {
        int signature = 1;
        for (final EquipmentSlot slot : ARMOR_SLOTS) {
            final ItemStack armorStack = player.getItemBySlot(slot);
            signature = 31 * signature + BuiltInRegistries.ITEM.getKey(armorStack.getItem()).hashCode();
            // A missing component contributes 0 through Objects.hashCode.
            signature = 31 * signature + Objects.hashCode(armorStack.get(ModDataComponents.SOCKETED_RUNE.get()));
            signature = 31 * signature + armorStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).hashCode();
        }
        return signature;
    }

    private static void removeLegacyRuneData(final ItemStack stack) {
        final CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Returns only when neither key is present. A lone type or tier key is still removed.
        if (!customData.contains(RUNE_TYPE_KEY) && !customData.contains(RUNE_TIER_KEY)) {
            return;
        }

        final CompoundTag tag = customData.copyTag();
        tag.remove(RUNE_TYPE_KEY);
        tag.remove(RUNE_TIER_KEY);
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    public record SocketedRune(RuneType type, RuneTier tier) {
    }

    /**
     * Separates the logical client and server copies of the same player.
     */
    private record PlayerCacheKey(UUID playerId, boolean clientSide) {
    }

    private record CachedRunes(int signature, Map<RuneType, RuneTier> runes) {
    }
}
