// Stand-in for NeoForge's RegisterGameTestsEvent; the game is not available here.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    private final Map<Identifier, TestEnvironmentDefinition<?>> environments = new LinkedHashMap<>();
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();

    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?> definition) {
        if (environments.putIfAbsent(name, definition) != null) {
            throw new IllegalStateException("Duplicate test environment " + name);
        }
        return Holder.direct(definition);
    }

    public void registerTest(Identifier name, GameTestInstance test) {
        if (tests.putIfAbsent(name, test) != null) {
            throw new IllegalStateException("Duplicate game test " + name);
        }
    }

    public Map<Identifier, GameTestInstance> tests() {
        return Collections.unmodifiableMap(tests);
    }
}
