// Stand-in for Firebase's LibraryVersionComponent.VersionExtractor as its merged lambda (Firebase is not served): kind picks the value read from the Context.
package versions;

public final class ContextVersionSource {
    public final int kind;

    public ContextVersionSource(int kind) {
        this.kind = kind;
    }
}
