/*
 * Validates and saves a new parental PIN from the PIN screen, then opens the parental settings.
 * The entry must be non-empty and equal the confirmation exactly, with no trimming. A failed check
 * shows its message in the error view and stops. On success the PIN is stored through
 * ParentalPinGate.savePin and the settings open with verified true, while the NavOptions pop the
 * PIN screen inclusively.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;

import com.melrerix.app.R;

/**
 * Save of the PIN screen: an empty PIN or a confirmation that differs shows its error in
 * pin_error; otherwise the PIN is stored (creation and change alike) and the settings open.
 */
public final class PinSaveListener implements View.OnClickListener {
    public final Fragment fragment;
    public final EditText pinInput;
    public final EditText pinConfirm;
    public final TextView pinError;
    public final boolean changeMode;

    public PinSaveListener(Fragment fragment, EditText pinInput, EditText pinConfirm, TextView pinError, boolean changeMode) {
        this.fragment = fragment;
        this.pinInput = pinInput;
        this.pinConfirm = pinConfirm;
        this.pinError = pinError;
        this.changeMode = changeMode;
    }

    @Override
    public final void onClick(View view) {
        String pin = pinInput.getText().toString();
        String confirm = pinConfirm.getText().toString();
        // Example: "" fails here; "1234" with confirmation "1243" fails the next check.
        if (pin.isEmpty()) {
            showError(R.string.parental_pin_empty);
            return;
        }
        if (!pin.equals(confirm)) {
            showError(R.string.parental_pin_mismatch);
            return;
        }
        // Hides any earlier error before leaving the screen.
        pinError.setVisibility(View.GONE);
        ParentalPinGate.savePin(fragment.requireContext(), pin);

        // The PIN was just typed, so the settings open without asking it again; the PIN screen
        // leaves the back stack.
        Bundle args = new Bundle();
        args.putBoolean("verified", true);
        // A navigation the controller rejects with IllegalArgumentException is ignored; the PIN is
        // already saved by then.
        try {
            Checks.findNavController(fragment).navigate(R.id.parentalSettingsFragment, args,
                    new NavOptions(false, false, R.id.parentalPinFragment, true, false, -1, -1, -1, -1));
        } catch (IllegalArgumentException ignored) { }
    }

    /**
     * Shows the given string resource in pinError and makes it visible.
     */
    public final void showError(int message) {
        pinError.setText(message);
        pinError.setVisibility(View.VISIBLE);
    }
}
