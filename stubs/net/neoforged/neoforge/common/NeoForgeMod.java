// Stand-in for NeoForge's NeoForgeMod; the game is not available here.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public final class NeoForgeMod {
    public static final Holder<Attribute> CREATIVE_FLIGHT = Holder.direct(new Attribute("neoforge.creative_flight", 0.0));

    private NeoForgeMod() {
    }
}
