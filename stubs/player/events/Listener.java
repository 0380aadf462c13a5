// Stand-in for BidMachine's bundled media3 VideoRendererEventListener (not served) under the tree's name: the video
// renderer callbacks a player.events.ListenerHandler posts.
package player.events;

public interface Listener {
    /** Called on the listener's handler when the decoded video size changes. */
    default void onVideoSizeChanged(VideoSize2 videoSize) {
    }
}
