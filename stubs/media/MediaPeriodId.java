// Stand-in for media3's MediaPeriodId, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package media;

public class MediaPeriodId {
}
