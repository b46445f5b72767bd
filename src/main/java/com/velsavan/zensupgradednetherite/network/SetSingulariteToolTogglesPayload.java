/*
 * Client-to-server payload that carries three Singularite tool switches: vein mining, auto-replant
 * and tree cutting. The codec writes them as three booleans in that order. For a server player,
 * handle passes all three to SingulariteToolToggles.setToolToggles, so every packet carries a
 * value for each switch rather than a single change.
 */
package com.velsavan.zensupgradednetherite.network;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.event.SingulariteToolToggles;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetSingulariteToolTogglesPayload(
        boolean veinMiningEnabled,
        boolean autoReplantEnabled,
        boolean treeCuttingEnabled
) implements CustomPacketPayload {
    public static final Type<SetSingulariteToolTogglesPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "set_singularite_tool_toggles")
    );

    /**
     * Keep this codec order matched to the record components. Swapping two BOOL entries would
     * compile but would deliver each value to the wrong toggle.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetSingulariteToolTogglesPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL,
            SetSingulariteToolTogglesPayload::veinMiningEnabled,
            ByteBufCodecs.BOOL,
            SetSingulariteToolTogglesPayload::autoReplantEnabled,
            ByteBufCodecs.BOOL,
            SetSingulariteToolTogglesPayload::treeCuttingEnabled,
            SetSingulariteToolTogglesPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SetSingulariteToolTogglesPayload payload, IPayloadContext context) {
        // Packets arriving without a ServerPlayer in the context are ignored.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        SingulariteToolToggles.setToolToggles(
                player,
                payload.veinMiningEnabled(),
                payload.autoReplantEnabled(),
                payload.treeCuttingEnabled()
        );
    }
}
