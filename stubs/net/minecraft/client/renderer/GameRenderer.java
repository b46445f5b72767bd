// Stand-in for Minecraft's GameRenderer; the game is not available here.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.ViewportEvent;

public class GameRenderer {
    private ItemStack itemActivationItem;
    private ViewportEvent.RenderFog fog;

    public void displayItemActivation(ItemStack stack) {
        itemActivationItem = stack;
    }

    public ItemStack getItemActivationItem() {
        return itemActivationItem;
    }

    // A frame's fog, from the fluid at the local player's eyes, at vanilla's distances (water vision at its least, as the
    // eyes just went under; 12 chunks of render distance); NeoForge's hook may change it. Nothing is drawn.
    public void renderLevel() {
        LocalPlayer player = Minecraft.getInstance().player;
        FogType type = player.isEyeInFluid(FluidTags.WATER) ? FogType.WATER : player.isEyeInFluid(FluidTags.LAVA) ? FogType.LAVA : FogType.NONE;
        fog = switch (type) {
            case WATER -> ClientHooks.onRenderFog(type, -8.0F, 96.0F * 0.25F);
            case LAVA -> ClientHooks.onRenderFog(type, 0.25F, 1.0F);
            default -> ClientHooks.onRenderFog(type, 192.0F - 19.2F, 192.0F);
        };
    }

    public ViewportEvent.RenderFog getFog() {
        return fog;
    }
}
