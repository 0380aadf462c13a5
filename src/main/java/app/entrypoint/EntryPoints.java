/*
 * Looks up an entry point by asking the owner for its generated component and casting it to the
 * requested interface.
 */
package app.entrypoint;

import app.component.GeneratedComponent;

/**
 * Reaches an entry point of a component owner: the owner's generated component, typed as the
 * entry point interface it implements.
 */
public final class EntryPoints {
    private EntryPoints() {
    }

    public static <T> T get(Class<T> entryPoint, Object owner) {
        if (owner instanceof GeneratedComponent) {
            // Class.cast throws ClassCastException if the component does not implement entryPoint.
            return entryPoint.cast(((GeneratedComponent) owner).generatedComponent());
        }
        // A null owner throws NullPointerException from getClass instead of this message.
        throw new IllegalStateException("Given component holder " + owner.getClass()
                + " does not implement " + GeneratedComponent.class);
    }
}
