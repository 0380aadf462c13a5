// Stand-in for Google DataTransport's Encoding (library internal, not served): the name of a payload encoding.
package transport;

/**
 * Lacks Encoding's equals by name: same-named instances are unequal.
 */
public final class PayloadFormat {
    private final String name;

    private PayloadFormat(String name) {
        this.name = name;
    }

    public static PayloadFormat of(String name) {
        return new PayloadFormat(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
