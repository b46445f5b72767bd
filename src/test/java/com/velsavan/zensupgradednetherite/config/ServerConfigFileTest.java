/*
 * Writes a server TOML file into a temporary folder, loads it through ConfigTracker for the mod's
 * container, and checks the values ServerConfig then reports. System.err is captured while loading
 * so the tests can count warning lines. After each test the config is reloaded from the host's
 * folder, taken from the serverconfig system property (default serverconfig), so other tests see
 * the usual values.
 */
package com.velsavan.zensupgradednetherite.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velsavan.zensupgradednetherite.worldgen.OreType;

import example.ExampleHost;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerConfigFileTest {
    @TempDir
    Path dir;

    private static void loadFrom(Path folder) throws ReflectiveOperationException {
        ConfigTracker.loadConfigs(ModConfig.Type.SERVER, ExampleHost.load().container(), folder);
    }

    private String load(String toml) throws Exception {
        Files.writeString(dir.resolve("zens_upgraded_netherite-server.toml"), toml);
        PrintStream err = System.err;
        // Loading output goes to this buffer, and the original stream is put back in finally even
        // if loading throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            loadFrom(dir);
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    @AfterEach
    void reloadHostFolder() throws ReflectiveOperationException {
        loadFrom(Path.of(System.getProperty("serverconfig", "serverconfig")));
    }

    @Test
    void fileValuesReachServerConfig() throws Exception {
        String log = load("""
                netheriteTotem.regenerationSeconds = 10
                loot.endCityRuneChancePercent = 50
                mobEquipment.naturalEquipmentWhitelist = ["minecraft:zombie"]
                singulariteTools.veinMiningRequiresSneaking = true
                [worldGeneration.ruby]
                veinsPerChunk = 9
                """);
        // 10 seconds becomes 200 ticks (10 × 20).
        assertEquals(200, ServerConfig.netheriteTotemRegenerationTicks());
        // A 50 percent chance becomes the fraction 0.5.
        assertEquals(0.5, ServerConfig.endCityRuneChance());
        assertTrue(ServerConfig.isNaturalEquipmentMobWhitelisted("minecraft:zombie"));
        assertTrue(ServerConfig.veinMiningRequiresSneaking());
        assertEquals(9, ServerConfig.oreVeinsPerChunk(OreType.RUBY));
        // The absorption time was not in the file, so its default of 5 seconds is used (100 ticks
        // / 20).
        assertEquals(5, ServerConfig.netheriteTotemAbsorptionTicks() / 20);
        assertFalse(log.contains("WARN"), log);

        // Loading from a folder with no file restores the defaults: regeneration is 900 ticks,
        // i.e. 45 seconds.
        loadFrom(dir.resolve("missing"));
        assertEquals(900, ServerConfig.netheriteTotemRegenerationTicks());
        assertFalse(ServerConfig.veinMiningRequiresSneaking());
    }

    @Test
    void badValuesFallBackToTheDefaultWithAWarning() throws Exception {
        String log = load("""
                worldGeneration.ruby.veinsPerChunk = 9000
                loot.heavyCoreChancePercent = -1.0
                netheriteTotem.regenerationSeconds = "ten"
                netheriteTotem.absorptionSeconds = 2.5
                singulariteTools.hammerRequiresSneaking = "yes"
                mobEquipment.naturalEquipmentWhitelist = ["minecraft:zombie", "Zombie!"]
                singulariteTools.hammerBlockBlacklist = "minecraft:chest"
                divineArmor.flightDimensionBlacklist = ["minecraft:the_end"]
                """);
        // 9000 veins is out of range, so the default of 6 is used.
        assertEquals(6, ServerConfig.oreVeinsPerChunk(OreType.RUBY));
        assertEquals(0.005, ServerConfig.heavyCoreChance());
        assertEquals(900, ServerConfig.netheriteTotemRegenerationTicks());
        // 2.5 is not a whole number of seconds, so the default of 100 ticks (5 seconds) is used.
        assertEquals(100, ServerConfig.netheriteTotemAbsorptionTicks());
        assertFalse(ServerConfig.hammerRequiresSneaking());
        // One invalid id rejects the whole list, so even the valid zombie id is not whitelisted.
        assertFalse(ServerConfig.isNaturalEquipmentMobWhitelisted("minecraft:zombie"));
        // A plain string where a list is expected falls back to the default list.
        assertFalse(ServerConfig.isHammerBlockBlacklisted("minecraft:chest"));
        assertTrue(ServerConfig.isDivineFlightDimensionBlacklisted("minecraft:the_end"));
        // Each of the first seven entries is bad and logs one warning; the valid dimension
        // blacklist logs none.
        assertEquals(7, log.lines().filter(line -> line.contains("WARN")).count(), log);
        assertTrue(log.contains("worldGeneration.ruby.veinsPerChunk"), log);
    }
}
