// Stand-in for the profileinstaller library's ProfileInstallReceiver: a receiver that reports a result code.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No profile is installed here.
    }
}
