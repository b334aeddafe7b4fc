/*
 * Builds and shows a PIN entry dialog and returns a TaskHandle that holds the dialog, its field
 * and both actions. The button listeners are installed after show, since getButton returns the
 * buttons only once the dialog is shown. Routing them through ClickDispatcher keeps the dialog
 * open on OK.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.melrerix.app.R;

/**
 * Shows the PIN dialog: title, message, a PIN field, OK and cancel.
 */
public final class DialogHelper {

    /**
     * With a cancel action the dialog can only be left through its buttons; without one, back
     * closes it too.
     */
    public static TaskHandle showPinDialog(Context context, String title, String message,
            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        EditText input = new EditText(context);
        // Numeric password input brings up a number keypad and masks the digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint(R.string.parental_pin_hint);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(R.string.parental_ok, null)
                .setNegativeButton(R.string.parental_cancel, null)
                .setCancelable(cancel == null)
                .show();
        TaskHandle handle = new TaskHandle(dialog, input, ok, cancel);
        // The buttons' own listeners replace the builder's, so OK does not close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(9, handle));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ClickDispatcher(8, handle));
        return handle;
    }
}
