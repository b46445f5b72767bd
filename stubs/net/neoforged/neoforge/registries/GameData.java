// Stand-in for NeoForge's GameData (the host's registration step); the game is not available here.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;

public final class GameData {
    private GameData() {
    }

    // Host entry: posts one RegisterEvent per known registry on the mod bus, in registration order.
    public static void postRegisterEvents(IEventBus modBus) {
        List<Registry<?>> registries = new ArrayList<>(BuiltInRegistries.registries());
        for (Registry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
    }
}
