// Stand-in for Minecraft's TestEnvironmentDefinition; the game is not available here.
package net.minecraft.gametest.framework;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;

public interface TestEnvironmentDefinition<SavedDataType> {
    SavedDataType setup(ServerLevel level);

    default void teardown(ServerLevel level, SavedDataType saved) {
    }

    record AllOf(List<Holder<TestEnvironmentDefinition<?>>> definitions) implements TestEnvironmentDefinition<Runnable> {
        @SafeVarargs
        public AllOf(Holder<TestEnvironmentDefinition<?>>... definitions) {
            this(List.of(definitions));
        }

        @Override
        public Runnable setup(ServerLevel level) {
            List<Runnable> teardowns = definitions.stream().map(holder -> run(holder.value(), level)).toList();
            return () -> teardowns.reversed().forEach(Runnable::run);
        }

        @Override
        public void teardown(ServerLevel level, Runnable saved) {
            saved.run();
        }

        private static <T> Runnable run(TestEnvironmentDefinition<T> definition, ServerLevel level) {
            T saved = definition.setup(level);
            return () -> definition.teardown(level, saved);
        }
    }
}
