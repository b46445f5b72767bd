// Stand-in for Minecraft's Options; the game is not available here.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, KeyMapping.Category.MOVEMENT);
    public KeyMapping[] keyMappings = {keyJump, keyShift};
    public final List<KeyMapping.Category> keyCategories = new ArrayList<>(List.of(KeyMapping.Category.MOVEMENT));
}
