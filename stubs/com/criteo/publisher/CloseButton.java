// Stand-in for the Criteo SDK's close button view (not served).
package com.criteo.publisher;

import android.content.Context;
import android.view.View;

public class CloseButton extends View {
    public CloseButton(Context context) {
        super(context);
    }
}
