/*
 * Client-side handler that plays the totem activation animation for a given stack.
 */
package com.velsavan.zensupgradednetherite.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

public final class ClientPayloadHandlers {
    private ClientPayloadHandlers() {
    }

    public static void playTotemAnimation(ItemStack stack) {
        if (!stack.isEmpty()) {
            // Empty stacks are skipped. The copy keeps any later change to the caller's stack out
            // of the animation.
            Minecraft.getInstance().gameRenderer.displayItemActivation(stack.copy());
        }
    }
}
