// Stand-in for Minecraft's SoundType; the game is not available here.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType DEEPSLATE = new SoundType("deepslate");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType ANVIL = new SoundType("anvil");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType CROP = new SoundType("crop");
    /**
     * Only a name; Minecraft's holds volume, pitch and five sound events.
     */
    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
