// Stand-in for ConstraintLayout-core's ConstraintWidget under the field names the measure pass uses
// (the library's own fields are named mListDimensionBehaviors, mDimensionRatio, ...).
package widgets;

public class ConstraintWidget {
    public enum DimensionBehaviour { FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT }

    public DimensionBehaviour[] dimensionBehaviour = {DimensionBehaviour.FIXED, DimensionBehaviour.FIXED};
    public float dimensionRatio;
    public int[] matchConstraintDefault = new int[2];
    public boolean needsLayout;
    private int width;
    private int height;
    private int baseline;

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Unlike the library, width and height are not raised to a minimum size here.
     */
    public void setWidth(int w) { width = w; }
    public void setHeight(int h) { height = h; }
    public void setBaseline(int b) { baseline = b; }
    public int getBaselineDistance() { return baseline; }
}
