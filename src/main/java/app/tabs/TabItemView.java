/*
 * A View that only reads the TabItem text, icon and layout attributes from XML into final fields
 * when it is constructed. The one-argument constructor passes a null attribute set.
 */
package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;

public class TabItemView extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int layoutResId;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);
        text = a.getText(R.styleable.TabItem_android_text);
        // Null when the attribute is not set.
        icon = a.getDrawable(R.styleable.TabItem_android_icon);
        // 0 when no layout attribute is given.
        layoutResId = a.getResourceId(R.styleable.TabItem_android_layout, 0);
        // The typed array is recycled after all three reads; the fields already hold their values.
        a.recycle();
    }
}
