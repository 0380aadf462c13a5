/*
 * Holds one shared Default instance, which the static initializer creates when the class first
 * loads. Default is an empty implementation of Contract.
 */
package app.singleton;

public class Holder {
    public Holder() {
    }
    public static final Default INSTANCE;

    static {
        new Holder();
        INSTANCE = new Default();
    }

    public static class Default implements Contract {
    }
}
