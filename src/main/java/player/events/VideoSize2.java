/*
 * Immutable video size holding width, height, rotation in degrees and a pixel ratio, compared by
 * value; ZERO is a shared 0 by 0 instance.
 */
package player.events;

import util.HandlerUtils;

import playback.Callback;

public final class VideoSize2 implements Callback {
	public static final VideoSize2 ZERO;

	public final int width;
	public final int height;
	public final int rotationDegrees;

	public final float pixelRatio;

	static {
		ZERO = new VideoSize2(0, 0);
		int level = HandlerUtils.level;
		Integer.toString(0, 36);
		Integer.toString(1, 36);
		Integer.toString(2, 36);
		Integer.toString(3, 36);
	}

	public VideoSize2(int width, int height) {
		// Defaults to no rotation and a pixel ratio of 1.0.
		this(width, height, 0, 1.0f);
	}

	public VideoSize2(int width, int height, int rotationDegrees, float pixelRatio) {
		this.width = width;
		this.height = height;
		this.rotationDegrees = rotationDegrees;
		this.pixelRatio = pixelRatio;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof VideoSize2)) {
			return false;
		}
		VideoSize2 videoSize2 = (VideoSize2) o;
		return this.width == videoSize2.width && this.height == videoSize2.height && this.rotationDegrees == videoSize2.rotationDegrees && this.pixelRatio == videoSize2.pixelRatio;
	}

	@Override
	public final int hashCode() {
		// Example: width 2, height 3, rotation 0, ratio 1.0 gives ((219*31+3)*31+0)*31 = 6527112,
		// plus raw bits 1065353216, so 1071880328.
		return Float.floatToRawIntBits(this.pixelRatio) + ((((((this.width + 217) * 31) + this.height) * 31) + this.rotationDegrees) * 31);
	}
}
