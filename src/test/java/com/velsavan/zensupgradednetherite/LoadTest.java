package com.velsavan.zensupgradednetherite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.registry.ModItems;

import example.ExampleHost;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    private static long own(Registry<?> registry) {
        return ExampleHost.countOwn(registry);
    }

    @Test
    void loadingFillsRegistriesPayloadsAndListeners() throws ReflectiveOperationException {
        ExampleHost.Loaded host = ExampleHost.load();

        assertEquals(145, own(BuiltInRegistries.ITEM));
        assertEquals(19, own(BuiltInRegistries.BLOCK));
        assertEquals(2, own(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(1, own(BuiltInRegistries.FEATURE));
        assertEquals(2, own(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        assertEquals(1, own(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE));
        assertEquals(1, own(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(7, own(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(16, own(BuiltInRegistries.registry(Registries.TEST_FUNCTION)));
        assertEquals(4, NetworkRegistry.serverbound().size() + NetworkRegistry.clientbound().size());

        ServerPlayer player = host.player();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.NETHERITE_TOTEM_OF_UNDYING.get()));
        LivingDeathEvent death = NeoForge.EVENT_BUS.post(
                new LivingDeathEvent(player, player.level().damageSources().generic()));
        assertTrue(death.isCanceled());
    }
}
