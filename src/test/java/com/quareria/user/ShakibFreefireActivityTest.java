/*
 * Checks the daily-match screen against the file-backed match server. Each test writes
 * freefire.json and joiners.json through serve, opens the activity with a Type extra through open,
 * and asserts on rows taken with row(i). setUp points the Api and User preferences at the server
 * before any activity is built, and tearDown stops it. open waits by running the main looper,
 * because the match data arrives from a background OkHttp call that is posted back to the main
 * thread.
 */
package com.quareria.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import stubs.MatchServer;

@RunWith(RobolectricTestRunner.class)
public class ShakibFreefireActivityTest {
	
	/**
	 * The email in the User preference; only joiner records with it count as the user's.
	 */
	private static final String EMAIL = "player@example.com";
	/**
	 * A start far ahead, so its row is still counting down.
	 */
	private static final String FUTURE = "Time: 05/03/2030 At 08:30 AM";
	/**
	 * A start already past, so its row shows the started caption.
	 */
	private static final String PAST = "Time: 01/01/2024 At 09:00 AM";
	private File data;
	private MatchServer server;
	/**
	 * Kept so a test can stop and restart the activity opened last.
	 */
	private ActivityController<ShakibFreefireActivity> controller;
	private ShakibFreefireActivity activity;
	
	@Before
	public void setUp() throws Exception {
		// A new temp folder per test keeps one test's tables away from another's.
		data = Files.createTempDirectory("matches").toFile();
		server = new MatchServer(data);
		// The screen sends its request to the Api URL, so this must be committed before open
		// builds the activity.
		prefs("Api").putString("Api", server.getUrl()).commit();
		prefs("User").putString("Email", EMAIL).commit();
	}
	
	@After
	public void tearDown() {
		server.stop();
	}
	
	@Test
	public void listsOnlyOpenMatchesOfTheTypeElseTheEmptyState() throws Exception {
		// Row 2 has a result and row 3 another type, so of the three only row 1 is listed for
		// Classic.
		serve(new String[]{match("1", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO"), match("2", "Classic", "10", 50, 20, FUTURE, "Open", "Win", "NO"), match("3", "ClassicTour", "10", 50, 20, FUTURE, "Open", "NO", "NO")});
		open("Classic");
		assertEquals("Daily Matches", activity.getTitle().toString());
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("Match 1", text(row(0), R.id.Title));
		assertEquals(View.GONE, activity.findViewById(R.id.Tv1).getVisibility());
		assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.Bg2)).isRefreshing());
		// No served match has this type, so the animation and both empty-state texts show in place
		// of the list.
		open("Clash Squad Tour");
		assertEquals(View.GONE, list().getVisibility());
		for (int id : new int[]{R.id.Lottie1, R.id.Tv1, R.id.Tv2}) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}
	
	@Test
	public void postsBothTablesAndShowsTheEmptyStateOnAnAnswerThatIsNoJson() throws Exception {
		MockWebServer mock = new MockWebServer();
		// A plain-text body that can't parse as JSON.
		mock.enqueue(new MockResponse().setBody("Error"));
		prefs("Api").putString("Api", mock.url("/").toString()).commit();
		open("Classic");
		// takeRequest blocks until the screen's request has reached the mock server.
		RecordedRequest request = mock.takeRequest();
		assertEquals("POST", request.getMethod());
		String form = request.getBody().readUtf8();
		// The form names the two tables the server should return; the message argument prints the
		// body if the check fails.
		assertTrue(form, form.contains("table1=freefire") && form.contains("table2=joiners"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.Tv1).getVisibility());
		mock.shutdown();
	}
	
	@Test
	public void rowShowsFeeSpotsAndCountdown() throws Exception {
		// Two days and 1.5 to 2.5 minutes ahead: the countdown has no hours.
		long minute = (new Date().getTime() + 30000) / 60000 * 60000;
		// minute rounds now to the nearest whole minute by adding 30000 ms before the floor
		// division, and the format drops seconds: now at 10:00:40 becomes 10:01:00, so the start
		// reads 10:03, 2 min 20 s away.
		String soon = new SimpleDateFormat("'Time: 'dd/MM/yyyy' At 'hh:mm a", Locale.ENGLISH).format(new Date(minute + 2 * 86400000L + 120000));
		// Rows: free with 48 of 50 joined; full and already started; and the same morning and
		// evening start for the 12-hour check.
		serve(new String[]{match("1", "Classic", "0.00", 50, 48, soon, "Open", "NO", "NO"), match("2", "Classic", "20", 50, 50, PAST, "Open", "NO", "NO"), match("3", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO"), match("4", "Classic", "10", 50, 20, FUTURE.replace("AM", "PM"), "Open", "NO", "NO")});
		open("Classic");
		View free = row(0);
		assertEquals("Free", text(free, R.id.Fee));
		// A free match's fee is drawn in this fixed opaque green.
		assertEquals(0xFF4CAF50, ((TextView) free.findViewById(R.id.Fee)).getCurrentTextColor());
		assertEquals("৳500", text(free, R.id.Prize));
		// Spots left is total_player minus total_joiner, 50 - 48 = 2.
		assertEquals("Only 2 Spots Left", text(free, R.id.Spots));
		assertEquals("48/50", text(free, R.id.Joiner));
		ProgressBar progress = free.findViewById(R.id.Progress);
		// The bar's maximum is the player count and its progress the joiner count.
		assertEquals(50, progress.getMax());
		assertEquals(48, progress.getProgress());
		assertEquals("02d:", text(free, R.id.Day));
		assertEquals(View.GONE, free.findViewById(R.id.Hourse).getVisibility());
		assertEquals(View.VISIBLE, free.findViewById(R.id.Minuet).getVisibility());
		View full = row(1);
		assertEquals("৳20", text(full, R.id.Fee));
		assertEquals("No Spots Left! Match Is Full", text(full, R.id.Spots));
		// A past start swaps the caption and hides the countdown units.
		assertEquals("MATCH STARTED", text(full, R.id.textview7));
		assertEquals(View.GONE, full.findViewById(R.id.Day).getVisibility());
		// 08:30 PM starts 12 hours after 08:30 AM on the same day.
		int morning = Integer.parseInt(text(row(2), R.id.Hourse).substring(0, 2));
		// Hourse shows hours left within the day, so 12 more hours can wrap into a day: 15 left
		// for the morning gives (15 + 12) % 24 = 3 for the evening.
		assertEquals((morning + 12) % 24, Integer.parseInt(text(row(3), R.id.Hourse).substring(0, 2)));
		// The started row's view, reused for a counting match, shows the caption and units again.
		View reused = list().getAdapter().getView(2, full, list());
		assertEquals("STARTS IN", text(reused, R.id.textview7));
		assertEquals(View.VISIBLE, reused.findViewById(R.id.Day).getVisibility());
	}
	
	@Test
	public void onlyAFreefireRecordOfTheEmailAndIdJoinsARow() throws Exception {
		serveFour();
		open("Classic");
		// Row 1 has a freefire record with EMAIL and id 1, so it shows Joined and the group
		// button.
		assertEquals("Joined", text(row(0), R.id.Tv7));
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.TgGroup).getVisibility());
		// Row 2's records are a ludo one with EMAIL and a freefire one with another email, so
		// neither joins it.
		assertEquals("  Join  ", text(row(1), R.id.Tv7));
		assertEquals(View.GONE, row(1).findViewById(R.id.TgGroup).getVisibility());
		// A registration other than Open gives Closed, and 50 of 50 joined gives MATCH FULL.
		assertEquals("Closed", text(row(2), R.id.Tv7));
		assertEquals("MATCH FULL", text(row(3), R.id.Tv7));
	}
	
	@Test
	public void joinOpensTheJoinScreenOnlyOnAnOpenRow() throws Exception {
		serveFour();
		open("Classic");
		// Joined, closed and full rows start nothing when Join is clicked.
		for (int i : new int[]{0, 2, 3}) {
			row(i).findViewById(R.id.Join).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		row(1).findViewById(R.id.Join).performClick();
		Intent join = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShakibJoinffActivity.class.getName(), join.getComponent().getClassName());
		// Spots Left is 50 - 48 = 2 put in words; fee, type and counts pass through as the served
		// strings.
		String[][] extras = {{"Id", "2"}, {"Match Title", "Match 2"}, {"Entry Fee", "10"}, {"Spots Left", "2 Spots Left"}, {"Entry Type", "Solo"}, {"Total Player", "50"}, {"Total Joiner", "48"}};
		for (String[] extra : extras) {
			assertEquals(extra[1], join.getStringExtra(extra[0]));
		}
		assertEquals(R.anim.slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}
	
	@Test
	public void rowOpensTheRulesScreenWithTheJoinedStatus() throws Exception {
		serveFour();
		open("Classic");
		row(0).findViewById(R.id.Bg1).performClick();
		Intent rules = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShakibRulesActivity.class.getName(), rules.getComponent().getClassName());
		// The rules screen gets 15 extras, among them Status, the row's joined state as the text
		// True or False.
		assertEquals(15, rules.getExtras().size());
		assertEquals("True", rules.getStringExtra("Status"));
		assertEquals("Bermuda", rules.getStringExtra("Play Map"));
		assertEquals("30 Spots Left", rules.getStringExtra("Spots Left"));
		row(1).findViewById(R.id.Bg1).performClick();
		assertEquals("False", shadowOf(activity).getNextStartedActivity().getStringExtra("Status"));
	}
	
	@Test
	public void priceAndRoomShowTheirSheet() throws Exception {
		// Rows 1 and 2 are joined and row 3 is not; rows 1 and 3 have room details, while row 2
		// has NO.
		serve(new String[]{match("1", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "Room 42"), match("2", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO"), match("3", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "Room 43")}, joiner("freefire", EMAIL, "1"), joiner("freefire", EMAIL, "2"));
		open("Classic");
		row(0).findViewById(R.id.Price).performClick();
		// The prize sheet shows the title and prize details and hides Card1.
		assertEquals("Match 1|Top 3 share 500|" + View.GONE, sheet(R.id.Title2, R.id.Msg2, R.id.Card1));
		row(0).findViewById(R.id.Room).performClick();
		// A joined row with room details shows them and hides Card2.
		assertEquals("Match 1|Room 42|" + View.GONE, sheet(R.id.Title1, R.id.Msg1, R.id.Card2));
		row(1).findViewById(R.id.Room).performClick();
		// Joined but with room details still NO gives a fixed message, checked only by its opening
		// characters.
		assertTrue(sheet(R.id.Title1, R.id.Msg1, R.id.Card2).startsWith("Match 2|\u09b0\u09c1\u09ae"));
		row(2).findViewById(R.id.Room).performClick();
		// A row that is not joined gives a different message, told apart from row 2's by its
		// start.
		assertTrue(sheet(R.id.Title1, R.id.Msg1, R.id.Card2).startsWith("Match 3|\u0986\u09aa\u09a8\u09bf"));
	}
	
	@Test
	public void telegramGroupFollowsTheLinkInFirebase() throws Exception {
		// Written before open, so the screen's child listener receives the link map as an added
		// child.
		FirebaseDatabase.getInstance().getReference("Ds Admin/All Link").setValue(Collections.singletonMap("Telegram Link", "https://t.me/first"));
		serveFour();
		open("Classic");
		row(0).findViewById(R.id.TgGroup).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://t.me/first", web.getDataString());
		// Changing only the child fires onChildChanged, posted to the main looper, hence the idle
		// before the click.
		FirebaseDatabase.getInstance().getReference("Ds Admin/All Link/Telegram Link").setValue("https://t.me/second");
		shadowOf(Looper.getMainLooper()).idle();
		row(0).findViewById(R.id.TgGroup).performClick();
		assertEquals("https://t.me/second", shadowOf(activity).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void refreshTimerAndJoinFlagLoadAgain() throws Exception {
		serveFour();
		open("Classic");
		// Different data is served after each load, so each later check proves that a new request
		// was made.
		serve(new String[]{match("5", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO")});
		// The refresh listener is read from SwipeRefreshLayout's private field and called
		// directly, as a swipe would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.Bg2))).onRefresh();
		assertTrue(await(() -> list().getAdapter().getCount() == 1));
		serve(new String[]{match("6", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO")});
		// imageview5 is the row's timer button; it toasts and loads again.
		row(0).findViewById(R.id.imageview5).performClick();
		assertEquals("Timer Refreshed", ShadowToast.getTextOfLatestToast());
		assertTrue(await(() -> text(row(0), R.id.Title).equals("Match 6")));
		serve(new String[]{match("7", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO")});
		// A restart alone does not load again, so match 7 never appears within the wait.
		controller.stop().restart();
		assertFalse(await(() -> text(row(0), R.id.Title).equals("Match 7")));
		// With the Join flag in the Finish preference, a restart loads again and removes the flag.
		prefs("Finish").putString("Join", "true").commit();
		controller.stop().restart();
		assertFalse(activity.getSharedPreferences("Finish", Activity.MODE_PRIVATE).contains("Join"));
		assertTrue(await(() -> text(row(0), R.id.Title).equals("Match 7")));
	}
	
	@Test
	public void vpnClosesTheTaskInsteadOfLoading() throws Exception {
		serveFour();
		open("Classic");
		// Gives the active network a VPN transport, which VpnDetection.IsVpnConnected then
		// reports.
		NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
		shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
		ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
		// The timer button checks for a VPN before loading and finishes the screen instead.
		row(0).findViewById(R.id.imageview5).performClick();
		assertTrue(activity.isFinishing());
		// The check also runs on open, so the list never shows.
		open("Classic");
		assertTrue(activity.isFinishing());
		assertEquals(View.GONE, list().getVisibility());
	}
	
	@Test
	public void noConnectionClosesTheScreen() throws Exception {
		// With no Api preference the screen toasts NO CONNECTION! and finishes.
		prefs("Api").clear().commit();
		open("Classic");
		assertEquals("NO CONNECTION!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		prefs("Api").putString("Api", server.getUrl()).commit();
		// A stopped server makes the call fail, which also finishes the screen, with the reverse
		// slide-in.
		server.stop();
		open("Classic");
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_in_reverse, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
	}
	
	@Test
	public void toolbarArrowAndBackKeyCloseTheScreen() throws Exception {
		serveFour();
		open("Classic");
		ArrayList<View> arrow = new ArrayList<>();
		// The up arrow is found by its content description.
		activity.findViewById(R.id._toolbar).findViewsWithText(arrow, "BACK", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		arrow.get(0).performClick();
		assertTrue(activity.isFinishing());
		open("Classic");
		// Both events are sent, since the activity handles back on key up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_out_reverse, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
	
	/** Row 1 joined (room details "NO"), row 2 open with 2 spots, row 3 closed, row 4 full. */
	private void serveFour() throws Exception {
		serve(new String[]{match("1", "Classic", "10", 50, 20, FUTURE, "Open", "NO", "NO"), match("2", "Classic", "10", 50, 48, FUTURE, "Open", "NO", "NO"), match("3", "Classic", "10", 50, 20, FUTURE, "Closed", "NO", "NO"), match("4", "Classic", "10", 50, 50, FUTURE, "Open", "NO", "NO")}, joiner("freefire", EMAIL, "1"), joiner("ludo", EMAIL, "2"), joiner("freefire", "other@example.com", "2"));
	}
	
	/**
	 * One freefire row as JSON with the keys the screen reads; id also forms the title Match <id>,
	 * and counts are sent as strings.
	 */
	private static String match(String id, String type, String fee, int players, int joiners, String timer, String registration, String result, String room) {
		return String.format("{\"id\": \"%s\", \"match_title\": \"Match %s\", \"match_time\": \"08:30 AM\", \"total_prize\": \"500\", \"per_kill\": \"10\", \"entry_fee\": \"%s\", \"entry_type\": \"Solo\", \"match_type\": \"%s\", \"version\": \"TPP\", \"play_map\": \"Bermuda\", \"registration\": \"%s\", \"prize_details\": \"Top 3 share 500\", \"total_player\": \"%d\", \"total_joiner\": \"%d\", \"match_result\": \"%s\", \"room_details\": \"%s\", \"timer\": \"%s\"}", id, id, fee, type, registration, players, joiners, result, room, timer);
	}
	
	private static String joiner(String type, String email, String id) {
		return String.format("{\"type\": \"%s\", \"email\": \"%s\", \"match_id\": \"%s\"}", type, email, id);
	}
	
	/**
	 * Rewrites both table files; the server reads them on every request, so new data counts from
	 * the next load.
	 */
	private void serve(String[] matches, String... joiners) throws Exception {
		Files.writeString(new File(data, "freefire.json").toPath(), "[" + String.join(",", matches) + "]");
		Files.writeString(new File(data, "joiners.json").toPath(), "[" + String.join(",", joiners) + "]");
	}
	
	private SharedPreferences.Editor prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE).edit();
	}
	
	private void open(String type) throws InterruptedException {
		// setup runs the activity through create, start and resume, which starts the load.
		controller = Robolectric.buildActivity(ShakibFreefireActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShakibFreefireActivity.class).putExtra("Type", type)).setup();
		activity = controller.get();
		// The wait's result isn't checked here; each test asserts on whichever outcome it expects.
		await(() -> list().getVisibility() == View.VISIBLE || activity.findViewById(R.id.Tv1).getVisibility() == View.VISIBLE || activity.isFinishing());
	}
	
	/** Loops the main looper until the condition holds, for five seconds at most. */
	private boolean await(BooleanSupplier condition) throws InterruptedException {
		// The condition is tested after each idle, so callbacks already posted have run before it
		// is judged.
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}
	
	private ExpandableListView list() {
		return activity.findViewById(R.id.ListView1);
	}
	
	private View row(int position) {
		// getChildAt indexes the laid-out children from the first visible row.
		return list().getChildAt(position);
	}
	
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
	
	/** The shown sheet's title, message and the hidden card's visibility. */
	private static String sheet(int title, int message, int hidden) {
		// getRootView climbs from the title to the sheet's window root, so the hidden card can be
		// found beside it.
		View sheet = ShadowDialog.getLatestDialog().findViewById(title).getRootView();
		return text(sheet, title) + "|" + text(sheet, message) + "|" + sheet.findViewById(hidden).getVisibility();
	}
}
