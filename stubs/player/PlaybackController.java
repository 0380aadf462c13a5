// Stand-in for media3's Player, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package player;

public interface PlaybackController {
}
