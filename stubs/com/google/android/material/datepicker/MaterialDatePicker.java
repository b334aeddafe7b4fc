// Stand-in for Material's MaterialDatePicker, as far as a click handler calls it.
package com.google.android.material.datepicker;

public class MaterialDatePicker {

    // Dismisses the picker; nothing shows one in this app.
    public final void dismiss() {
    }
}
