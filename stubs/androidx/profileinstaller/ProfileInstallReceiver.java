// Stand-in for the profileinstaller library's ProfileInstallReceiver: a broadcast receiver whose result code TaggedWrapper sets; its onReceive installs no profile.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {

    /**
     * No result code is set either, unlike the library's receiver.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // No profile is installed here.
    }
}
