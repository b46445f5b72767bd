// Stand-in for Minecraft's PlayerList; the game is not available here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<Component> systemMessages = new ArrayList<>();

    // Stand-in for the login: the player joins its level and the list, then PlayerLoggedInEvent is posted.
    public void placeNewPlayer(ServerPlayer player) {
        if (players.contains(player)) {
            return;
        }
        players.add(player);
        player.level().addDuringTeleport(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void remove(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.level().removeEntity(player);
        players.remove(player);
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void broadcastSystemMessage(Component message, boolean overlay) {
        // Messages are kept in this list and printed, not sent to each player as the game does.
        systemMessages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public List<Component> systemMessages() {
        return systemMessages;
    }
}
