// Stand-in for ExoPlayer's DecoderOutputBuffer.Owner: the owner a released output buffer goes back to.
package media.callbacks;

public interface ResultListener {
}
