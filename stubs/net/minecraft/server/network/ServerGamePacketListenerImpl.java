// Stand-in for Minecraft's ServerGamePacketListenerImpl; the game is not available here.
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    // Set while a client plays as this player (ClientPacketListener); a player without a client has no channels.
    public boolean clientConnected;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return clientConnected && NetworkRegistry.clientbound().containsKey(type.id());
    }

    public void send(CustomPacketPayload payload) {
        if (clientConnected) {
            NetworkRegistry.deliverToClient(player, payload);
        }
    }
}
