/*
 * Registers the mod's custom payloads with NeoForge when RegisterPayloadHandlersEvent fires. There
 * are three client-to-server payloads (rune effect toggles, Singularite tool toggles and lava
 * movement input) and one server-to-client payload (the totem animation). Each pairs a TYPE id and
 * a stream codec with that payload's static handle method.
 */
package com.velsavan.zensupgradednetherite.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModNetwork {
    private static final String NETWORK_VERSION = "1";

    private ModNetwork() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Every payload below is registered under this single version string.
        PayloadRegistrar registrar = event.registrar(NETWORK_VERSION);
        registrar.playToServer(
                SetRuneEffectTogglesPayload.TYPE,
                SetRuneEffectTogglesPayload.STREAM_CODEC,
                (payload, context) -> SetRuneEffectTogglesPayload.handle(payload, context)
        );
        registrar.playToServer(
                SetSingulariteToolTogglesPayload.TYPE,
                SetSingulariteToolTogglesPayload.STREAM_CODEC,
                (payload, context) -> SetSingulariteToolTogglesPayload.handle(payload, context)
        );
        registrar.playToServer(
                LavaMovementInputPayload.TYPE,
                LavaMovementInputPayload.STREAM_CODEC,
                (payload, context) -> LavaMovementInputPayload.handle(payload, context)
        );
        // This is the only client-bound payload. Its handler defers its work through enqueueWork,
        // while the server-bound handlers call their targets directly.
        registrar.playToClient(
                PlayTotemAnimationPayload.TYPE,
                PlayTotemAnimationPayload.STREAM_CODEC,
                (payload, context) -> PlayTotemAnimationPayload.handle(payload, context)
        );
    }
}
