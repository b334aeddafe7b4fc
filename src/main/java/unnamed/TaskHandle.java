/*
 * Wraps a shown AlertDialog, its PIN field and two click listeners, so other code can read the
 * text, dismiss, cancel or confirm through one object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A shown PIN dialog. Its OK button runs this (ClickDispatcher kind 9) and keeps the dialog open
 * for the listener to decide; its cancel button cancels (kind 8).
 */
public final class TaskHandle implements Runnable {
    public final AlertDialog dialog;
    public final EditText input;
    public final DialogInterface.OnClickListener ok;
    public final DialogInterface.OnClickListener cancel;

    public TaskHandle(AlertDialog dialog, EditText input, DialogInterface.OnClickListener ok,
            DialogInterface.OnClickListener cancel) {
        this.dialog = dialog;
        this.input = input;
        this.ok = ok;
        this.cancel = cancel;
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    // Closes the dialog, then runs the cancel action if there is one.
    public final void cancel() {
        dialog.dismiss();
        // The negative-button constant is passed so the cancel listener gets the same arguments as
        // a real negative-button click.
        if (cancel != null) cancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

    // The PIN typed so far.
    public final String getText() {
        // Gives an empty string when nothing has been typed.
        return input.getText().toString();
    }

    @Override
    public final void run() {
        // ok must be non-null; only cancel is checked for null.
        ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
