// Stand-in for Material's DropdownMenuEndIconDelegate (its fields are not public API).
package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class AccessibilityHolder {
    public AutoCompleteTextView autoCompleteTextView;
    public View iconView;
}
