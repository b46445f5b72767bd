// Stand-in for Minecraft's FunctionGameTestInstance; the game is not available here.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
    private final ResourceKey<Consumer<GameTestHelper>> function;

    public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<Holder<TestEnvironmentDefinition<?>>> info) {
        super(info);
        this.function = function;
    }

    @Override
    public void run(GameTestHelper helper) {
        Consumer<GameTestHelper> test = helper.getLevel().registryAccess().lookupOrThrow(Registries.TEST_FUNCTION)
                .getValue(function.identifier());
        if (test == null) {
            throw new IllegalStateException("Unknown test function " + function.identifier());
        }
        test.accept(helper);
    }
}
