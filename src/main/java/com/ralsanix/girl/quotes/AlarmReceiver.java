/*
 * Turns the daily alarm broadcast into a notification. It reads the saved quote text from shared
 * preferences and makes sure the notification channel exists. It then builds a notification whose
 * tap brings MainActivity to the front.
 */
package com.ralsanix.girl.quotes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralsanix.girl.quotes.Activity.MainActivity;

/**
 * Receives the daily alarm set by MainActivity and posts the stored quote of the day as a
 * notification that opens MainActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String CHANNEL_ID = "quote_of_the_day";
    /**
     * A fixed id means each new alarm replaces the notification already shown instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preferences file name must match the one MainActivity writes pref_quote to. If
        // nothing was saved, the fallback text is shown.
        SharedPreferences pref = context.getSharedPreferences(MainActivity.VERSION_NUMBER, Context.MODE_PRIVATE);
        String quote = pref.getString("pref_quote", "No quote for the Day");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists does not make a
        // second one, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Quote of the Day",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent open = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the activity is started from a receiver's context, not from
        // an activity. CLEAR_TOP removes activities stacked above an existing MainActivity.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_UPDATE_CURRENT
        // reuses the one PendingIntent for request code 0 with the current intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Quote of the Day")
                .setContentText(quote)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(quote))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
