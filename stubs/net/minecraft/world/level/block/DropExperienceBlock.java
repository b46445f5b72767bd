// Stand-in for Minecraft's DropExperienceBlock; the game is not available here.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.UniformInt;

public class DropExperienceBlock extends Block {
    // The experience range is not dropped here.
    public DropExperienceBlock(UniformInt xpRange, Properties properties) {
        super(properties);
    }
}
