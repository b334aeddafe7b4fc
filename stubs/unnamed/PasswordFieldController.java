// Stand-in for the material text field's password-toggle end icon: the field it masks and its icon state.
package unnamed;

import android.widget.EditText;

public class PasswordFieldController {
    public EditText field;

    public void updateState() {
    }
}
