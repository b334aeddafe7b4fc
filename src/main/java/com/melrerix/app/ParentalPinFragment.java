/*
 * Shows the screen for creating or changing the parental PIN. It puts the parental-control title
 * in the host activity's header, picks the create or change heading from the "mode" argument, and
 * hands both PIN fields, the error label and the change flag to a PinSaveListener on the save
 * view.
 */
package com.melrerix.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.PinSaveListener;

/** شاشة إعداد الرمز (إنشاء أول مرة) أو تغييره. */
public class ParentalPinFragment extends Fragment {

    public ParentalPinFragment() {
        super(R.layout.fragment_parental_pin);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The header is only updated when the host is a NavHostActivity and its title view exists;
        // any other host is left untouched.
        if (getActivity() instanceof NavHostActivity) {
            NavHostActivity activity = (NavHostActivity) getActivity();
            String title = getString(R.string.parental_control);
            TextView headerTitle = activity.titleView;
            if (headerTitle != null) {
                headerTitle.setText(title == null ? "" : title);
            }
        }

        Bundle args = getArguments();
        // Only the exact value "change" selects change mode. Missing arguments, a null mode or
        // "create" all give create mode.
        boolean changeMode = args != null && "change".equals(args.getString("mode"));

        TextView pinTitle = view.findViewById(R.id.pin_title);
        pinTitle.setText(changeMode ? R.string.parental_change_pin_title : R.string.parental_create_pin_title);

        EditText pinInput = view.findViewById(R.id.pin_input);
        EditText pinConfirm = view.findViewById(R.id.pin_confirm);
        TextView pinError = view.findViewById(R.id.pin_error);
        View pinSave = view.findViewById(R.id.pin_save);

        pinSave.setOnClickListener(new PinSaveListener(this, pinInput, pinConfirm, pinError, changeMode));
    }

}
