/*
 * Five key mappings, unbound by default, that each flip a client-held flag. Two flags cover rune
 * effects (jump boost, slow falling) and three cover Singularite tool behaviours (vein mining,
 * auto replant, tree cutting). Each press flips one flag, sends that flag's whole group to the
 * server and shows a coloured status on the action bar. The flags exist only in static fields and
 * start true, so they reset on each launch. Whenever the client gets a new connection, all five
 * flags are resent so the server matches the client.
 */
package com.velsavan.zensupgradednetherite.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.network.SetRuneEffectTogglesPayload;
import com.velsavan.zensupgradednetherite.network.SetSingulariteToolTogglesPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public final class RuneKeyMappings {
    private static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "general")
    );
    private static final ChatFormatting ENABLED_COLOR = ChatFormatting.GREEN;
    private static final ChatFormatting DISABLED_COLOR = ChatFormatting.RED;
    /**
     * Prefix for the status message, one symbol for on and one for off, with the text after it.
     */
    private static final String ENABLED_SYMBOL = "\u2714 ";
    private static final String DISABLED_SYMBOL = "\u2718 ";
    /**
     * UNKNOWN as the default key means the mapping starts unbound until the player assigns a key
     * in the controls.
     */
    private static final KeyMapping TOGGLE_JUMP_BOOST = new KeyMapping(
            "key.zens_upgraded_netherite.toggle_rune_jump_boost",
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );
    private static final KeyMapping TOGGLE_SLOW_FALLING = new KeyMapping(
            "key.zens_upgraded_netherite.toggle_rune_slow_falling",
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );
    private static final KeyMapping TOGGLE_VEIN_MINING = new KeyMapping(
            "key.zens_upgraded_netherite.toggle_singularite_vein_mining",
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );
    private static final KeyMapping TOGGLE_AUTO_REPLANT = new KeyMapping(
            "key.zens_upgraded_netherite.toggle_singularite_auto_replant",
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );
    private static final KeyMapping TOGGLE_TREE_CUTTING = new KeyMapping(
            "key.zens_upgraded_netherite.toggle_singularite_tree_cutting",
            InputConstants.UNKNOWN.getValue(),
            CATEGORY
    );
    /**
     * Every toggle starts enabled, and that is what the server receives on the first connection
     * until the player changes it.
     */
    private static boolean jumpBoostEnabled = true;
    private static boolean slowFallingEnabled = true;
    private static boolean veinMiningEnabled = true;
    private static boolean autoReplantEnabled = true;
    private static boolean treeCuttingEnabled = true;
    /**
     * Connection the flags were last sent on. It is compared by identity each tick to notice joins
     * and rejoins.
     */
    private static ClientPacketListener syncedConnection;

    private RuneKeyMappings() {
    }

    public static void register(RegisterKeyMappingsEvent event) {
        // The category is registered together with the mappings that point to it.
        event.registerCategory(CATEGORY);
        event.register(TOGGLE_JUMP_BOOST);
        event.register(TOGGLE_SLOW_FALLING);
        event.register(TOGGLE_VEIN_MINING);
        event.register(TOGGLE_AUTO_REPLANT);
        event.register(TOGGLE_TREE_CUTTING);
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        // Runs before the key handling, so a fresh connection receives the full state before any
        // toggle packet for it.
        syncOnConnectionChange();
        // Looping on consumeClick handles every press queued since the last tick. Two presses in
        // one tick flip the flag back and send two packets.
        while (TOGGLE_JUMP_BOOST.consumeClick()) {
            jumpBoostEnabled = !jumpBoostEnabled;
            syncRuneEffects();
            showStatus("message.zens_upgraded_netherite.rune_jump_boost", jumpBoostEnabled);
        }
        while (TOGGLE_SLOW_FALLING.consumeClick()) {
            slowFallingEnabled = !slowFallingEnabled;
            syncRuneEffects();
            showStatus("message.zens_upgraded_netherite.rune_slow_falling", slowFallingEnabled);
        }
        while (TOGGLE_VEIN_MINING.consumeClick()) {
            veinMiningEnabled = !veinMiningEnabled;
            syncToolEffects();
            showStatus("message.zens_upgraded_netherite.singularite_vein_mining", veinMiningEnabled);
        }
        while (TOGGLE_AUTO_REPLANT.consumeClick()) {
            autoReplantEnabled = !autoReplantEnabled;
            syncToolEffects();
            showStatus("message.zens_upgraded_netherite.singularite_auto_replant", autoReplantEnabled);
        }
        while (TOGGLE_TREE_CUTTING.consumeClick()) {
            treeCuttingEnabled = !treeCuttingEnabled;
            syncToolEffects();
            showStatus("message.zens_upgraded_netherite.singularite_tree_cutting", treeCuttingEnabled);
        }
    }

    /**
     * Identity check: joining a world changes null to a listener, so both groups are sent. Leaving
     * changes it back to null, which is only recorded. A new listener on rejoin triggers another
     * send.
     */
    private static void syncOnConnectionChange() {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == syncedConnection) {
            return;
        }
        syncedConnection = connection;
        if (connection != null) {
            syncRuneEffects();
            syncToolEffects();
        }
    }

    private static void syncRuneEffects() {
        // With no connection, nothing is sent, but the flipped flag is kept and goes out on the
        // next connection.
        if (syncedConnection != null) {
            ClientPacketDistributor.sendToServer(new SetRuneEffectTogglesPayload(jumpBoostEnabled, slowFallingEnabled));
        }
    }

    private static void syncToolEffects() {
        if (syncedConnection != null) {
            // The payload always carries all three tool flags, not just the one that changed.
            ClientPacketDistributor.sendToServer(new SetSingulariteToolTogglesPayload(
                    veinMiningEnabled,
                    autoReplantEnabled,
                    treeCuttingEnabled
            ));
        }
    }

    private static void showStatus(String nameKey, boolean enabled) {
        // With no player, such as on the title screen, no message is shown even though the flag
        // was still flipped.
        if (Minecraft.getInstance().player == null) {
            return;
        }
        // The style is set on the outer literal, so the appended translated name takes on the same
        // colour as the symbol.
        Component message = Component.literal(enabled ? ENABLED_SYMBOL : DISABLED_SYMBOL)
                .append(Component.translatable(nameKey))
                .withStyle(enabled ? ENABLED_COLOR : DISABLED_COLOR);
        Minecraft.getInstance().gui.hud.setOverlayMessage(message, false);
    }
}
