/*
 * Server-to-client payload that tells the client to play the totem animation for a given item
 * stack. The stack is encoded with ItemStack.STREAM_CODEC over a registry-aware buffer. On
 * receipt, handle queues ClientPayloadHandlers.playTotemAnimation on the client's main thread.
 */
package com.velsavan.zensupgradednetherite.network;

import com.velsavan.zensupgradednetherite.ZensUpgradedNetherite;
import com.velsavan.zensupgradednetherite.client.ClientPayloadHandlers;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record PlayTotemAnimationPayload(ItemStack stack) implements CustomPacketPayload {
    public static final Type<PlayTotemAnimationPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath(ZensUpgradedNetherite.MOD_ID, "play_totem_animation")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, PlayTotemAnimationPayload> STREAM_CODEC = StreamCodec.composite(
            ItemStack.STREAM_CODEC,
            PlayTotemAnimationPayload::stack,
            PlayTotemAnimationPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(PlayTotemAnimationPayload payload, IPayloadContext context) {
        // enqueueWork moves the animation call off the network thread and onto the main thread,
        // where client rendering state is handled.
        context.enqueueWork(() -> ClientPayloadHandlers.playTotemAnimation(payload.stack()));
    }
}
