/*
 * Keeps this mod's equipment off vanilla mobs that spawn through gameplay, and keeps vanilla mobs
 * from dropping it. When a spawn is finalized, the modded items the mob already holds are
 * snapshotted into a shared map. When the mob later joins the level, the snapshot is taken out and
 * any modded items that are not in it are cleared. Equipment-change and drop events then zero the
 * drop chance and filter modded stacks out of death drops. Each path is gated by its own
 * ServerConfig flag. Spawn filtering depends on the finalize event firing before the join event
 * for the same mob.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.item.ModdedEquipmentHelper;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;

@SuppressWarnings("null")
public final class ModMobEquipmentEvents {
    // Modded equipment each naturally spawned vanilla mob had before spawn finalization, checked once it joins the level.
    // Chunk generation finalizes mobs on worker threads while the server thread reads this map.
    private static final Map<Mob, EnumMap<EquipmentSlot, ItemStack>> NATURAL_VANILLA_SPAWNS =
            Collections.synchronizedMap(new WeakHashMap<>());

    private ModMobEquipmentEvents() {
    }

    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        Mob mob = event.getEntity();
        // Nothing is recorded when the feature is off, the mob isn't a vanilla type, its type is
        // whitelisted, or the spawn reason is not a gameplay one.
        if (!ServerConfig.preventNaturalModdedEquipment()
                || !isVanillaMob(mob)
                || isNaturalEquipmentWhitelisted(mob)
                || !isNaturalGameplaySpawn(event.getSpawnType())) {
            return;
        }

        // The snapshot holds copies, so later changes to the live stacks can't alter the
        // comparison.
        NATURAL_VANILLA_SPAWNS.put(mob, snapshotModdedEquipment(mob));
    }

    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // remove both reads and clears the entry, so each mob is filtered at most once. Mobs with
        // no entry skip filtering but still have their drop chances zeroed.
        EnumMap<EquipmentSlot, ItemStack> equipmentBeforeFinalization = NATURAL_VANILLA_SPAWNS.remove(mob);
        if (equipmentBeforeFinalization != null) {
            removeUnexpectedNaturalEquipment(mob, equipmentBeforeFinalization);
        }

        makeCurrentModdedEquipmentUndroppable(mob);
    }

    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        if (!ServerConfig.makeMobModdedEquipmentUndroppable() || !(event.getEntity() instanceof Mob mob)) {
            return;
        }

        // Only equipping a modded item on a vanilla mob zeroes that slot's drop chance.
        // Unequipping it never restores the chance.
        if (isVanillaMob(mob) && ModdedEquipmentHelper.isModdedEquipment(event.getTo())) {
            mob.setDropChance(event.getSlot(), 0.0F);
        }
    }

    public static void onLivingDrops(LivingDropsEvent event) {
        if (!ServerConfig.makeMobModdedEquipmentUndroppable() || !(event.getEntity() instanceof Mob mob)) {
            return;
        }

        if (isVanillaMob(mob)) {
            // This filters every drop in the list, not just those from equipment slots, so modded
            // items from loot tables are removed too.
            event.getDrops().removeIf(drop -> ModdedEquipmentHelper.isModdedEquipment(drop.getItem()));
        }
    }

    /**
     * Clears every slot holding modded equipment and returns the count: a modded helmet plus a
     * modded main-hand item gives 2. This method checks neither config nor the mob's namespace.
     */
    public static int removeModdedEquipment(Mob mob) {
        int removed = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack equipped = mob.getItemBySlot(slot);
            if (ModdedEquipmentHelper.isModdedEquipment(equipped)) {
                mob.setItemSlot(slot, ItemStack.EMPTY);
                removed++;
            }
        }
        return removed;
    }

    // Clears modded items that were added during finalization, keeping those the mob already had.
    private static int removeUnexpectedNaturalEquipment(
            Mob mob,
            EnumMap<EquipmentSlot, ItemStack> equipmentBeforeFinalization) {
        int removed = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack equipped = mob.getItemBySlot(slot);
            if (ModdedEquipmentHelper.isModdedEquipment(equipped)) {
                ItemStack intentionallyEquipped = equipmentBeforeFinalization.getOrDefault(slot, ItemStack.EMPTY);
                // Items are compared by type only. If the mob had a modded sword in MAINHAND and
                // still holds it, the sword stays. If finalization gave it a modded axe there, the
                // axe is cleared. A slot that was empty defaults to EMPTY, so any modded item that
                // appeared there is removed.
                if (!ItemStack.isSameItem(equipped, intentionallyEquipped)) {
                    mob.setItemSlot(slot, ItemStack.EMPTY);
                    removed++;
                }
            }
        }
        return removed;
    }

    private static EnumMap<EquipmentSlot, ItemStack> snapshotModdedEquipment(Mob mob) {
        EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack equipped = mob.getItemBySlot(slot);
            // Only modded stacks are recorded, so slots holding vanilla items or nothing are
            // missing from the map.
            if (ModdedEquipmentHelper.isModdedEquipment(equipped)) {
                equipment.put(slot, equipped.copy());
            }
        }
        return equipment;
    }

    public static boolean isNaturalGameplaySpawn(EntitySpawnReason spawnReason) {
        return switch (spawnReason) {
            // Only these reasons count as gameplay spawns. Every other reason, such as spawners or
            // commands, leaves the mob's equipment alone.
            case NATURAL, CHUNK_GENERATION, STRUCTURE, BREEDING, JOCKEY, REINFORCEMENT, PATROL ->
                    true;
            default -> false;
        };
    }

    private static void makeCurrentModdedEquipmentUndroppable(Mob mob) {
        // This runs for every vanilla mob that joins the level, whether or not it passed through
        // the spawn snapshot.
        if (!ServerConfig.makeMobModdedEquipmentUndroppable() || !isVanillaMob(mob)) {
            return;
        }

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (ModdedEquipmentHelper.isModdedEquipment(mob.getItemBySlot(slot))) {
                mob.setDropChance(slot, 0.0F);
            }
        }
    }

    private static boolean isVanillaMob(Mob mob) {
        // The entity type's registry namespace must be "minecraft" for the mob to count as
        // vanilla.
        return "minecraft".equals(BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getNamespace());
    }

    private static boolean isNaturalEquipmentWhitelisted(Mob mob) {
        // The whitelist is matched against the full type id string, such as "minecraft:zombie".
        return ServerConfig.isNaturalEquipmentMobWhitelisted(BuiltInRegistries.ENTITY_TYPE
                .getKey(mob.getType())
                .toString());
    }
}
