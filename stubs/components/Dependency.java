// Stand-in for Firebase's component Dependency (Firebase is not served).
package components;

public final class Dependency {
    public final Class<?> type;

    private Dependency(Class<?> type) {
        this.type = type;
    }

    public static Dependency on(Class<?> type) {
        return new Dependency(type);
    }
}
