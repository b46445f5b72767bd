// Stand-in for Minecraft's ClientPacketListener; the game is not available here.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

// The client's end of the connection; what it sends is handled on the server for the server-side player.
public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        serverPlayer.connection.clientConnected = true;
    }

    public void close() {
        serverPlayer.connection.clientConnected = false;
    }

    // ServerboundPlayerInputPacket: the server player's shift state follows the sneak key.
    public void sendInput(boolean shift) {
        serverPlayer.setShiftKeyDown(shift);
    }

    // ServerboundPlayerCommandPacket START_FALL_FLYING.
    public void sendStartFallFlying() {
        serverPlayer.tryToStartFallFlying();
    }

    public void send(CustomPacketPayload payload) {
        NetworkRegistry.deliverToServer(serverPlayer, payload);
    }
}
