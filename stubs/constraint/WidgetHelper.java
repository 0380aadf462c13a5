// Stand-in for ConstraintLayout-core's helper base: keeps the layout it helps.
package constraint;

public class WidgetHelper {
    public final WidgetNode layout;

    public WidgetHelper(WidgetNode layout) { this.layout = layout; }
}
