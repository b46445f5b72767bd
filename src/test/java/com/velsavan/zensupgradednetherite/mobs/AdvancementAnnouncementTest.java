/*
 * Checks the chat announcement sent when a player earns a mod advancement. earn awards a freshly
 * built advancement and returns the server's whole system message list. announcement builds the
 * component expected for one message. The tests compare entire lists, so a skipped award must
 * leave the list unchanged, and messages from earlier awards in the same test stay in it.
 */
package com.velsavan.zensupgradednetherite.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import example.ExampleHost;
import java.util.List;
import java.util.Optional;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdvancementAnnouncementTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void join() throws ReflectiveOperationException {
        // A new server and player for each test, so the message list starts empty.
        ExampleHost.load();
        server = new MinecraftServer();
        player = new ServerPlayer(server, server.overworld(), "Alex");
        server.getPlayerList().placeNewPlayer(player);
    }

    private List<Component> earn(String namespace, String path, boolean root, DisplayInfo display) {
        // A non-root advancement gets a parent named root in the same namespace; a root one has no
        // parent.
        Optional<Identifier> parent = root ? Optional.empty() : Optional.of(Identifier.fromNamespaceAndPath(namespace, "root"));
        // A null display gives an advancement with no display at all.
        player.getAdvancements().award(new AdvancementHolder(Identifier.fromNamespaceAndPath(namespace, path),
                new Advancement(parent, Optional.ofNullable(display))), "done");
        // Returns every system message so far, not only the ones from this award.
        return server.getPlayerList().systemMessages();
    }

    private Component announcement(String frame, ChatFormatting color, String title, String description) {
        // The hover text shows the title and the description on two lines, both in the frame's
        // color.
        MutableComponent hover = Component.literal(title).withStyle(color).append("\n")
                .append(Component.literal(description).withStyle(color));
        // The hover sits on the opening bracket's style, and the title and closing bracket are
        // appended in the same color.
        MutableComponent name = Component.literal("[").setStyle(Style.EMPTY.withColor(color).withHoverEvent(new HoverEvent.ShowText(hover)))
                .append(Component.literal(title).withStyle(color)).append(Component.literal("]").withStyle(color));
        // One translation key per frame, for example chat.type.advancement.goal, filled with the
        // player's display name and the bracketed title.
        return Component.translatable("chat.type.advancement." + frame, player.getDisplayName(), name);
    }

    @Test
    void earningAModAdvancementIsAnnouncedInChat() {
        DisplayInfo display = new DisplayInfo(Component.literal("Forged").withStyle(ChatFormatting.GOLD),
                Component.literal("Make an ingot"), AdvancementType.GOAL);
        assertEquals(List.of(announcement("goal", ChatFormatting.GOLD, "Forged", "Make an ingot")),
                earn(ZensUpgradedNetherite.MOD_ID, "forged", false, display));
    }

    @Test
    void onlyModNonRootAdvancementsWithADisplayAreAnnouncedWhileTheRuleAllows() {
        DisplayInfo display = new DisplayInfo(Component.literal("Trial"), Component.literal("Survive"), AdvancementType.CHALLENGE);
        // These three must produce no message: an advancement in the minecraft namespace, a root,
        // and one without a display.
        assertEquals(List.of(), earn("minecraft", "trial", false, display));
        assertEquals(List.of(), earn(ZensUpgradedNetherite.MOD_ID, "root", true, display));
        assertEquals(List.of(), earn(ZensUpgradedNetherite.MOD_ID, "hidden", false, null));

        // A challenge is announced in dark purple even though its title carries no style.
        assertEquals(List.of(announcement("challenge", ChatFormatting.DARK_PURPLE, "Trial", "Survive")),
                earn(ZensUpgradedNetherite.MOD_ID, "trial", false, display));

        server.getGameRules().set(GameRules.SHOW_ADVANCEMENT_MESSAGES, false, server);
        // With the rule off, the list stays at the single message from the earlier award.
        assertEquals(1, earn(ZensUpgradedNetherite.MOD_ID, "trial_two", false, display).size());
    }
}
