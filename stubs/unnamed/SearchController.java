// Stand-in for the material text field's clear-text end icon: the field it clears and the filter it resets.
package unnamed;

import android.widget.EditText;

public class SearchController {
    public EditText searchField;

    public void resetFilter() {
    }
}
