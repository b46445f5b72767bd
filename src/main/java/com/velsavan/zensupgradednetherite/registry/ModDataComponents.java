/*
 * Registers the mod's item data component types on a register that register(IEventBus) attaches to
 * a bus. One type carries a SocketedRuneComponent value, and one is a marker with no payload.
 */
package com.velsavan.zensupgradednetherite.registry;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.component.SocketedRuneComponent;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Unit;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS = DeferredRegister.createDataComponents(
        Registries.DATA_COMPONENT_TYPE,
        ZensUpgradedNetherite.MOD_ID);

    /**
     * Saved with the item through CODEC and synced to clients through STREAM_CODEC; cacheEncoding
     * lets the game reuse encoded results for this type.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<SocketedRuneComponent>> SOCKETED_RUNE =
        DATA_COMPONENTS.registerComponentType("socketed_rune", builder -> builder
            .persistent(SocketedRuneComponent.CODEC)
            .networkSynchronized(SocketedRuneComponent.STREAM_CODEC)
            .cacheEncoding());

    /**
     * Unit has a single value, so whether the component is present is the whole signal; it is
     * saved and synced like the rune component, but without encoding caching.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Unit>> DIVINE =
        DATA_COMPONENTS.registerComponentType("divine", builder -> builder
            .persistent(Unit.CODEC)
            .networkSynchronized(Unit.STREAM_CODEC));

    private ModDataComponents() {
    }

    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
