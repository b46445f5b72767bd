/*
 * Registers codecs for two global loot modifiers, so that loot modifier data naming
 * heavy_core_chance or end_city_rune in the mod namespace can be decoded. Each supplier returns a
 * codec constant defined on the modifier class. Neither entry exists until register attaches the
 * register to a bus.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.mojang.serialization.MapCodec;
import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.loot.EndCityRuneLootModifier;
import com.velsavan.zensupgradednetherite.loot.HeavyCoreChanceLootModifier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModLootModifiers {
    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
        DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, ZensUpgradedNetherite.MOD_ID);

    /**
     * The registry stores codecs, not modifier instances; the instances come from decoding data
     * with these codecs.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<HeavyCoreChanceLootModifier>> HEAVY_CORE_CHANCE =
        LOOT_MODIFIERS.register("heavy_core_chance", () -> HeavyCoreChanceLootModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<EndCityRuneLootModifier>> END_CITY_RUNE =
        LOOT_MODIFIERS.register("end_city_rune", () -> EndCityRuneLootModifier.CODEC);

    private ModLootModifiers() {
    }

    public static void register(IEventBus eventBus) {
        LOOT_MODIFIERS.register(eventBus);
    }
}
