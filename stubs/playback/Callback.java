// Stand-in for BidMachine's bundled media3 Bundleable (not served) under the tree's name: a value that can be
// written to a Bundle.
package playback;

public interface Callback {
}
