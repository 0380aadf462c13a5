// Stand-in for the Smaato SDK's MRAID alert dialog controller (obfuscated, not served): a is the dialog shown.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

public class d_2 {
    public Dialog a;
}
