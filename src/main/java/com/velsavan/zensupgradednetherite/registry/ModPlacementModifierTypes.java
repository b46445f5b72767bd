/*
 * Registers one placement modifier type, so that placement data can use
 * ConfigurableOreCountPlacement under the id configurable_ore_count in the mod namespace.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.worldgen.ConfigurableOreCountPlacement;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModPlacementModifierTypes {
    public static final DeferredRegister<PlacementModifierType<?>> PLACEMENT_MODIFIER_TYPES = DeferredRegister.create(
        Registries.PLACEMENT_MODIFIER_TYPE,
        ZensUpgradedNetherite.MOD_ID);

    /**
     * Two lambdas: the outer one is the deferred supplier, and the inner one implements
     * PlacementModifierType, whose single method returns the codec used to read this placement
     * from data.
     */
    public static final DeferredHolder<PlacementModifierType<?>, PlacementModifierType<ConfigurableOreCountPlacement>> CONFIGURABLE_ORE_COUNT =
        PLACEMENT_MODIFIER_TYPES.register("configurable_ore_count", () -> () -> ConfigurableOreCountPlacement.CODEC);

    private ModPlacementModifierTypes() {
    }

    public static void register(IEventBus eventBus) {
        PLACEMENT_MODIFIER_TYPES.register(eventBus);
    }
}
