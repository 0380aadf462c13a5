/*
 * Stateless Marker with one shared instance. The private constructor prevents any other instance.
 */
package holder;

public final class SingletonInstance implements Marker {
    public static final SingletonInstance INSTANCE = new SingletonInstance();
    private SingletonInstance() {}
}
