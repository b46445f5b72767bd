/*
 * Registers one world generation feature type, ConfigurableOreFeature, which is built by its
 * no-argument constructor when the register fires on the bus passed to register.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.worldgen.ConfigurableOreFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(
        Registries.FEATURE,
        ZensUpgradedNetherite.MOD_ID);

    /**
     * This is a feature type only; world generation data that uses it refers to it by the id
     * configurable_ore in the mod namespace.
     */
    public static final DeferredHolder<Feature<?>, ConfigurableOreFeature> CONFIGURABLE_ORE =
        FEATURES.register("configurable_ore", ConfigurableOreFeature::new);

    private ModFeatures() {
    }

    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
