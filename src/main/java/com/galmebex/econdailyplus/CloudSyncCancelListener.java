/*
 * The cancel handler for the cloud sync login dialog that SettingSwitchListener shows. It
 * dismisses the dialog and unchecks the fragment's cloud switch, which notifies the switch's
 * change listener again.
 */
package com.galmebex.econdailyplus;

import android.content.DialogInterface;

public final class CloudSyncCancelListener implements DialogInterface.OnCancelListener {
   public final SettingSwitchListener switchListener;

   public CloudSyncCancelListener(SettingSwitchListener switchListener) {
      this.switchListener = switchListener;
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      dialogInterface.dismiss();
      this.switchListener.fragment.cloudSwitch.setChecked(false);
   }
}
