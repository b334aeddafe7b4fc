// Stand-in for Media3's PlayerControlView settings: the track chooser popup, its menus and player.
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

public final class TrackSelectionDialog {
    public PlaybackHandle player;
    public boolean expanded;
    public View anchor;
    public PopupWindow chooser;
    public SettingsMenu settingsMenu;
    public Object audioMenu;
    public Object videoMenu;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Resources getResources() {
        return anchor.getResources();
    }

    /**
     * Shows nothing, unlike Media3's control view, which opens the settings popup.
     */
    public void showPopup(Object menu, View anchor) {
    }

    // Stand-in for Media3's SettingsAdapter: the labels of the settings rows.
    public static final class SettingsMenu {
        public String[] names;
    }
}
