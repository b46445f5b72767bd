// Stand-in for Minecraft's DisplayInfo; the game is not available here.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's DisplayInfo, this stub holds no icon, background or visibility flags.
 */
public class DisplayInfo {
    private final Component title;
    private final Component description;
    private final AdvancementType type;

    public DisplayInfo(Component title, Component description, AdvancementType type) {
        this.title = title;
        this.description = description;
        this.type = type;
    }

    public Component getTitle() {
        return title;
    }

    public Component getDescription() {
        return description;
    }

    public AdvancementType getType() {
        return type;
    }
}
