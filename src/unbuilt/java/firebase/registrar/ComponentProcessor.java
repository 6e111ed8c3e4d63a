/*
 * Rebuilds a registrar's component list in the same order. Each named component's factory is
 * wrapped so that every instance creation runs inside a trace section named after the component.
 * Unnamed components are kept unchanged.
 */
package firebase.registrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component of a {@link ComponentRegistrar}
 * so that each instance creation runs inside a trace section.
 */
public class ComponentProcessor implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            final String name = component.getName();
            if (name != null) {
                // Captured because the loop variable is reassigned below and the new factory must
                // delegate to the original one.
                final Component original = component;
                component = component.withFactory((container) -> {
                    try {
                        TraceSession.push(name);
                        return original.getFactory().create(container);
                    } finally {
                        // Pop runs in finally, so every push is matched even when the original
                        // factory throws.
                        TraceSession.pop();
                    }
                });
            }
            components.add(component);
        }
        return components;
    }
}
