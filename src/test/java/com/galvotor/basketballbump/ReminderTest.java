/*
 * Checks the reminder alarms MainActivity schedules and how MyReceiver turns an alarm intent into
 * a notification. received() calls onReceive directly with the application context, then reads the
 * notification posted under the intent's id extra, or 0 when it has none.
 */
package com.galvotor.basketballbump;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	final Context context = RuntimeEnvironment.getApplication();

	int alarms() {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
				.getScheduledAlarms().size();
	}

	Notification received(Intent intent) {
		new MyReceiver().onReceive(context, intent);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getNotification(intent.getIntExtra("id", 0));
	}

	@Test
	public void alarmsAreScheduledOnceAndNoneWhileOff() {
		MainActivity game = MainActivityTest.launch();
		assertTrue(game.isNotificationOn());
		game.setNotificationAlarm(false);
		// Six alarms should be scheduled, and a second call with true must not add more.
		assertEquals(6, alarms());
		game.setNotificationAlarm(true);
		assertEquals(6, alarms());

		// The off setting should survive a relaunch, and the count falls from six to zero, so the
		// alarms scheduled before must be gone as well.
		game.setNotificationStatus(false);
		game = MainActivityTest.launch();
		assertFalse(game.isNotificationOn());
		game.setNotificationAlarm(false);
		assertEquals(0, alarms());
	}

	@Test
	public void alarmIsDeliveredAsNotification() {
		Notification n = received(new Intent(context, MyReceiver.class).putExtra("id", 3));
		assertEquals("Basketball Bump", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(MyReceiver.text[3], n.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void textFollowsTheIdAndFallsBackAtTheEnds() {
		// Ids 1 to 5 should pick the same index of MyReceiver.text, and 6 should fall back to
		// text[5]; an intent with no id gets text[0].
		for (int id = 1; id <= 6; id++)
			assertEquals(MyReceiver.text[Math.min(id, 5)], received(new Intent().putExtra("id", id))
					.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MyReceiver.text[0], received(new Intent()).extras.getString(Notification.EXTRA_TEXT));
	}
}
