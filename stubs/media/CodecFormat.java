// Stand-in for ExoPlayer's Format as the tree's track selector reads it.
package media;

public class CodecFormat {
    public final int width;
    public final int height;

    public CodecFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** -1 when either side is unknown. */
    public int getPixelCount() {
        return width == -1 || height == -1 ? -1 : width * height;
    }
}
