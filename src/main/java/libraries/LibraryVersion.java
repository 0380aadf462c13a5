/*
 * Immutable value holding a library name and version, both required to be non-null, with equality
 * defined against any Library.
 */
package libraries;

public final class LibraryVersion extends Library {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // A null name throws before the version is checked.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Library subclass and compares name and version through its getters.
        if (obj instanceof Library) {
            Library library = (Library) obj;
            return (this.libraryName.equals(library.getLibraryName())) && (this.version
                    .equals(library.getVersion()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mixes the name and then the version using multiplier 1000003 and XOR; both
        // fields take part, so equal objects give equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= this.version.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return com.renlarix.sdk.assetsmanager.a_2.i(
                new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
                this.version, "}");
    }
}
