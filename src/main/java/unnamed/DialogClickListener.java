/*
 * Dialog button handler for list screens, chosen by kind. Kind 0 on an unverified
 * ParentalSettingsFragment checks the PIN and reveals the list. On any other target, or once
 * verified, kind 0 posts BaseListFragment.loadContent as a retry. Kind 1 navigates up.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.melrerix.app.BaseListFragment;
import com.melrerix.app.ParentalSettingsFragment;
import com.melrerix.app.R;

/**
 * Buttons of a list screen's dialogs: kind 0 is OK or retry, kind 1 is cancel or back.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Once verified, the same fragment's OK falls through to the retry branch, where
                // the target is cast to BaseListFragment.
                if (target instanceof ParentalSettingsFragment && !((ParentalSettingsFragment) target).viewModel.verified) {
                    // The settings' PIN dialog: a right PIN shows the list, a wrong one says so and
                    // the dialog stays for another try.
                    ParentalSettingsFragment fragment = (ParentalSettingsFragment) target;
                    TaskHandle handle = fragment.dialog2;
                    // The PIN comes from the dialog handle's text. The verified flag set next
                    // makes later OK clicks take the retry path.
                    if (ParentalPinGate.checkPin(fragment.requireContext(), handle.getText())) {
                        handle.dismiss();
                        fragment.viewModel.verified = true;
                        // The list and the bottom bar are made visible before setUpList fills the
                        // list.
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.bottomBar.setVisibility(View.VISIBLE);
                        fragment.setUpList();
                    } else {
                        // The field is cleared so the next try starts empty; the dialog is not
                        // dismissed.
                        handle.input.setText("");
                        Toast.makeText(fragment.requireContext(), R.string.parental_wrong_pin, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Retry, posted: the dialog dismisses itself after this click, so an answer that
                    // comes at once (still offline) must find it gone to show it again.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(((BaseListFragment) target)::loadContent);
                }
                break;
            case 1:
                // Back or cancel leaves the screen.
                Checks.findNavController((BaseListFragment) target).navigateUp();
                break;
        }
    }
}
