// Stand-in for Brigadier CommandContext: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.context;

import java.lang.invoke.MethodType;
import java.util.HashMap;
import java.util.Map;

/** The source running a command and the arguments parsed from its line, by name. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    /** Host-own constructor. */
    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = new HashMap<>(arguments);
    }

    public S getSource() {
        return source;
    }

    /** The parsed value of argument {@code name}; IllegalArgumentException when it is absent or of another type. */
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Class<?> boxed = MethodType.methodType(clazz).wrap().returnType();
        if (!boxed.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as "
                    + value.getClass().getSimpleName() + ", not " + clazz);
        }
        @SuppressWarnings("unchecked")
        V result = (V) value;
        return result;
    }
}
