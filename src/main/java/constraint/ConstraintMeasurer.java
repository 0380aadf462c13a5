/*
 * Measures constraint widgets and lays out a container through one reused Measure object and a
 * list of widgets that match constraints. measureWidget loads the Measure from a widget, hands it
 * to a MeasureCallback, and writes the returned size, baseline and layout flag back onto the
 * widget. layoutChild sizes a container and then runs layout on the root container given at
 * construction. collectMatchWidgets rebuilds the match list from a container's children and flags
 * that container's dependency graph for rebuild. measureWidget and layoutChild share the same
 * Measure instance, so its contents are valid only until the next measurement.
 */
package constraint;


import java.util.ArrayList;

import widgets.ConstraintWidget.DimensionBehaviour;
import widgets.WidgetContainer;

public class ConstraintMeasurer {
    /**
     * Filled only by collectMatchWidgets. It holds each child that has MATCH_CONSTRAINT in at
     * least one dimension.
     */
    public final ArrayList matchConstraintWidgets;
    public final WidgetContainer constraintLayout;
    /**
     * Overwritten by every measureWidget call. Callers must read it before measuring again.
     */
    public final Measure measure;

    /**
     * Returns whatever the callback leaves in measure.measured. That flag is reset to false first,
     * so a callback that never sets it makes this return false.
     */
    public final boolean measureWidget(int layoutPass, widgets.ConstraintWidget constraintWidget, MeasureCallback measurer) {
        Measure measure = this.measure;
        measure.horizontalBehavior = constraintWidget.dimensionBehaviour[0];
        measure.verticalBehavior = constraintWidget.dimensionBehaviour[1];
        measure.width = constraintWidget.getWidth();
        measure.height = constraintWidget.getHeight();
        measure.measured = false;
        measure.layoutPass = layoutPass;
        boolean verticalRatio = true;
        boolean horizontalMatch = measure.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = measure.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && constraintWidget.dimensionRatio > 0.0f;
        // Sets verticalRatio to true only when the vertical behaviour is MATCH_CONSTRAINT and the
        // ratio is positive. This mirrors how horizontalRatio is computed.
        if (!verticalMatch || !(constraintWidget.dimensionRatio > 0.0f)) {
            verticalRatio = false;
        }
        int[] matchDefaults = constraintWidget.matchConstraintDefault;
        // A ratio-driven dimension whose match default equals 4 is handed to the callback as
        // FIXED. For example, with horizontal MATCH_CONSTRAINT, ratio 1.5 and
        // matchConstraintDefault[0] == 4, horizontalBehavior becomes FIXED. With a default of 0 it
        // stays MATCH_CONSTRAINT.
        if (horizontalRatio && matchDefaults[0] == 4) {
            measure.horizontalBehavior = DimensionBehaviour.FIXED;
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            measure.verticalBehavior = DimensionBehaviour.FIXED;
        }
        // The callback reads the behaviours and current size and must fill measuredWidth,
        // measuredHeight, baseline, needsLayout and measured.
        measurer.measure(constraintWidget, measure);
        constraintWidget.setWidth(measure.measuredWidth);
        constraintWidget.setHeight(measure.measuredHeight);
        constraintWidget.needsLayout = measure.needsLayout;
        constraintWidget.setBaseline(measure.baseline);
        // Clears the pass number so the shared Measure does not carry a stale pass into a later
        // call.
        measure.layoutPass = 0;
        return measure.measured;
    }

    /**
     * Sizes the given container, but the layout call runs on constraintLayout, the root from
     * construction. These can be different objects.
     */
    public final void layoutChild(WidgetContainer container, int optimizationLevel, int width, int height) {
        int savedMinWidth = container.minWidth;
        int savedMinHeight = container.minHeight;
        // The minimums are zeroed while the new width and height are set, and restored afterwards.
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        // A negative saved minimum is restored as 0. For example, a saved -5 becomes 0 and a saved
        // 20 stays 20.
        if (savedMinWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = savedMinHeight;
        }
        WidgetContainer root = this.constraintLayout;
        root.optimizationLevel = optimizationLevel;
        root.layout();
    }

    /**
     * Rebuilds the list from scratch. A child that matches constraints in both dimensions is still
     * added only once, because the two checks are joined by ||.
     */
    public final void collectMatchWidgets(WidgetContainer container) {
        this.matchConstraintWidgets.clear();
        int size = container.children.size();
        for (int i = 0; i < size; i++) {
            widgets.ConstraintWidget constraintWidget = (widgets.ConstraintWidget) container.children.get(i);
            DimensionBehaviour dimensionBehaviour = constraintWidget.dimensionBehaviour[0];
            DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
            if (dimensionBehaviour == matchConstraint || constraintWidget.dimensionBehaviour[1] == matchConstraint) {
                this.matchConstraintWidgets.add(constraintWidget);
            }
        }
        // The rebuild flag is set even when no child matched or the container has no children.
        container.dependencyGraph.needsRebuild = true;
    }

    public ConstraintMeasurer(WidgetContainer container) {
        this.matchConstraintWidgets = new ArrayList();
        this.measure = new Measure();
        this.constraintLayout = container;
    }

    /**
     * Mutable carrier passed between measureWidget and the callback. The first six fields are
     * inputs and the rest are results.
     */
    public static class Measure {
        public DimensionBehaviour horizontalBehavior;
        public DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measured;
        public int baseline;
        public boolean needsLayout;
        public int layoutPass;
    }
}
