/*
 * Small float geometry helpers: distance measures the straight line between two points, and
 * farthestCornerDistance uses it to find how far a point lies from the most distant corner of a
 * rectangle anchored at the origin.
 */
package geometry;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public final class GeometryUtils {

    private GeometryUtils() {
        // Should never be called
    }

    // Math.hypot works in double precision without overflow in the squared terms, and the result
    // is narrowed to float.
    public static float distance(final float x0, final float y0, final float x1, final float y1) {
        return (float)
                Math.hypot(x1 - x0, y1 - y0);
    }

    public static float farthestCornerDistance(
            final float centerX,
            final float centerY,
            final float rectangleWidth,
            final float rectangleHeight) {
        // Corners are (0,0), (width,0), (width,height) and (0,height); for center (1,1) in a 4 by
        // 3 rectangle the distances are about 1.41, 3.16, 3.61 and 2.24, so 3.61 is returned.
        final float ltCornerDist = distance(centerX, centerY, 0.0f, 0.0f);
        final float rtCornerDist = distance(centerX, centerY, rectangleWidth, 0.0f);
        final float rbCornerDist = distance(centerX, centerY, rectangleWidth, rectangleHeight);
        final float lbCornerDist = distance(centerX, centerY, 0.0f, rectangleHeight);

        // Choosing the longest distance
        if (ltCornerDist > rtCornerDist && ltCornerDist > rbCornerDist && ltCornerDist > lbCornerDist) {
            return ltCornerDist;
        } else if (rtCornerDist > rbCornerDist && rtCornerDist > lbCornerDist) {
            return rtCornerDist;
        } else if (rbCornerDist > lbCornerDist) {
            return rbCornerDist;
        } else {
            return lbCornerDist;
        }
    }
}
