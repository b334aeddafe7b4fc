/*
 * Single-method callback that is handed one boolean on or off state.
 */
package unnamed;

public interface ToggleListener {

    void onToggled(boolean isOn);
}
