/*
 * Stores which rune sits in a socket as a plain type id string and a tier number rather than as
 * the rune objects. CODEC saves them as the fields rune_type and rune_tier; STREAM_CODEC sends a
 * UTF-8 string then a varint, in that order on both ends. of flattens a RuneType and RuneTier into
 * these values, and runeType and runeTier turn them back through RuneType.byId and
 * RuneTier.byLevel on each call.
 */
package com.velsavan.zensupgradednetherite.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.velsavan.zensupgradednetherite.item.RuneTier;
import com.velsavan.zensupgradednetherite.item.RuneType;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record SocketedRuneComponent(String runeTypeId, int runeTierLevel) {
    public static final Codec<SocketedRuneComponent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("rune_type").forGetter(SocketedRuneComponent::runeTypeId),
            Codec.INT.fieldOf("rune_tier").forGetter(SocketedRuneComponent::runeTierLevel)
    ).apply(instance, SocketedRuneComponent::new));

    public static final StreamCodec<ByteBuf, SocketedRuneComponent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SocketedRuneComponent::runeTypeId,
            ByteBufCodecs.VAR_INT,
            SocketedRuneComponent::runeTierLevel,
            SocketedRuneComponent::new
    );

    public static SocketedRuneComponent of(final RuneType type, final RuneTier tier) {
        return new SocketedRuneComponent(type.id(), tier.level());
    }

    /**
     * Nothing is cached, and what an unknown id gives is up to RuneType.byId.
     */
    public RuneType runeType() {
        return RuneType.byId(this.runeTypeId);
    }

    public RuneTier runeTier() {
        return RuneTier.byLevel(this.runeTierLevel);
    }
}
