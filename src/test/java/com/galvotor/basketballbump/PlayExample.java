/*
 * main runs play through JUnitCore, prints each failure's trace and exits with 1 on any failure.
 * play launches the activity with window focus. It reads each space-separated call and looks up a
 * public MainActivity method by name and argument count. It turns each argument into that
 * parameter's type, invokes the method, drains the main looper, then prints the result, a new
 * toast and a started activity.
 */
package com.galvotor.basketballbump;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the Unity engine's part, which is not to be had here: launches MainActivity and calls the
 * methods that the game's scripts call, as given in -Dcalls ("name:arg1,arg2 name2 ..."), printing
 * what each returns and the toast or activity start that it caused. Not run by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(PlayExample.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup()
				.windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("> launched " + game.getClass().getSimpleName());
		// A missing or blank property gives one empty token, which the check below skips.
		for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
			if (call.isEmpty())
				continue;
			String name = call.split(":", 2)[0];
			// Limit -1 keeps empty trailing arguments, so "m:a," passes two arguments, the second
			// empty.
			String[] given = call.contains(":") ? call.split(":", 2)[1].split(",", -1) : new String[0];
			// Only name and count are matched, so among overloads with the same count the first
			// one that getMethods returns is used.
			Method method = find(name, given.length);
			if (method == null) {
				System.out.println("> " + call + ": no such method");
				continue;
			}
			Object[] values = new Object[given.length];
			Class<?>[] types = method.getParameterTypes();
			for (int i = 0; i < given.length; i++)
				values[i] = convert(given[i], types[i]);
			// Keeps the latest toast object, so that any toast created by the call counts as new,
			// even one repeating the same text.
			Toast before = ShadowToast.getLatestToast();
			Object returned = method.invoke(game, values);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("> " + call + " returned " + returned);
			if (ShadowToast.getLatestToast() != before)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			// Takes one started intent off the queue, so what an earlier call started is not
			// printed again.
			Intent started = shadowOf(game).getNextStartedActivity();
			if (started != null)
				System.out.println("  started: " + started + " " + started.getExtras());
		}
	}

	private static Method find(String name, int count) {
		for (Method method : MainActivity.class.getMethods())
			if (method.getName().equals(name) && method.getParameterCount() == count)
				return method;
		return null;
	}

	/**
	 * int, long and boolean arguments are parsed, and any other type gets the raw string; a bad
	 * number throws NumberFormatException, and parseBoolean gives false for anything but "true",
	 * ignoring case.
	 */
	private static Object convert(String value, Class<?> type) {
		if (type == int.class)
			return Integer.parseInt(value);
		if (type == long.class)
			return Long.parseLong(value);
		if (type == boolean.class)
			return Boolean.parseBoolean(value);
		return value;
	}
}
