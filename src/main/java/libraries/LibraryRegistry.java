/*
 * Holds a shared set of registered libraries, and readers lock on the set itself.
 */
package libraries;

import java.util.HashSet;

public class LibraryRegistry {

    public static volatile LibraryRegistry instance;

    public final HashSet<Library> libraries = new HashSet<>();
}
