/*
 * Client-to-server payload that carries two rune effect switches, jump boost and slow falling. For
 * a server player, handle forwards both values to ModRuneEvents.setRuneEffectToggles. Both
 * booleans travel in every packet.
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

public record SetRuneEffectTogglesPayload(
        boolean jumpBoostEnabled,
        boolean slowFallingEnabled
) implements CustomPacketPayload {
    public static final Type<SetRuneEffectTogglesPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "set_rune_effect_toggles")
    );

    /**
     * The wire order is jump boost, then slow falling. The constructor receives the values in that
     * same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetRuneEffectTogglesPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            SetRuneEffectTogglesPayload::jumpBoostEnabled,
            ByteBufCodecs.BOOL,
            SetRuneEffectTogglesPayload::slowFallingEnabled,
            SetRuneEffectTogglesPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetRuneEffectTogglesPayload payload, IPayloadContext context) {
        // The toggles are applied only when the context's player is a ServerPlayer. Any other
        // context drops the packet without effect.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        ModRuneEvents.setRuneEffectToggles(player, payload.jumpBoostEnabled(), payload.slowFallingEnabled());
    }
}
