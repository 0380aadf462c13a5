// Stand-in for ExoPlayer's TrackGroup as the tree's track selector reads it (formats is private in ExoPlayer).
package media.events;

import media.CodecFormat;

public final class FormatGroup {
    public final int length;
    public final CodecFormat[] formats;

    public FormatGroup(CodecFormat... formats) {
        this.formats = formats;
        this.length = formats.length;
    }
}
