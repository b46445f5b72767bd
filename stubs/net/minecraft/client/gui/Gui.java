// Stand-in for Minecraft's Gui; the game is not available here.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public final Hud hud = new Hud();

    public static class Hud {
        private Component overlayMessage;

        public void setOverlayMessage(Component message, boolean animateColor) {
            overlayMessage = message;
        }

        public Component getOverlayMessage() {
            return overlayMessage;
        }
    }
}
