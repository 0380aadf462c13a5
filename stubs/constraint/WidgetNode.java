// Stand-in for ConstraintLayout-core's widget container that a helper is built on.
package constraint;

public class WidgetNode extends widgets.WidgetContainer {
}
