// Stand-in for NeoForge's RegisterSpecialModelRendererEvent; the game is not available here.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;

import java.util.Map;

import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpecialModelRendererEvent extends Event implements IModBusEvent {
    private final Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> renderers;

    public RegisterSpecialModelRendererEvent(Map<Identifier, MapCodec<? extends SpecialModelRenderer.Unbaked>> renderers) {
        this.renderers = renderers;
    }

    public void register(Identifier key, MapCodec<? extends SpecialModelRenderer.Unbaked> codec) {
        if (renderers.putIfAbsent(key, codec) != null) {
            throw new IllegalStateException("Duplicate special model renderer " + key);
        }
    }
}
