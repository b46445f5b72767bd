/*
 * Client-to-server payload that carries a player's strafe and forward input and jump state while
 * moving through lava. On the server, handle passes these values to
 * ModRuneEvents.applyLavaMovementInput for that player. ModNetwork registers it as a
 * play-to-server payload under this TYPE id.
 */
package com.velsavan.zensupgradednetherite.network;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.event.ModRuneEvents;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LavaMovementInputPayload(float strafe, float forward, boolean jumping) implements CustomPacketPayload {
    public static final Type<LavaMovementInputPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "lava_movement_input")
    );

    /**
     * The fields are written and read in this order: float, float, boolean. Changing the order or
     * the types changes the wire format for both sides.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LavaMovementInputPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT,
            LavaMovementInputPayload::strafe,
            ByteBufCodecs.FLOAT,
            LavaMovementInputPayload::forward,
            ByteBufCodecs.BOOL,
            LavaMovementInputPayload::jumping,
            LavaMovementInputPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(LavaMovementInputPayload payload, IPayloadContext context) {
        // Contexts without a ServerPlayer, such as a client-side receive, are ignored. This means
        // the input is only ever applied to a server player.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        ModRuneEvents.applyLavaMovementInput(player, payload.strafe(), payload.forward(), payload.jumping());
    }
}
