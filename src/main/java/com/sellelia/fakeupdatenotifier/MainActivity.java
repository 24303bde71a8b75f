/*
 * Posts a notification styled as a system update, with two actions that both reopen this activity.
 * onCreate builds the shared PendingIntent and actions once, while each button click reads the
 * text field and checkbox at that moment and posts a fresh notification.
 */
package com.sellelia.fakeupdatenotifier;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class MainActivity extends AppCompatActivity {

    /**
     * Read on every click rather than at setup, so toggling it affects the next notification
     * posted.
     */
    CheckBox endlessNotificationsBox;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        endlessNotificationsBox = (CheckBox) findViewById(R.id.endlessCheck);

        // Both actions share this one intent, so tapping either notification button opens
        // MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);

        NotificationCompat.Action updateLaterAction = new NotificationCompat.Action.Builder(R.drawable.ic_later, getString(R.string.update_later), pendingIntent).build();
        NotificationCompat.Action updateNowAction = new NotificationCompat.Action.Builder(R.drawable.ic_start_now, getString(R.string.download_now), pendingIntent).build();

        final EditText contentTitleField = (EditText) findViewById(R.id.contentTitle);
        Button updateButton = (Button) findViewById(R.id.updateButton);

        updateButton.setOnClickListener(view -> {
            String contentText = contentTitleField.getText().toString();
            // An empty field falls back to the default string resource, so the text line is never
            // blank.
            if (contentText.isEmpty()) {
                contentText = getString(R.string.sys_update_small);
            }

            // The builder is created per click, so each notification carries the text typed at
            // that moment.
            NotificationCompat.Builder notificationBuilder = new android.support.v7.app.NotificationCompat.Builder(MainActivity.this)
                    .setContentTitle(getString(R.string.sys_update_bold))
                    .setContentText(contentText)
                    .setSmallIcon(R.drawable.ic_updater)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),R.mipmap.update))
                    .addAction(updateLaterAction)
                    .addAction(updateNowAction);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // A random id per click makes notifications stack instead of replacing each other
            int id = (endlessNotificationsBox.isChecked()) ? (int) (Math.random() * Integer.MAX_VALUE) : 1;

            // With the fixed id 1, each post replaces the previous one. Random ids fall in the
            // range 0 to Integer.MAX_VALUE minus 1, and a repeated id replaces the earlier
            // notification.
            notificationManager.notify(id, notificationBuilder.build());
        });

    }
}
