/*
 * Routes one shared click callback to one of many actions, chosen by an integer kind fixed at
 * construction, and casts the target to whatever type that branch expects. Most branches make a
 * single call on the target. The larger ones toggle password masking, flip a key in a set, save
 * parental protection sets under a shared lock, rewrite player track-selection settings, or drive
 * overflow popups and animations. Kind and target must agree, because each cast happens only when
 * the click arrives.
 */
package unnamed;

import android.view.View;

import com.melrerix.app.BaseListFragment;
import com.melrerix.app.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.List;
import java.util.Set;

/**
 * Click listener that picks its action and the type of its target from a kind index.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Selects the switch branch in onClick; any value no case matches, including negatives, falls
     * to the overflow animation branch.
     */
    public final int kind;
    /**
     * Cast on every click to the type the kind's branch needs, so a mismatch shows up as a
     * ClassCastException then, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without checking them; since both fields are final, the pair is fixed for
     * the listener's life.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                ((BaseListFragment) target).loadContent();
                break;
            case 1: {
                SearchController controller = (SearchController) target;
                // With no field attached the click does nothing at all, not even resetFilter.
                if (controller.searchField != null) {
                    android.text.Editable editable = controller.searchField.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    controller.resetFilter();
                }
                break;
            }
            case 3:
                ((MaterialDatePicker) target).dismiss();
                throw null;
            case 4:
                ((SettingsRowHolder) target).switchView.toggle();
                break;
            case 9:
                ((Runnable) target).run();
                break;
            case 8:
                ((TaskHandle) target).cancel();
                break;
            case 5: {
                SelectionController controller = (SelectionController) target;
                if (controller.selectedItem != null) {
                    ProtectedKeyStore keyStore = controller.keyStore;
                    // A key already in the set is removed and an absent one is added, so two
                    // clicks restore the original set.
                    if (((Set) keyStore.keys).contains(controller.selectedItem.key)) {
                        ((Set) keyStore.keys).remove(controller.selectedItem.key);
                    } else {
                        ((Set) keyStore.keys).add(controller.selectedItem.key);
                    }
                    controller.refresh();
                }
                break;
            }
            case 2:
                ((Presenter) target).refresh();
                break;
            case 7: {
                PasswordFieldController controller = (PasswordFieldController) target;
                if (controller.field != null) {
                    // The caret end is read before the transformation is swapped and put back
                    // after it, so the toggle keeps the caret where it was; -1 means no selection,
                    // and that value is not restored.
                    int pos = controller.field.getSelectionEnd();
                    // Only a PasswordTransformationMethod counts as masked; any other method, or
                    // none, counts as visible and gets masked on this click.
                    boolean password = controller.field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod;
                    if (password) {
                        controller.field.setTransformationMethod(null);
                    } else {
                        controller.field.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
                    }
                    if (pos >= 0) {
                        controller.field.setSelection(pos);
                    }
                    controller.updateState();
                }
                break;
            }
            case 6: {
                com.melrerix.app.ParentalSettingsFragment fragment = (com.melrerix.app.ParentalSettingsFragment) target;
                // No state yet counts as no list, which makes the save below skip.
                ListHolder stateValue2 = fragment.viewModel.state.getValue();
                List items = stateValue2 == null ? null : (List) stateValue2.data;
                if (items != null && fragment.viewModel.blockedIds != null) {
                    android.content.Context ctx = fragment.requireContext();
                    com.melrerix.app.ParentalViewModel viewModel = fragment.viewModel;
                    java.util.HashSet blocked = viewModel.blockedIds;
                    java.util.HashSet groups = new java.util.HashSet();
                    java.util.HashSet ids = viewModel.blockedIds;
                    if (ids != null) {
                        // a group counts as protected when all of its members are blocked
                        for (ProtectedItem item : (List<ProtectedItem>) items) {
                            java.util.HashSet hiddenIds = viewModel.blockedIds;
                            List members = item.members;
                            // For example, a group with three members that are all in blockedIds
                            // gets its key added, while two of three, or an empty member list,
                            // leaves it out.
                            if (!members.isEmpty() && item.countIn(hiddenIds) == members.size()) {
                                groups.add(item.key);
                            }
                        }
                    }
                    // The shared sets are loaded, cleared and refilled while holding the lock, so
                    // other code that locks on it never sees them half replaced.
                    synchronized (ParentalPinGate.LOCK) {
                        ParentalPinGate.load(ctx);
                        java.util.HashSet keys = ParentalPinGate.protectedKeys;
                        keys.clear();
                        if (blocked != null) {
                            keys.addAll(blocked);
                        }
                        java.util.HashSet protectedGroups = ParentalPinGate.protectedGroups;
                        protectedGroups.clear();
                        protectedGroups.addAll(groups);
                        android.content.SharedPreferences sp = ctx.getApplicationContext()
                                .getSharedPreferences("fathi_parental_control", 0);
                        // Copies are stored so that later changes to the in-memory sets do not
                        // alter the sets handed to the editor; apply writes to disk
                        // asynchronously.
                        sp.edit()
                                .putStringSet("protected_keys", new java.util.HashSet(keys))
                                .putStringSet("protected_groups", new java.util.HashSet(protectedGroups))
                                .apply();
                    }
                    // Duration 0 is Toast.LENGTH_SHORT.
                    android.widget.Toast.makeText(fragment.requireContext(), R.string.parental_saved, 0).show();
                    // A failed navigation lookup is swallowed, since the data is already saved and
                    // the toast already shown.
                    try {
                        Checks.findNavController(fragment).navigateUp();
                    } catch (IllegalStateException ignored) {
                    }
                }
                break;
            }
            case 10: {
                TrackSelectionDialog dialog = (TrackSelectionDialog) target;
                boolean expanded = dialog.expanded;
                // Each click flips the current state, so an expanded dialog collapses and a
                // collapsed one expands.
                dialog.setExpanded(!expanded);
                break;
            }
            case 11: {
                TrackSelectionDialog dialog = ((TrackSelectionHolder) target).dialog;
                if (dialog.player != null && ((CommandPlayer) dialog.player)
                        .hasCommand(29)) {
                    TrackSelectionSettings params = ((PlaybackEngine) dialog.player)
                            .trackParameters();
                    PlaybackHandle player = dialog.player;
                    TrackSelectionSettingsBuilder builder = new TrackSelectionSettingsBuilder(params);
                    builder.setSelectionMode(1);
                    builder.setOverrideMode(1);
                    TrackSelectionSettings result = new TrackSelectionSettings(builder);
                    ((PlaybackEngine) player).setTrackParameters(result);
                    String autoLabel = dialog.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) dialog.settingsMenu.names)[1] = autoLabel;
                    dialog.chooser.dismiss();
                }
                break;
            }
            case 13: {
                TrackSelectionDialog dialog = ((TrackSelectionHolder) target).dialog;
                // Same guard as kind 11, but this builder sets mode 3, clears all overrides and
                // resets rendererIndex and selectedTrackIndex before the result is applied.
                if (dialog.player != null && ((CommandPlayer) dialog.player)
                        .hasCommand(29)) {
                    TrackSelectionSettings params = ((PlaybackEngine) dialog.player)
                            .trackParameters();
                    PlaybackHandle player = dialog.player;
                    TrackSelectionSettingsBuilder builder = new TrackSelectionSettingsBuilder(params);
                    builder.setSelectionMode(3);
                    builder.rendererIndex = -3;
                    builder.clearOverrides();
                    builder.selectedTrackIndex = 0;
                    TrackSelectionSettings result = new TrackSelectionSettings(builder);
                    ((PlaybackEngine) player).setTrackParameters(result);
                    dialog.chooser.dismiss();
                }
                break;
            }
            case 12: {
                TrackSelectionDialog dialog = ((OverflowMenuHolder) target).dialog;
                int index = ((OverflowMenuHolder) target).currentIndex();
                View anchor = dialog.anchor;
                // Index 0 opens the audioMenu popup at the anchor, 1 opens the videoMenu popup,
                // and any other index closes the chooser.
                if (index == 0) {
                    dialog.showPopup(dialog.audioMenu, anchor);
                } else if (index == 1) {
                    dialog.showPopup(dialog.videoMenu, anchor);
                } else {
                    dialog.chooser.dismiss();
                }
                break;
            }
            default:
                OverflowAnimator animator = (OverflowAnimator) target;
                // Animations are reset first, and only the show or hide view ids then start one,
                // so a click from any other view just resets.
                animator.reset();
                if (view.getId() == R.id.exo_overflow_show) {
                    animator.showAnimator.start();
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    animator.hideAnimator.start();
                }
                break;
        }
    }
}
