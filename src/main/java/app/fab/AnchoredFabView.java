/*
 * Subclasses the material CircularRevealCardView without changes; the single-argument constructor
 * passes a null attribute set to the two-argument one, which hands both to the superclass.
 */
package app.fab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class AnchoredFabView extends CircularRevealCardView {
    public AnchoredFabView(@NonNull Context context) {
        this(context, null);
    }

    public AnchoredFabView(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
