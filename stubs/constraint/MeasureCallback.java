// Stand-in for ConstraintLayout-core's BasicMeasure.Measurer (ConstraintLayout's Measurer implements it):
// measures one widget into the shared Measure.
package constraint;

public interface MeasureCallback {
    void measure(widgets.ConstraintWidget widget, ConstraintMeasurer.Measure measure);
}
