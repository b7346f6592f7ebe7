/*
 * Shows a two-button alert explaining that saving needs the storage permission. Go to settings
 * closes the dialog and opens the system details page for this app. Cancel only closes it.
 */
package com.ralsanix.girl.quotes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that saving needs the storage permission and offers the app's settings screen.
 */
public class SettingDialog {

    public static void showSettingDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("Saving your picture needs the storage permission. You can grant it in the app settings.")
                .setPositiveButton("Go to settings", (dialog, which) -> {
                    dialog.dismiss();
                    // A "package" Uri whose scheme-specific part is this app's package name makes
                    // the settings action open this app's own page rather than a list.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
