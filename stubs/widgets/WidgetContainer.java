// Stand-in for ConstraintLayout-core's ConstraintWidgetContainer: children, minimums, optimisation level,
// the dependency graph flag, and a layout pass that counts its runs.
package widgets;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    public final ArrayList<ConstraintWidget> children = new ArrayList<>();
    public final DependencyGraph dependencyGraph = new DependencyGraph();
    public int minWidth;
    public int minHeight;
    public int optimizationLevel;
    public int layoutCount;

    /**
     * Only counts; the library's pass positions and sizes the children.
     */
    public void layout() { layoutCount++; }

    public static class DependencyGraph {
        public boolean needsRebuild;
    }
}
