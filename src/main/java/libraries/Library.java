/*
 * Abstract name and version pair for a library; LibraryVersion is the concrete value.
 */
package libraries;

public abstract class Library {

    public abstract String getLibraryName();

    public abstract String getVersion();
}
