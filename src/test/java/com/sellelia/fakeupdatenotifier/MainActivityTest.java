/*
 * Drives MainActivity under Robolectric by filling the title field, clicking the update button and
 * reading back what the shadow notification manager recorded. It checks the title, the body text,
 * the two actions, the fallback text for an empty field, and how the endless checkbox changes the
 * notification count.
 */
package com.sellelia.fakeupdatenotifier;

import static android.app.Notification.EXTRA_TEXT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonPostsUpdateNotification() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The shadow records each notification the activity posts, keyed by id, so the test can
        // count and read them.
        ShadowNotificationManager posted = shadowOf(activity.getSystemService(NotificationManager.class));
        EditText field = (EditText) activity.findViewById(R.id.contentTitle);
        View button = activity.findViewById(R.id.updateButton);
        field.setText("Version 2.0");
        button.performClick();
        button.performClick();
        // Two clicks still leave one notification, so the repeat click reuses id 1 and replaces
        // the first.
        assertEquals(1, posted.size());
        Notification notification = posted.getNotification(1);
        assertEquals(activity.getString(R.string.sys_update_bold), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Version 2.0", notification.extras.getString(EXTRA_TEXT));
        assertEquals(2, notification.actions.length);
        // The second action must launch an activity rather than a service or broadcast.
        assertEquals(true, notification.actions[1].actionIntent.isActivity());

        field.setText("");
        button.performClick();
        // With an empty field the body falls back to the small update string, still under id 1.
        assertEquals(activity.getString(R.string.sys_update_small), posted.getNotification(1).extras.getString(EXTRA_TEXT));

        activity.endlessNotificationsBox.setChecked(true);
        button.performClick();
        button.performClick();
        // With the box checked, each click adds a new notification beside the existing one: 1 + 2
        // = 3.
        assertEquals(3, posted.size());
    }
}
