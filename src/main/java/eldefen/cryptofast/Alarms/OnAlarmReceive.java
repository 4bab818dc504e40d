/*
 * A broadcast receiver that, when its alarm fires, posts a notification saying play is open again.
 * Tapping the notification starts LogoActivity, which runs the sign-in again. On Android O and
 * later, notifications need a channel, so the receiver creates one each time before posting.
 */
package eldefen.cryptofast.Alarms;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.eldefen.cryptofast.R;

import eldefen.cryptofast.Activities.LogoActivity;

/** The alarm set when the server asked the player to wait: tells the player that play is open again. */
public class OnAlarmReceive extends BroadcastReceiver {

    private static final String CHANNEL = "play";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists leaves that channel in place, so this call
        // can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 together with FLAG_UPDATE_CURRENT means the same PendingIntent is reused
        // across alarms.
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, LogoActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // With the fixed id 1, a later alarm replaces the earlier notification instead of adding
        // another. setAutoCancel removes the notification once it is tapped.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.play_open_again))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
