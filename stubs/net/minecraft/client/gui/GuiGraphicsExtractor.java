// Stand-in for Minecraft's GuiGraphicsExtractor; the game is not available here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

// Keeps what was extracted for drawing, one line per element, instead of drawing it.
public class GuiGraphicsExtractor {
    public final List<String> extracted = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        extracted.add("text " + text.getString() + " @" + x + "," + y);
    }
}
