/*
 * Runs every registered game test and checks which ingots repair each material's equipment. The
 * first test hands the game test list from ExampleHost to GameTestRunner, with
 * MinecraftServer::new as the server source. It then expects 16 results, all in the mod's
 * namespace. The second test pairs each material's sword and helmet with its own ingot and with
 * the next material's ingot.
 */
package com.velsavan.zensupgradednetherite.gametest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleHost;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class GameTestsTest {
    /**
     * Order matters: each material's wrong ingot is the next one in this list, and the last wraps
     * back to the first.
     */
    private static final List<String> MATERIALS = List.of(
            "emeraldite", "topazite", "fluorisite", "amberite", "rubycite", "sapphenite", "onyxerite", "singularite");

    @Test
    void everyRegisteredGameTestPassesOnAFreshServer() throws ReflectiveOperationException {
        List<GameTestRunner.Result> results = GameTestRunner.runAll(ExampleHost.load().gameTests(), MinecraftServer::new);

        assertEquals(16, results.size());
        assertTrue(results.stream().allMatch(r -> r.id().getNamespace().equals("zens_upgraded_netherite")));
        // Lists each failure by id and message, so an assertion failure shows which game tests
        // broke and why.
        assertEquals(List.of(), results.stream().filter(r -> !r.passed()).map(r -> r.id() + ": " + r.message()).toList());
    }

    @Test
    void toolsAndArmorAreRepairedOnlyByTheirOwnMaterialsIngot() throws ReflectiveOperationException {
        ExampleHost.load();
        for (int i = 0; i < MATERIALS.size(); i++) {
            String material = MATERIALS.get(i);
            ItemStack own = stack(material + "_ingot");
            // The modulo wraps the index: at i = 7, singularite is paired with the ingot at index
            // 0, emeraldite.
            ItemStack other = stack(MATERIALS.get((i + 1) % MATERIALS.size()) + "_ingot");
            for (String piece : List.of("_sword", "_helmet")) {
                ItemStack equipment = stack(material + piece);
                assertTrue(equipment.isValidRepairItem(own), material + piece);
                assertFalse(equipment.isValidRepairItem(other), material + piece + " with " + other.getItem());
            }
        }
    }

    private static ItemStack stack(String path) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("zens_upgraded_netherite", path)));
    }
}
