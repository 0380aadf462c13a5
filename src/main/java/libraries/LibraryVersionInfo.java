/*
 * Describes library versions as space-separated name/version tokens. A fixed summary comes from
 * the constructor's set, followed by whatever the shared registry holds when getDescription runs.
 */
package libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo
        implements VersionProvider {
    /**
     * Computed once in the constructor, so later changes to the passed set are not seen.
     */
    @SuppressWarnings({
            "unchecked"
    })
    public final String versionSummary;
    public final LibraryRegistry container;

    public LibraryVersionInfo(Set<Library> versions, LibraryRegistry container) {
        this.versionSummary = toVersionString(versions);
        this.container = container;
    }

    /**
     * Libraries a 1.0 and b 2.0 give "a/1.0 b/2.0" in the set's iteration order, and an empty set
     * gives an empty string.
     */
    public static String toVersionString(Set<Library> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<Library> it = versions.iterator();
        while (it.hasNext()) {
            Library lib = it.next();
            String libName = lib.getLibraryName();
            sb.append(libName);
            sb.append('/');
            sb.append(lib.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String getDescription() {
        LibraryRegistry libraryContainer = container;
        Set<Library> versions;
        @SuppressWarnings("unchecked")
        HashSet<Library> libraries = libraryContainer.libraries;
        // The emptiness check reads the live registry; the string is built from a copy taken
        // under the lock, so a registration meanwhile cannot break the iteration.
        synchronized (libraries) {
            versions = Collections.unmodifiableSet(libraries);
        }
        // With an empty registry the fixed summary is returned unchanged.
        if (versions.isEmpty()) {
            return versionSummary;
        }
        // The summary and the registry tokens are joined by a single space.
        StringBuilder builder = new StringBuilder().append(versionSummary).append(' ');
        Set<Library> registeredVersions;
        synchronized (libraries) {
            registeredVersions = Collections.unmodifiableSet(new HashSet<>(libraries));
        }
        return builder.append(toVersionString(registeredVersions)).toString();
    }
}
