/*
 * Holds a mode, flags and a copy of a string list.
 */
package webkit.messaging;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListBundle {
    public final ArrayList items = new ArrayList();
    public final int mode;
    public final int flags;

    public ListBundle(int mode, @NonNull List<String> list, int flags) {
        this.mode = mode;
        // Copies the entries, so later changes to the caller's list don't reach items; a null list
        // throws.
        this.items.addAll(list);
        this.flags = flags;
    }
}
