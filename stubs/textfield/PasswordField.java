// Stand-in for Material's PasswordToggleEndIconDelegate (package-private in material): the show/hide password end icon.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordField {
    public EditText textView;
    public boolean passwordShown;

    /** Records whether the field currently shows its text in clear. */
    public void refresh() {
        passwordShown = textView != null && !(textView.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
