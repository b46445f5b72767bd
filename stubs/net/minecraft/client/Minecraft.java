// Stand-in for Minecraft's Minecraft (the client); the game is not available here.
package net.minecraft.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Font font = new Font();
    public final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> specialModelRenderers = new LinkedHashMap<>();
    public final Map<Item, IClientItemExtensions> itemExtensions = new LinkedHashMap<>();
    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    @Nullable
    private ClientPacketListener connection;

    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    // Host: a fresh client; the host then posts the client registration events with its options and maps.
    public static Minecraft start() {
        instance = new Minecraft();
        BuiltInRegistries.ITEM.keySet().stream().map(Identifier::getNamespace).distinct().forEach(Minecraft::loadLanguage);
        return instance;
    }

    // Reads assets/<namespace>/lang/en_us.json into the translations, as the language manager does.
    private static void loadLanguage(String namespace) {
        try (InputStream in = Minecraft.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> MutableComponent.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // Draws an item through the special renderer registered under its model id (its registry id here): bake, extract, submit.
    @SuppressWarnings("unchecked")
    public void drawItem(ItemStack stack, PoseStack poseStack, SubmitNodeCollector collector) {
        MapCodec<? extends SpecialModelRenderer.Unbaked> codec = specialModelRenderers.get(BuiltInRegistries.ITEM.getKey(stack.getItem()));
        if (codec != null) {
            SpecialModelRenderer<Object> renderer = (SpecialModelRenderer<Object>) codec.decode(new JsonObject()).getOrThrow()
                    .bake(new SpecialModelRenderer.BakingContext(EntityModelSet.vanilla()));
            renderer.submit(renderer.extractArgument(stack), poseStack, collector);
        }
    }

    @Nullable
    public ClientPacketListener getConnection() {
        return connection;
    }

    // Host: the client joins the server as the given server-side player, in a client level of the same dimension.
    public LocalPlayer join(ServerPlayer serverPlayer) {
        disconnect();
        level = new ClientLevel(serverPlayer.level().dimension());
        player = new LocalPlayer(level, serverPlayer.getName().getString());
        player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
        player.setYRot(serverPlayer.getYRot());
        level.addFreshEntity(player);
        connection = new ClientPacketListener(serverPlayer);
        BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> tab.buildContents(new CreativeModeTab.ItemDisplayParameters()));
        return player;
    }

    public void disconnect() {
        if (connection != null) {
            connection.close();
        }
        level = null;
        player = null;
        connection = null;
    }

    // A client tick: the local player's input goes to the server (the sneak key; a jump in the air starts gliding when
    // the player can), the local player's tick, then ClientTickEvent.Post.
    public void tick() {
        if (connection != null) {
            connection.sendInput(options.keyShift.isDown());
            if (options.keyJump.consumeClick() && player.tryToStartFallFlying()) {
                connection.sendStartFallFlying();
            }
            player.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
