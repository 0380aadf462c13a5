// Stand-in for Material's DropdownMenuEndIconDelegate.isEditable (not public API).
package dropdown;

import android.widget.EditText;

public final class ViewUtils {
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != 0;
    }
}
