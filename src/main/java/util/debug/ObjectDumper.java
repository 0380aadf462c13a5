/*
 * Writes a short debug label for an object, made of its class name and its identity hash in hex,
 * into a caller's StringBuilder.
 */
package util.debug;

public class ObjectDumper {

    private ObjectDumper() {
        // Prevent instantiation
    }

    /**
     * Appends the short class name and identity hash of the object, or "null".
     */
    public static void appendObjectInfo(final StringBuilder dumpTo, final Object obj) {
        if (obj == null) {
            dumpTo.append("null");
            return;
        }

        String className = obj.getClass().getSimpleName();

        // Anonymous classes have an empty simple name, so the binary name is cut after its last
        // dot; a class in no package keeps its full name.
        if (className.length() <= 0) {
            className = obj.getClass().getName();

            int index = className.lastIndexOf('.');
            if (index > 0) {
                className = className.substring(index + 1);
            }
        }

        dumpTo.append(className)
              .append('{')
              .append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
