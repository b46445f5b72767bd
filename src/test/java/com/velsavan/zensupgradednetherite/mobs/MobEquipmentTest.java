/*
 * Checks what happens to the mod's equipment on spawned zombies. On natural spawns, modded items
 * put on by the spawn consumer are removed, while items from a FinalizeSpawnEvent listener and
 * vanilla items stay. Modded items get a drop chance of 0 and do not drop on death. spawn sets
 * what the listener should equip, then clears it. Tests that change config save the old values and
 * set them back in finally.
 */
package com.velsavan.zensupgradednetherite.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.registry.ModItems;

import example.ExampleHost;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobEquipmentTest {
    private ServerLevel level;

    @BeforeEach
    void newLevel() throws ReflectiveOperationException {
        ExampleHost.load();
        level = new MinecraftServer().overworld();
    }

    // Another mod's listener, equipping the zombie while FinalizeSpawnEvent runs, before the mod looks at it.
    private static Map<EquipmentSlot, Item> otherMod = Map.of();

    @BeforeAll
    static void otherModListener() {
        // Registered once for the whole class; while otherMod is empty it equips nothing.
        NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class,
                event -> otherMod.forEach((slot, item) -> event.getEntity().setItemSlot(slot, new ItemStack(item))));
    }

    /**
     * before lists the listener's items; during lists the items the spawn consumer equips.
     */
    private Zombie spawn(EntitySpawnReason reason, Map<EquipmentSlot, Item> before, Map<EquipmentSlot, Item> during) {
        otherMod = before;
        try {
            return EntityTypes.ZOMBIE.spawn(level, zombie -> during.forEach((slot, item) -> zombie.setItemSlot(slot, new ItemStack(item))),
                    BlockPos.ZERO, reason);
        } finally {
            // Reset in finally, so a failed spawn cannot leave items for the next one.
            otherMod = Map.of();
        }
    }

    private List<Item> deathDrops(Zombie zombie) {
        // Chance 2.0 on both slots rules out a missed roll, so any missing drop comes from the
        // mod.
        zombie.setDropChance(EquipmentSlot.MAINHAND, 2.0F);
        zombie.setDropChance(EquipmentSlot.FEET, 2.0F);
        zombie.die(level.damageSources().generic());
        // The only dead mob in the new level is this zombie, so every item entity here is one of
        // its drops.
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    @SuppressWarnings("unchecked")
    private static <T> ModConfigSpec.ConfigValue<T> config(String path) {
        // Same dotted-path lookup as set in DataFilesTest; an unknown path throws.
        return (ModConfigSpec.ConfigValue<T>) ServerConfig.SPEC.getValues().stream()
                .filter(v -> String.join(".", v.getPath()).equals(path)).findFirst().orElseThrow();
    }

    @Test
    void naturalSpawnsLoseTheModsEquipmentAndMobsNeverDropIt() {
        Zombie natural = spawn(EntitySpawnReason.NATURAL, Map.of(EquipmentSlot.HEAD, ModItems.EMERALDITE_HELMET.get()),
                Map.of(EquipmentSlot.CHEST, ModItems.EMERALDITE_CHESTPLATE.get(), EquipmentSlot.MAINHAND,
                        ModItems.EMERALDITE_SWORD.get(), EquipmentSlot.FEET, Items.DIAMOND_BOOTS));
        // The listener's helmet stays on a natural spawn.
        assertTrue(natural.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.EMERALDITE_HELMET.get()));
        // The modded chestplate and sword from the consumer are removed; the vanilla boots stay.
        assertTrue(natural.getItemBySlot(EquipmentSlot.CHEST).isEmpty());
        assertTrue(natural.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        assertTrue(natural.getItemBySlot(EquipmentSlot.FEET).is(Items.DIAMOND_BOOTS));
        // The kept modded helmet cannot drop.
        assertEquals(0.0F, natural.getEquipmentDropChance(EquipmentSlot.HEAD));

        Zombie command = spawn(EntitySpawnReason.COMMAND, Map.of(),
                Map.of(EquipmentSlot.MAINHAND, ModItems.EMERALDITE_SWORD.get(), EquipmentSlot.FEET, Items.DIAMOND_BOOTS));
        // A command spawn keeps modded gear.
        assertTrue(command.getItemBySlot(EquipmentSlot.MAINHAND).is(ModItems.EMERALDITE_SWORD.get()));
        command.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.EMERALDITE_CHESTPLATE.get()));
        // A modded item put on after spawning also gets drop chance 0.
        assertEquals(0.0F, command.getEquipmentDropChance(EquipmentSlot.CHEST));
        // The vanilla boots keep 0.085.
        assertEquals(0.085F, command.getEquipmentDropChance(EquipmentSlot.FEET));
        // Only the boots drop, even though the sword's chance was set to 2.0.
        assertEquals(List.of(Items.DIAMOND_BOOTS), deathDrops(command));
    }

    @Test
    void whitelistAndSwitchesTurnEachPartOff() {
        ModConfigSpec.ConfigValue<List<? extends String>> whitelist = config("mobEquipment.naturalEquipmentWhitelist");
        ModConfigSpec.ConfigValue<Boolean> prevent = config("mobEquipment.preventNaturalModdedEquipment");
        ModConfigSpec.ConfigValue<Boolean> undroppable = config("mobEquipment.makeModdedEquipmentUndroppable");
        List<? extends String> oldWhitelist = whitelist.get();
        boolean oldPrevent = prevent.get();
        // Saved here and written back in finally, so the three settings return to their values
        // after the test even when an assertion fails.
        boolean oldUndroppable = undroppable.get();
        Map<EquipmentSlot, Item> sword = Map.of(EquipmentSlot.MAINHAND, ModItems.EMERALDITE_SWORD.get());
        try {
            whitelist.set(List.of("minecraft:zombie"));
            // With zombie on the whitelist, a natural spawn keeps the sword; a whitelist of only
            // skeleton removes it again.
            assertTrue(spawn(EntitySpawnReason.NATURAL, Map.of(), sword).getItemBySlot(EquipmentSlot.MAINHAND).is(ModItems.EMERALDITE_SWORD.get()));
            whitelist.set(List.of("minecraft:skeleton"));
            assertTrue(spawn(EntitySpawnReason.NATURAL, Map.of(), sword).getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());

            prevent.set(false);
            // With prevention off, a natural spawn keeps modded gear without being whitelisted.
            assertTrue(spawn(EntitySpawnReason.NATURAL, Map.of(), sword).getItemBySlot(EquipmentSlot.MAINHAND).is(ModItems.EMERALDITE_SWORD.get()));

            undroppable.set(false);
            Zombie zombie = spawn(EntitySpawnReason.COMMAND, Map.of(), sword);
            // With undroppable off, the modded sword keeps the 0.085 chance and drops on death.
            assertEquals(0.085F, zombie.getEquipmentDropChance(EquipmentSlot.MAINHAND));
            assertEquals(List.of(ModItems.EMERALDITE_SWORD.get()), deathDrops(zombie));
        } finally {
            whitelist.set(oldWhitelist);
            prevent.set(oldPrevent);
            undroppable.set(oldUndroppable);
        }
    }
}
