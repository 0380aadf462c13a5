/*
 * Builds ComponentDefinitions that expose a Library, either from a fixed name and version or from
 * a Context-dependent source.
 */
package libraries;

import android.content.Context;

import app.dispatch.CallbackDispatcher2;

import components.ComponentDefinition;
import components.Dependency;

import versions.ContextVersionSource;

public class LibraryComponents {

    private LibraryComponents() {
    }

    /**
     * A null name or version throws when the LibraryVersion is built, before any definition
     * exists; both builders set type 1.
     */
    public static ComponentDefinition createVersionComponent(final String name,
                                                             final String version) {
        final LibraryVersion library = new LibraryVersion(name, version);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(Library.class);
        builder.type = 1;
        builder.factory = new com.amazon.aps.shared.util.b_2(library);
        return builder.build();
    }

    public static ComponentDefinition createComponent(final String classPath, final ContextVersionSource factory) {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(Library.class);
        builder.type = 1;
        builder.add(Dependency.on(Context.class));
        // The definition declares a Context dependency, and the factory receives the class path
        // and the source.
        builder.factory = new CallbackDispatcher2(1, classPath, factory);
        return builder.build();
    }
}
