// Stand-in for Minecraft's StateDefinition; the game is not available here.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private StateDefinition() {
    }

    public static final class Builder<O, S> {
        final List<Property<?>> properties = new ArrayList<>();

        /**
         * Accepts repeated names, unlike Minecraft, which throws on a duplicate property.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public List<Property<?>> properties() {
            return properties;
        }
    }
}
