// Stand-in for RenderTarget, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package render;

public class RenderTarget {
}
