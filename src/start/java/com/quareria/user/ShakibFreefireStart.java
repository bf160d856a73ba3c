/*
 * Prepares what the screen reads before building it: the server's URL goes into the Api preference
 * and an email into the User preference, both committed first. It then runs the main looper until
 * one of three outcomes shows, the list, the empty state or a finishing activity. Depending on
 * which one came, it prints one line per row, the two empty-state texts, or the last toast.
 */
package com.quareria.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.MatchServer;

/**
 * The start: Robolectric hosts the screen as Android would. It serves the data folder with the
 * match server stand-in, sets the inputs that the rest of the app sets (-Dtype, -Demail, -Ddata),
 * opens the screen and prints what a user sees. Not a test: run it with -Dtest=ShakibFreefireStart.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakibFreefireStart {
	
	@Test
	public void start() throws Exception {
		// -Ddata names the folder of table JSON files; a relative path resolves against the
		// working directory.
		MatchServer server = new MatchServer(new File(System.getProperty("data", "stubs/data")));
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Api", Activity.MODE_PRIVATE).edit().putString("Api", server.getUrl()).commit();
		app.getSharedPreferences("User", Activity.MODE_PRIVATE).edit().putString("Email", System.getProperty("email", "player@example.com")).commit();
		String type = System.getProperty("type", "Classic");
		ShakibFreefireActivity activity = Robolectric.buildActivity(ShakibFreefireActivity.class, new Intent(app, ShakibFreefireActivity.class).putExtra("Type", type)).setup().get();
		ExpandableListView list = activity.findViewById(R.id.ListView1);
		View empty = activity.findViewById(R.id.Tv1);
		// Up to 200 rounds of 25 ms, about five seconds, for the background HTTP answer to be
		// posted back; idle runs what has been posted to the main looper.
		for (int i = 0; i < 200 && list.getVisibility() != View.VISIBLE && empty.getVisibility() != View.VISIBLE && !activity.isFinishing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== Daily Matches, Type \"" + type + "\", from " + server.getUrl());
		if (list.getVisibility() == View.VISIBLE) {
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Each row is built afresh through the adapter with no view to reuse, so rows off
				// screen print too.
				View row = adapter.getView(i, null, list);
				String countdown = "";
				for (int id : new int[]{R.id.Day, R.id.Hourse, R.id.Minuet, R.id.Sec}) {
					// A hidden unit adds nothing, so a countdown with no hours prints days then
					// minutes.
					countdown += row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "";
				}
				System.out.println(text(row, R.id.Title) + " | fee " + text(row, R.id.Fee) + " | " + text(row, R.id.Spots) + " | " + (text(row, R.id.textview7) + " " + countdown).trim() + " | [" + text(row, R.id.Tv7).trim() + "]");
			}
		}
		else if (empty.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) empty).getText() + " - " + ((TextView) activity.findViewById(R.id.Tv2)).getText());
		}
		else {
			// Neither list nor empty state: the last toast and the finishing flag tell why the
			// screen closed.
			System.out.println(ShadowToast.getTextOfLatestToast() + " - the screen closed: " + activity.isFinishing());
		}
		server.stop();
	}
	
	private static String text(View _row, int _id) {
		return ((TextView) _row.findViewById(_id)).getText().toString();
	}
}
