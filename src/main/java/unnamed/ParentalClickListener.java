/*
 * Handles OK on the PIN dialog for a protected channel. It reads the typed text from the
 * fragment's parentalDialog handle and checks it with ParentalPinGate.checkPin. On a match it
 * dismisses the dialog and starts playback of item at url.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melrerix.app.BaseListFragment;
import com.melrerix.app.R;

/**
 * OK of a protected channel's PIN prompt (kind 1): the right PIN plays the channel, a wrong one
 * says so and the prompt stays.
 */
public final class ParentalClickListener implements DialogInterface.OnClickListener {
    public final BaseListFragment fragment;
    public final ChannelEntry item;
    public final String url;
    public final int kind;

    public ParentalClickListener(BaseListFragment fragment, ChannelEntry item, String url, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // The handle is read from the fragment at click time, so it must be set before the
                // dialog can be confirmed.
                TaskHandle handle = fragment.parentalDialog;
                if (ParentalPinGate.checkPin(fragment.requireContext(), handle.getText())) {
                    handle.dismiss();
                    fragment.startPlayer(item, url);
                } else {
                    // A wrong PIN clears the input so the next attempt starts empty.
                    handle.input.setText("");
                    Toast.makeText(fragment.requireContext(), R.string.parental_wrong_pin, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
