// Stand-in for Material's MaterialCalendar selector toggle (package-private internals of material, not public API).
package com.google.android.material.datepicker;

public class r_2 {
    public boolean yearSelectorShown;

    /** Switches between the day and the year selector. */
    public void d() {
        yearSelectorShown = !yearSelectorShown;
    }
}
