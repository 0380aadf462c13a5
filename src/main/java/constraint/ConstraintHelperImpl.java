/*
 * Constraint helper that only passes its layout node to the WidgetHelper constructor.
 */
package constraint;

public class ConstraintHelperImpl extends WidgetHelper {
    public ConstraintHelperImpl(WidgetNode layout) { super(layout); }
}
