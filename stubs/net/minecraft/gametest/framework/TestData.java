// Stand-in for Minecraft's TestData; the game is not available here.
package net.minecraft.gametest.framework;

import net.minecraft.resources.Identifier;

public record TestData<EnvironmentType>(EnvironmentType environment) {
    // The structure, tick limits and whether the test is required are not read by the stand-in's runner.
    public TestData(EnvironmentType environment, Identifier structure, int maxTicks, int setupTicks, boolean required) {
        this(environment);
    }
}
