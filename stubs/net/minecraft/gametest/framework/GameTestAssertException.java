// Stand-in for Minecraft's GameTestAssertException; the game is not available here.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) {
        super(message);
    }
}
