// Stand-in for Minecraft's UniformInt; the game is not available here.
package net.minecraft.util.valueproviders;

public final class UniformInt {
    private UniformInt() {
    }

    // The range gives the experience an ore drops, which nothing here reads.
    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt();
    }
}
