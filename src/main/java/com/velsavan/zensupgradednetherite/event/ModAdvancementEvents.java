/*
 * Announces in chat when a server player earns an advancement from this mod's namespace, as long
 * as the SHOW_ADVANCEMENT_MESSAGES game rule is on. The message uses the advancement's display
 * info to build a translated line with the player's name and a bracketed, colored title. Hovering
 * over the title shows the title and description. Root advancements and advancements without
 * display info produce no message.
 */
package com.velsavan.zensupgradednetherite.event;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;

@SuppressWarnings("null")
public final class ModAdvancementEvents {
    private ModAdvancementEvents() {
    }

    public static void onAdvancementEarned(AdvancementEvent.AdvancementEarnEvent event) {
        // Only server-side players get an announcement, and nothing is sent while the
        // SHOW_ADVANCEMENT_MESSAGES game rule is off.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !player.level().getServer().getGameRules().get(GameRules.SHOW_ADVANCEMENT_MESSAGES)) {
            return;
        }

        AdvancementHolder advancement = event.getAdvancement();
        // Advancements from other namespaces are skipped, and so is the root of this mod's
        // advancement tree.
        if (!advancement.id().getNamespace().equals(ZensUpgradedNetherite.MOD_ID)
                || advancement.value().isRoot()) {
            return;
        }

        advancement.value().display().ifPresent(display -> {
            TextColor color = display.getTitle().getStyle().getColor();
            // An explicit color on the title wins; otherwise the frame type's legacy chat color is
            // used.
            if (color == null) {
                color = TextColor.fromLegacyFormat(display.getType().getChatColor());
            }

            // The key comes from the frame type's serialized name, so a "goal" frame gives
            // "chat.type.advancement.goal".
            MutableComponent announcement = Component.translatable(
                    "chat.type.advancement." + display.getType().getSerializedName(),
                    player.getDisplayName(),
                    coloredAdvancementName(display, color));
            // Passing false sends the line as a normal chat message to every player rather than as
            // an action-bar overlay.
            player.level().getServer().getPlayerList().broadcastSystemMessage(announcement, false);
        });
    }

    /**
     * Builds "[Title]" entirely in one color, with a hover tooltip showing the title and
     * description on two lines.
     */
    private static MutableComponent coloredAdvancementName(DisplayInfo display, TextColor color) {
        MutableComponent hover = display.getTitle().copy()
                .withStyle(style -> style.withColor(color))
                .append("\n")
                .append(display.getDescription().copy().withStyle(style -> style.withColor(color)));

        return Component.literal("[")
                .withStyle(style -> style.withColor(color).withHoverEvent(new HoverEvent.ShowText(hover)))
                .append(display.getTitle().copy().withStyle(style -> style.withColor(color)))
                .append(Component.literal("]").withStyle(style -> style.withColor(color)));
    }
}
