// Stand-in for Minecraft's game-test runner; the game is not available here.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;

public final class GameTestRunner {
    public static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    public record Result(Identifier id, boolean passed, String message) {
    }

    private GameTestRunner() {
    }

    public static List<Result> runAll(RegisterGameTestsEvent event, Supplier<MinecraftServer> freshServer) {
        List<Result> results = new ArrayList<>();
        for (Map.Entry<Identifier, GameTestInstance> entry : event.tests().entrySet()) {
            Result result = run(entry.getKey(), entry.getValue(), freshServer.get().overworld());
            System.out.println("[gametest] " + result.id() + ": " + (result.passed() ? "PASS" : "FAIL - " + result.message()));
            results.add(result);
        }
        long passed = results.stream().filter(Result::passed).count();
        System.out.println("[gametest] " + passed + "/" + results.size() + " passed");
        return results;
    }

    /**
     * The test function runs once, synchronously, with no structure placed and no ticks passing;
     * the game runs a test over server ticks until succeed() or a timeout fails it.
     */
    public static Result run(Identifier id, GameTestInstance test, ServerLevel level) {
        Runnable teardown = setup(test.info().environment().value(), level);
        GameTestHelper helper = new GameTestHelper(level, ORIGIN);
        try {
            test.run(helper);
            return new Result(id, helper.hasSucceeded(), helper.hasSucceeded() ? "succeeded" : "test ended without succeed()");
        } catch (GameTestAssertException e) {
            return new Result(id, false, e.getMessage());
        } catch (RuntimeException | AssertionError e) {
            return new Result(id, false, e.toString());
        } finally {
            teardown.run();
        }
    }

    private static <T> Runnable setup(TestEnvironmentDefinition<T> environment, ServerLevel level) {
        T saved = environment.setup(level);
        return () -> environment.teardown(level, saved);
    }
}
