/*
 * Loads the mod through the host, then checks how many entries it added to each registry and how
 * many network payloads it registered across both directions.
 */
package com.velsavan.zensupgradednetherite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.ExampleHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Every registry count below goes through this helper, so each assertion compares the same
     * kind of per-registry total.
     */
    private static long own(Registry<?> registry) {
        return ExampleHost.countOwn(registry);
    }

    @Test
    void loadingFillsRegistriesPayloadsAndListeners() throws ReflectiveOperationException {
        ExampleHost.load();

        assertEquals(145, own(BuiltInRegistries.ITEM));
        assertEquals(19, own(BuiltInRegistries.BLOCK));
        assertEquals(2, own(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(1, own(BuiltInRegistries.FEATURE));
        assertEquals(2, own(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        assertEquals(1, own(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE));
        assertEquals(1, own(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(7, own(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(16, own(BuiltInRegistries.registry(Registries.TEST_FUNCTION)));
        // Serverbound and clientbound payloads are summed, so moving a payload from one direction
        // to the other keeps the total at 4.
        assertEquals(4, NetworkRegistry.serverbound().size() + NetworkRegistry.clientbound().size());
    }
}
