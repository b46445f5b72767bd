/*
 * Sets up the mod on both client and server. NeoForge calls the constructor with the mod's own
 * event bus. It first registers the server config, then passes that bus to each registry holder
 * and adds the payload and setup listeners to it. Gameplay handlers go on the global
 * NeoForge.EVENT_BUS instead. Each addListener call infers its event type from the handler's
 * parameter. commonSetup only writes a log line once common setup runs.
 */
package com.velsavan.zensupgradednetherite;

import com.mojang.logging.LogUtils;
import com.velsavan.zensupgradednetherite.config.ServerConfig;
import com.velsavan.zensupgradednetherite.event.ModAdvancementEvents;
import com.velsavan.zensupgradednetherite.event.ModAnvilEvents;
import com.velsavan.zensupgradednetherite.event.ModArmorSetEvents;
import com.velsavan.zensupgradednetherite.event.ModMobEquipmentEvents;
import com.velsavan.zensupgradednetherite.event.ModRuneEvents;
import com.velsavan.zensupgradednetherite.event.ModSingulariteHoeEvents;
import com.velsavan.zensupgradednetherite.event.ModTotemEvents;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;
import com.velsavan.zensupgradednetherite.gametest.ModGameTests;
import com.velsavan.zensupgradednetherite.network.ModNetwork;
import com.velsavan.zensupgradednetherite.registry.ModBlocks;
import com.velsavan.zensupgradednetherite.registry.ModCreativeModeTabs;
import com.velsavan.zensupgradednetherite.registry.ModDataComponents;
import com.velsavan.zensupgradednetherite.registry.ModFeatures;
import com.velsavan.zensupgradednetherite.registry.ModItems;
import com.velsavan.zensupgradednetherite.registry.ModLootModifiers;
import com.velsavan.zensupgradednetherite.registry.ModPlacementModifierTypes;
import com.velsavan.zensupgradednetherite.registry.ModRecipeSerializers;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(ZensUpgradedNetherite.MOD_ID)
public final class ZensUpgradedNetherite {
    /**
     * Namespace shared across the mod: client code builds identifiers such as the key category and
     * shield renderer id from it, and the translation keys use the same literal text.
     */
    public static final String MOD_ID = "zens_upgraded_netherite";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ZensUpgradedNetherite(IEventBus modEventBus, ModContainer container) {
        // A SERVER config is read from the world's config, not a global one. Client handlers such
        // as ModRuneClientEvents also read ServerConfig, which relies on NeoForge syncing server
        // configs to connected clients.
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
        ModDataComponents.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModLootModifiers.register(modEventBus);
        ModPlacementModifierTypes.register(modEventBus);
        ModRecipeSerializers.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModGameTests.register(modEventBus);
        // Payload registration is an event on the mod bus, unlike the gameplay events registered
        // below on the global bus.
        modEventBus.addListener(ModNetwork::registerPayloads);
        NeoForge.EVENT_BUS.addListener(ModTotemEvents::onLivingDeath);
        NeoForge.EVENT_BUS.addListener(ModArmorSetEvents::onPlayerTick);
        // LOWEST priority makes this run after the listeners at default priority for the same
        // spawn event, so the equipment it sets is applied last.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ModMobEquipmentEvents::onFinalizeSpawn);
        NeoForge.EVENT_BUS.addListener(ModMobEquipmentEvents::onEntityJoinLevel);
        NeoForge.EVENT_BUS.addListener(ModMobEquipmentEvents::onEquipmentChange);
        NeoForge.EVENT_BUS.addListener(ModMobEquipmentEvents::onLivingDrops);
        NeoForge.EVENT_BUS.addListener(ModAdvancementEvents::onAdvancementEarned);
        NeoForge.EVENT_BUS.addListener(ModAnvilEvents::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(ModSingulariteHoeEvents::onBlockBreak);
        // ModRuneEvents listens to both the pre and post player tick, so rune logic can act on
        // each side of the vanilla tick.
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onPlayerTickPre);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(SingulariteToolToggles::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(SingulariteToolToggles::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onLivingFall);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onIncomingDamage);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onExperienceChange);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onFarmlandTrample);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onBreakSpeed);
        NeoForge.EVENT_BUS.addListener(ModRuneEvents::onBlockDrops);
        // Added last, but it still fires at the common-setup lifecycle stage, after registration.
        modEventBus.addListener(this::commonSetup);
    }

    /**
     * Only confirms in the log that loading reached common setup.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Loaded {}.", MOD_ID);
    }
}
