// Stand-in for Material's ClearTextEndIconDelegate (package-private in material, not public API): the clear-text end icon of a text field.
package textfield;

import android.widget.EditText;

public class InputField {
    public EditText editText;
    public boolean endIconVisible;

    /** Shows the clear icon only while the field holds text. */
    public void refresh() {
        // Unlike Material, which also requires focus, focus is ignored here.
        endIconVisible = editText != null && editText.getText() != null && editText.getText().length() > 0;
    }
}
