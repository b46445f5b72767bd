// The host's part of loading the mod: what NeoForge, the game and JEI do, on the stand-in in stubs/.
package example;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.client.ZensUpgradedNetheriteClient;
import com.velsavan.zensupgradednetherite.compat.jei.ZensUpgradedNetheriteJeiPlugin;

import java.nio.file.Path;
import java.util.List;
import mezz.jei.JeiHost;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.GameData;

public final class ExampleHost {
    /**
     * Everything load produces, kept together so main and tests read the same bus, container,
     * game-test list, server, player, client and JEI host instead of building a second set.
     */
    public record Loaded(IEventBus modBus, ModContainer container, RegisterGameTestsEvent gameTests,
            MinecraftServer server, ServerPlayer player, Minecraft client, JeiHost jei) {
    }

    /**
     * Set only as the last step of a load that got through; if any step throws, it stays null and
     * the next call runs every step again.
     */
    private static Loaded loaded;

    private ExampleHost() {
    }

    // Loads the mod once per JVM, as the game does: registrations cannot be made twice.
    public static synchronized Loaded load() throws ReflectiveOperationException {
        if (loaded != null) {
            return loaded;
        }
        // The mod's two constructors attach their listeners to this bus, so they must run before
        // any event below is posted or those events would reach no one.
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(ZensUpgradedNetherite.MOD_ID);
        new ZensUpgradedNetherite(modBus, container);
        new ZensUpgradedNetheriteClient(modBus);

        // Events go out in the game's order: registries first, then common setup, payload handlers
        // and game tests, then the client events, which need the started Minecraft instance for
        // their option, renderer and extension targets.
        GameData.postRegisterEvents(modBus);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        // post gives back the event it was handed, so the tests the mod added to it are kept for
        // the summary and the game-test runner.
        RegisterGameTestsEvent gameTests = modBus.post(new RegisterGameTestsEvent());
        Minecraft client = Minecraft.start();
        modBus.post(new RegisterKeyMappingsEvent(client.options));
        modBus.post(new RegisterSpecialModelRendererEvent(client.specialModelRenderers));
        modBus.post(new RegisterClientExtensionsEvent(client.itemExtensions));

        // Server config is loaded before the server is made; the folder comes from the
        // serverconfig system property, falling back to a relative folder named serverconfig.
        ConfigTracker.loadConfigs(ModConfig.Type.SERVER, container, Path.of(System.getProperty("serverconfig", "serverconfig")));
        MinecraftServer server = new MinecraftServer();
        // The player is created in the overworld, added to the server's player list, then joined
        // by the client, so tests start with one connected player named Dev.
        ServerPlayer player = new ServerPlayer(server, server.overworld(), "Dev");
        server.getPlayerList().placeNewPlayer(player);
        client.join(player);
        // JEI starts last, once registries and the client exist, and is given only this mod's
        // plugin class.
        JeiHost jei = JeiHost.start(JeiHost.plugin(ZensUpgradedNetheriteJeiPlugin.class));
        loaded = new Loaded(modBus, container, gameTests, server, player, client, jei);
        return loaded;
    }

    /**
     * Counts keys whose namespace equals the mod id, so entries of the game or other mods are left
     * out and a registry the mod adds nothing to gives 0.
     */
    public static long countOwn(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(ZensUpgradedNetherite.MOD_ID)).count();
    }

    // Arguments: "gametests", "--serverconfig=FOLDER" (or -Dserverconfig=FOLDER): where the server config file is read.
    public static void main(String[] args) throws ReflectiveOperationException {
        // Each matching argument sets the property that load reads, so when the option appears
        // twice the later one wins.
        for (String arg : args) {
            if (arg.startsWith("--serverconfig=")) {
                System.setProperty("serverconfig", arg.substring("--serverconfig=".length()));
            }
        }
        Loaded host = load();
        // Prints one line per registry the mod adds to, as its path and count, for example "item:
        // 12"; countOwn runs twice for each printed registry.
        for (Registry<?> registry : BuiltInRegistries.registries()) {
            if (countOwn(registry) > 0) {
                System.out.println(registry.key().location().getPath() + ": " + countOwn(registry));
            }
        }
        // Counts payload types in both directions together.
        System.out.println("payloads: " + (NetworkRegistry.serverbound().size() + NetworkRegistry.clientbound().size()));
        System.out.println("game tests: " + host.gameTests().tests().size());
        System.out.println("JEI categories: " + host.jei().categories.size());
        // Game tests run only when the literal argument gametests is given, after the counts are
        // printed; the runner gets the MinecraftServer constructor rather than the loaded server.
        if (List.of(args).contains("gametests")) {
            GameTestRunner.runAll(host.gameTests(), MinecraftServer::new);
        }
    }
}
