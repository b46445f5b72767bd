// Stand-in for FML's EnumProxy (builds the extension value by calling the enum-like class's constructor); the game is not available here.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public final class EnumProxy<T> {
    private final Class<T> enumClass;
    private final List<Object> parameters;
    private T value;

    public EnumProxy(Class<T> enumClass, Object... parameters) {
        this.enumClass = enumClass;
        this.parameters = Arrays.asList(parameters);
    }

    public synchronized T getValue() {
        if (value == null) {
            value = create();
        }
        return value;
    }

    private T create() {
        // The leading parameter is the enum's id (-1 = next free); the stand-in class takes the rest.
        Object[] args = parameters.subList(1, parameters.size()).toArray();
        for (Constructor<?> c : enumClass.getConstructors()) {
            if (c.getParameterCount() == args.length) {
                try {
                    return enumClass.cast(c.newInstance(args));
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    // try the next constructor
                }
            }
        }
        throw new IllegalStateException("No constructor of " + enumClass.getName() + " accepts " + parameters);
    }
}
