/*
 * Shows the open matches of one type, chosen by the "Type" extra, and lets the user open a match's
 * rules, join it, or view its room and prize details. Every load first runs a VPN check, then
 * posts table1 "freefire" and table2 "joiners" to the stored API address. A load can start from
 * initializeLogic, a swipe, onStart finding a "Join" key, or a row's refresh icon. The response
 * listener fills Joiners from "Table 2", then _GameDisplay rebuilds Matches from "Table 1" and
 * chooses between the list and the empty state. ListView1Adapter binds each row and calls
 * _JoiningStatus first, which sets the shared Joined flag that picks the row's buttons. A Firebase
 * child listener keeps Group, the link that joined rows open, up to date.
 */
package com.quareria.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShakibFreefireActivity extends AppCompatActivity {
	
	/**
	 * Field initializers run before onCreate, so the Admin reference below is built from this
	 * instance before initialize runs.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Scratch map that holds request parameters and, in _GameDisplay, each new row. It is replaced
	 * rather than cleared whenever a stored map must stay intact.
	 */
	private HashMap<String, Object> Map1 = new HashMap<>();
	/**
	 * Index and Found are used only by _JoiningStatus. Index is cast to int to index Joiners, and
	 * Found is a 0/1 flag.
	 */
	private double Index = 0;
	private double Found = 0;
	private HashMap<String, Object> Map2 = new HashMap<>();
	/**
	 * Written by _JoiningStatus and read in getView straight after, so it holds the result for the
	 * row bound most recently.
	 */
	private boolean Joined = false;
	private String FORMAT = "";
	private HashMap<String, Object> Map3 = new HashMap<>();
	/**
	 * Stays empty until the Admin listener delivers the "Telegram Link" value of the "All Link"
	 * child. It is opened when a joined row's TgGroup view is clicked.
	 */
	private String Group = "";
	
	/**
	 * The rows the list shows. Each map holds the match fields copied in _GameDisplay plus the
	 * two-digit countdown strings "d", "h", "m" and "s".
	 */
	private ArrayList<HashMap<String, Object>> Matches = new ArrayList<>();
	/**
	 * Records from "Table 2" with type, email and match_id. They are rebuilt on every response,
	 * before the rows are built.
	 */
	private ArrayList<HashMap<String, Object>> Joiners = new ArrayList<>();
	/**
	 * One map with an id per qualifying match. Only its size is used, to choose between the list
	 * and the empty state.
	 */
	private ArrayList<HashMap<String, Object>> count = new ArrayList<>();
	
	/**
	 * One Intent is reused for every row click, so extras put for one launch stay on it for the
	 * next. For example, "Status" from a card click is still present when Join later starts the
	 * join screen.
	 */
	private Intent Screen = new Intent();
	private Intent Web = new Intent();
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	/**
	 * Points at the "Ds Admin" node. The listener is added at the end of initialize and removed in
	 * onDestroy.
	 */
	private DatabaseReference Admin = _firebase.getReference("Ds Admin");
	private ChildEventListener _Admin_child_listener;
	private RequestNetwork MySql;
	private RequestNetwork.RequestListener _MySql_request_listener;
	private SharedPreferences Api;
	/**
	 * A "Join" key in these preferences makes onStart reload the list once.
	 */
	private SharedPreferences Finish;
	/**
	 * The "Email" value here is compared with each joiner record's email.
	 */
	private SharedPreferences User;
	
	private LinearLayout Bg1;
	private SwipeRefreshLayout Bg2;
	private ScrollView Scroll1;
	private LinearLayout Bg3;
	private LottieAnimationView Lottie1;
	private TextView Tv1;
	private TextView Tv2;
	private ExpandableListView ListView1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up its views.
		setContentView(R.layout.shakib_freefire);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// initializeLogic sends the first request, so it needs the views, MySql and the response
		// listener that initialize has just created.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// The navigation click below goes through onBackPressed, so leaving by the toolbar or the
		// back key plays the same reverse slide.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Scroll1 = findViewById(R.id.Scroll1);
		Bg3 = findViewById(R.id.Bg3);
		Lottie1 = findViewById(R.id.Lottie1);
		Tv1 = findViewById(R.id.Tv1);
		Tv2 = findViewById(R.id.Tv2);
		ListView1 = findViewById(R.id.ListView1);
		// Each request on MySql reports to whichever listener object is passed at the call.
		MySql = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		// The swipe gesture shows the spinner itself. _GameDisplay turns it off when the response
		// is handled.
		Bg2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// When a VPN is detected, finishAffinity closes this activity and the ones below
				// it in the task, and no request is sent.
				if (VpnDetection.IsVpnConnected(getApplicationContext())) {
					finishAffinity();
				}
				else {
					Map1 = new HashMap<>();
					Map1.put("table1", "freefire");
					Map1.put("table2", "joiners");
					MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
					// Posts the table names to the "Api" base address with a fixed path appended.
					// The same request is built on first load, in onStart and from each row's
					// refresh icon. The listener field is read when this call runs, after
					// initialize has assigned it.
					MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){int key;public String toString(){key = -672588780;byte[] bs = new byte[]{(byte) (1864558683 >>> 9), (byte) (1639172025 >>> 24), (byte) (-1311365038 >>> 12), (byte) (2105400092 >>> 6), (byte) (-1503713446 >>> 20), (byte) (-2140248633 >>> 5), (byte) (249660691 >>> 17), (byte) (2002854304 >>> 2), (byte) (-672588780 >>> 6), };return new String(bs);}}.toString()), "", _MySql_request_listener);
					Map1.clear();
					// Stays hidden until _GameDisplay shows it again.
					ListView1.setVisibility(View.GONE);
				}
			}
		});
		
		// Assigned before initialize returns. initializeLogic's first request and any swipe
		// therefore always receive a non-null listener.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Joiners are parsed before _GameDisplay because building rows calls
				// _JoiningStatus, which reads Joiners.
				Map2.clear();
				Joiners.clear();
				try {
					// A body that is not JSON, or that lacks "Table 2", throws here. The catch
					// then leaves Joiners empty, so every row reads as not joined. A record
					// missing a key stops the loop at that record, and the records before it are
					// kept.
					JSONArray array = new JSONObject(_param2).getJSONArray("Table 2");
					for(int _repeat18 = 0; _repeat18 < array.length(); _repeat18++) {
						JSONObject obj = array.getJSONObject(_repeat18);
						// Each record gets its own map because Joiners stores references.
						Map2 = new HashMap<>();
						Map2.put("type", obj.getString("type"));
						Map2.put("email", obj.getString("email"));
						Map2.put("match_id", obj.getString("match_id"));
						Joiners.add(Map2);
					}
				}
				catch (Exception e) {
					
				}
				// The same raw body is handed on; _GameDisplay reads the "Table 1" array from it.
				_GameDisplay(_param2, "Table 1");
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// On failure the message is shown and this screen closes with the reverse slide
				// instead of showing an empty list.
				SketchwareUtil.showMessage(getApplicationContext(), "NO CONNECTION!");
				finish();
				overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
			}
		};
		
		_Admin_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Only the "All Link" child matters. Group is updated only if that child carries a
				// "Telegram Link" key, otherwise it keeps its previous value.
				if (_childKey.equals("All Link")) {
					if (_childValue.containsKey("Telegram Link")) {
						Group = _childValue.get("Telegram Link").toString();
					}
					
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals("All Link")) {
					if (_childValue.containsKey("Telegram Link")) {
						Group = _childValue.get("Telegram Link").toString();
					}
					
				}
			}
			
			// Moves, removals and cancellation change nothing, so Group keeps the last link it
			// received.
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				String _childKey = _param1.getKey();
				HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Once added, the listener first receives onChildAdded for each existing child and then
		// receives later changes, so Group fills in without any explicit read.
		Admin.addChildEventListener(_Admin_child_listener);
	}
	
	private void initializeLogic() {
		// Removing the outline provider drops the app bar's elevation shadow.
		_app_bar.setOutlineProvider(null);
		setTitle("Daily Matches");
		_toolbar.setNavigationContentDescription("BACK");
		Tv1.setTextSize(23);
		Tv2.setTextSize(17);
		// The first load turns the spinner on by hand, because no swipe gesture has done so.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		}
		else {
			Map1 = new HashMap<>();
			Map1.put("table1", "freefire");
			Map1.put("table2", "joiners");
			MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
			MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){int key;public String toString(){key = -672588780;byte[] bs = new byte[]{(byte) (1864558683 >>> 9), (byte) (1639172025 >>> 24), (byte) (-1311365038 >>> 12), (byte) (2105400092 >>> 6), (byte) (-1503713446 >>> 20), (byte) (-2140248633 >>> 5), (byte) (249660691 >>> 17), (byte) (2002854304 >>> 2), (byte) (-672588780 >>> 6), };return new String(bs);}}.toString()), "", _MySql_request_listener);
			Map1.clear();
			Bg2.setRefreshing(true);
		}
		// The list and the empty state all start hidden. _GameDisplay shows one of them once the
		// response arrives.
		Scroll1.setVerticalScrollBarEnabled(false);
		ListView1.setVerticalScrollBarEnabled(false);
		ListView1.setSelector(android.R.color.transparent);
		Lottie1.setVisibility(View.GONE);
		Tv1.setVisibility(View.GONE);
		Tv2.setVisibility(View.GONE);
		ListView1.setVisibility(View.GONE);
		ListView1.setExpanded(true);
		// Pattern for the normalized "timer" text, e.g. "05/03/2024 08:30:00PM". _GameDisplay and
		// getView both parse with it, so it must be set before any response is handled.
		FORMAT = "dd/MM/yyy hh:mm:ssa";
	}
	
	/**
	 * Finishes with the reverse slide. The toolbar's up button also routes here.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_reverse, R.anim.slide_out_reverse);
	}
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on the first start and on every return to this screen, but it reloads only
		// when the "Join" key is present. On the very first start this request can follow the one
		// sent by initializeLogic.
		if (Finish.contains("Join")) {
			// commit removes the key synchronously before the request, so later starts do not
			// reload again unless the key is written again.
			Finish.edit().remove("Join").commit();
			if (VpnDetection.IsVpnConnected(getApplicationContext())) {
				finishAffinity();
			}
			else {
				Map1 = new HashMap<>();
				Map1.put("table1", "freefire");
				Map1.put("table2", "joiners");
				MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
				MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){int key;public String toString(){key = -672588780;byte[] bs = new byte[]{(byte) (1864558683 >>> 9), (byte) (1639172025 >>> 24), (byte) (-1311365038 >>> 12), (byte) (2105400092 >>> 6), (byte) (-1503713446 >>> 20), (byte) (-2140248633 >>> 5), (byte) (249660691 >>> 17), (byte) (2002854304 >>> 2), (byte) (-672588780 >>> 6), };return new String(bs);}}.toString()), "", _MySql_request_listener);
				Map1.clear();
				Bg2.setRefreshing(true);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the addChildEventListener call in initialize, so Group stops receiving
		// updates once this screen is gone.
		Admin.removeEventListener(_Admin_child_listener);
	}
	
	/**
	 * Builds a rounded background in _color with a stroke and sets a pressed ripple over it.
	 * _radius and _stroke are in pixels, and _stroke is truncated to int; for example 3.5 becomes
	 * 3.
	 */
	public void _RippleRound(final View _view, final String _color, final String _pressedColor, final double _radius, final double _stroke, final String _strokeColor) {
		GradientDrawable background = new GradientDrawable();
		// _color and _pressedColor must be "#RRGGBB" or "#AARRGGBB". Color.parseColor throws
		// IllegalArgumentException for anything else.
		background.setColor(Color.parseColor(_color));
		background.setCornerRadius((float)_radius);
		// Any "#" is stripped and one is added back, so "3F51B5" and "#3F51B5" give the same
		// stroke.
		background.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
		
		// A ColorStateList with one empty state set matches every state, so the ripple always uses
		// _pressedColor. With no mask, the ripple is drawn over the content drawable.
		RippleDrawable ripple = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressedColor)}), background, null);
		_view.setBackground(ripple);
	}
	
	public void _ImageColor(final ImageView _view, final String _color) {
		// The old filter is cleared first, so each call leaves exactly one tint on the image.
		_view.clearColorFilter(); _view.setColorFilter(Color.parseColor(_color));
	}
	
	
	public void _PrizePool(final String _title, final String _prizes) {
		// Opens a bottom sheet with _title and _prizes. It inflates the shared "details" layout
		// and hides Card1 so only the prize card shows.
		final BottomSheetDialog Sheet = new BottomSheetDialog(this);
		View view = getLayoutInflater().inflate(R.layout.details, null);
		Sheet.setContentView(view);
		// design_bottom_sheet is the container BottomSheetDialog places the content in. Making it
		// transparent stops the default sheet background from covering the inflated layout's own
		// shape.
		Sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		LinearLayout card1 = (LinearLayout)view.findViewById(R.id.Card1);
		TextView title2 = (TextView)view.findViewById(R.id.Title2);
		TextView msg2 = (TextView)view.findViewById(R.id.Msg2);
		LinearLayout close2 = (LinearLayout)view.findViewById(R.id.Close2);
		TextView tv21 = (TextView)view.findViewById(R.id.Tv2);
		card1.setVisibility(View.GONE);
		title2.setText(_title);
		msg2.setText(_prizes);
		{
			// The anonymous GradientDrawable's getIns sets the radius and colour and returns
			// itself. A radius of 360 rounds the close button's ends fully at small heights.
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(360, Color.WHITE);
			close2.setBackground(GG); }
		tv21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.BOLD);
		// The message is made selectable so its text can be copied.
		msg2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL); msg2.setTextIsSelectable(true);
		title2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL);
		close2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sheet.dismiss();
			}
		});
		Sheet.show();
	}
	
	
	public void _RoomDetails(final String _title, final String _details) {
		// Mirrors _PrizePool on the same layout, but hides Card2 and fills Title1 and Msg1 with
		// the room details.
		final BottomSheetDialog Sheet = new BottomSheetDialog(this);
		View view = getLayoutInflater().inflate(R.layout.details, null);
		Sheet.setContentView(view);
		Sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		LinearLayout card2 = (LinearLayout)view.findViewById(R.id.Card2);
		TextView title1 = (TextView)view.findViewById(R.id.Title1);
		TextView msg1 = (TextView)view.findViewById(R.id.Msg1);
		TextView tv11 = (TextView)view.findViewById(R.id.Tv1);
		LinearLayout close1 = (LinearLayout)view.findViewById(R.id.Close1);
		card2.setVisibility(View.GONE);
		title1.setText(_title);
		msg1.setText(_details);
		{
			android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable() { public android.graphics.drawable.GradientDrawable getIns(int a, int b) { this.setCornerRadius(a); this.setColor(b); return this; } }.getIns(360, Color.WHITE);
			close1.setBackground(GG); }
		tv11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.BOLD);
		msg1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL); msg1.setTextIsSelectable(true);
		title1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL);
		close1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Sheet.dismiss();
			}
		});
		Sheet.show();
	}
	
	
	/**
	 * Rebuilds Matches from the array _element of _json. A row is kept only if match_type equals
	 * the "Type" extra and match_result is "NO". JSON that does not parse leaves Matches and
	 * count empty, so the empty state is shown.
	 */
	public void _GameDisplay(final String _json, final String _element) {
		Map1.clear();
		// Matches is the same list the adapter holds, so clearing it empties the visible data
		// until rows are added again.
		Matches.clear();
		try{
			// Invalid JSON or a missing _element array lands in the outer catch, so Matches stays
			// empty.
			JSONArray array = new JSONObject(_json).getJSONArray(_element);
			for(int _repeat69 = 0; _repeat69 < array.length(); _repeat69++) {
				JSONObject obj = array.getJSONObject(_repeat69);
				{
					// Rows are kept only when match_type equals the "Type" extra.
					if (obj.getString("match_type").equals(getIntent().getStringExtra("Type"))) {
						if (obj.getString("match_result").equals("NO")) {
							try{
								// Example: "Time: 05/03/2024 At 08:30 AM" becomes "05/03/2024
								// 08:30:00AM" before it is parsed with FORMAT, so AM and PM stay apart.
								Date comparisonDate = new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(obj.getString("timer").replace(" At ", " ").replace(" AM", ":00AM").replace(" PM", ":00PM").replace("Time: ", ""));
								Date newDate = new Date();
								// Each row gets a fresh map because Matches keeps the reference.
								Map1 = new HashMap<>();
								Map1.put("id", obj.getString("id"));
								Map1.put("match_title", obj.getString("match_title"));
								Map1.put("match_time", obj.getString("match_time"));
								Map1.put("total_prize", obj.getString("total_prize"));
								Map1.put("per_kill", obj.getString("per_kill"));
								Map1.put("entry_fee", obj.getString("entry_fee"));
								Map1.put("entry_type", obj.getString("entry_type"));
								Map1.put("match_type", obj.getString("match_type"));
								Map1.put("version", obj.getString("version"));
								Map1.put("play_map", obj.getString("play_map"));
								Map1.put("registration", obj.getString("registration"));
								Map1.put("prize_details", obj.getString("prize_details"));
								Map1.put("total_player", obj.getString("total_player"));
								Map1.put("total_joiner", obj.getString("total_joiner"));
								Map1.put("match_result", obj.getString("match_result"));
								Map1.put("room_details", obj.getString("room_details"));
								// The timer is stored already normalized, so getView can parse it
								// with FORMAT directly. The replace calls repeated there leave the
								// normalized text unchanged.
								Map1.put("timer", obj.getString("timer").replace(" At ", " ").replace(" AM", ":00AM").replace(" PM", ":00PM").replace("Time: ", ""));
								// A match whose start time has passed gets "00" in every countdown
								// field.
								if (newDate.after(comparisonDate)) {
									try{
										Map1.put("d", "00");
										Map1.put("h", "00");
										Map1.put("m", "00");
										Map1.put("s", "00");
									}catch(Exception e){};
								}
								else {
									// The timer is parsed again and compared with a fresh current
									// time. If that time has passed the start in between, no
									// countdown keys are stored for the row.
									Date dateStart = new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(obj.getString("timer").replace(" At ", " ").replace(" AM", ":00AM").replace(" PM", ":00PM").replace("Time: ", ""));
									Date dateStop = new Date();
									if (dateStop.after(dateStart)) {
										
									}
									else {
										// The countdown is split into whole days, then the
										// remainders in hours, minutes and seconds. For example,
										// 93,784,000 ms gives d 1, h 2, m 3, s 4, stored as "01",
										// "02", "03", "04". These values are fixed when the
										// response is handled and change only on the next load.
										long diff = dateStart.getTime() - dateStop.getTime();    
										long d = (diff / (1000 * 60 * 60 * 24));    
										long h = (diff / (1000 * 60 * 60)) % 24;
										long m = (diff / (1000 * 60)) % 60;
										long s = (diff / 1000) % 60;
										Map1.put("d", String.format(Locale.getDefault(), "%02d", d));
										Map1.put("h", String.format(Locale.getDefault(), "%02d", h));
										Map1.put("m", String.format(Locale.getDefault(), "%02d", m));
										Map1.put("s", String.format(Locale.getDefault(), "%02d", s));
									}
								}
								// The adapter is rebuilt after each added row, and each one holds
								// the same Matches.
								Matches.add(Map1);
								ListView1.setAdapter(new ListView1Adapter(Matches));
								((BaseAdapter)ListView1.getAdapter()).notifyDataSetChanged();
							}catch(Exception e){}
						}
					}
				}
			}
		}catch(Exception e){}
		// A second pass counts rows by type and result only, without parsing the timer. A row
		// whose timer fails to parse is therefore counted here but is absent from Matches.
		Map3.clear();
		count.clear();
		try{
			JSONArray array = new JSONObject(_json).getJSONArray(_element);
			for(int _repeat45 = 0; _repeat45 < array.length(); _repeat45++) {
				JSONObject obj = array.getJSONObject(_repeat45);
				{
					if (obj.getString("match_type").equals(getIntent().getStringExtra("Type"))) {
						if (obj.getString("match_result").equals("NO")) {
							try{
								Map3 = new HashMap<>();
								Map3.put("id", obj.getString("id"));
								count.add(Map3);
							}catch(Exception e){}
						}
					}
				}
			}
		}catch(Exception e){}
		// Any qualifying row shows the list; none shows the Lottie animation and the two
		// empty-state texts.
		if (count.size() > 0) {
			Lottie1.setVisibility(View.GONE);
			Tv1.setVisibility(View.GONE);
			Tv2.setVisibility(View.GONE);
			ListView1.setVisibility(View.VISIBLE);
		}
		else {
			ListView1.setVisibility(View.GONE);
			Lottie1.setVisibility(View.VISIBLE);
			Tv1.setVisibility(View.VISIBLE);
			Tv2.setVisibility(View.VISIBLE);
		}
		// The spinner is stopped for every response that reaches this point, whether the load came
		// from a swipe, the first load, onStart or the refresh icon.
		Bg2.setRefreshing(false);
	}
	
	
	/**
	 * Sets Joined to true when Joiners holds a record with type "freefire", the stored "Email",
	 * and match_id equal to _id; otherwise it sets false. Index follows the loop
	 * counter.
	 */
	public void _JoiningStatus(final String _id) {
		// Both are reset so the result reflects only this scan.
		Index = 0;
		Found = 0;
		// Index is incremented together with the loop counter, so Joiners.get((int)Index) reads
		// the same record the counter would.
		for(int _repeat218 = 0; _repeat218 < Joiners.size(); _repeat218++) {
			// A record counts only when all three fields match. When User has no "Email", the
			// default "" is compared instead.
			if (Joiners.get((int)Index).get("type").toString().equals("freefire")) {
				if (Joiners.get((int)Index).get("email").toString().equals(User.getString("Email", ""))) {
					if (Joiners.get((int)Index).get("match_id").toString().equals(_id)) {
						// The loop does not stop at the first match, and Found stays 1 for the
						// rest of the scan.
						Found = 1;
						Joined = true;
					}
				}
			}
			Index++;
		}
		// Found stays 0 only when no record matched.
		if (Found == 0) {
			Joined = false;
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		// Shows _s as a short toast on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Fills the array with the view's position in its window: x at index 0, y at index 1.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are inclusive. getRandom(1, 6) calls nextInt(6) and adds 1, giving 1 to 6.
		// _max equal to _min always returns _min. _max below _min gives nextInt a bound of zero or
		// less, which throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold positions mapped to false, so only true entries are copied, as
		// doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the screen density; at density 2.0, an input of 8 gives 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Keeps a reference to the list it is given, not a copy. Changes _GameDisplay makes to Matches
	 * appear after notifyDataSetChanged or a new adapter.
	 */
	public class ListView1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ListView1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The id is simply the position.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			// A recycled row is reused as it is. Every text, visibility and listener below must
			// therefore be set on each bind, or it would keep another match's state.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.freefire, null);
			}
			
			final CardView cardview1 = (CardView) _view.findViewById(R.id.cardview1);
			final LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
			final LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
			final LinearLayout Bg8 = (LinearLayout) _view.findViewById(R.id.Bg8);
			final LinearLayout Bg11 = (LinearLayout) _view.findViewById(R.id.Bg11);
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView Img1 = (ImageView) _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
			final TextView Title = (TextView) _view.findViewById(R.id.Title);
			final TextView Time = (TextView) _view.findViewById(R.id.Time);
			final LinearLayout Bg5 = (LinearLayout) _view.findViewById(R.id.Bg5);
			final LinearLayout Bg6 = (LinearLayout) _view.findViewById(R.id.Bg6);
			final LinearLayout Bg7 = (LinearLayout) _view.findViewById(R.id.Bg7);
			final TextView Tv1 = (TextView) _view.findViewById(R.id.Tv1);
			final TextView Prize = (TextView) _view.findViewById(R.id.Prize);
			final TextView Tv2 = (TextView) _view.findViewById(R.id.Tv2);
			final TextView Type = (TextView) _view.findViewById(R.id.Type);
			final TextView Tv3 = (TextView) _view.findViewById(R.id.Tv3);
			final TextView Kill = (TextView) _view.findViewById(R.id.Kill);
			final TextView Tv4 = (TextView) _view.findViewById(R.id.Tv4);
			final TextView Version = (TextView) _view.findViewById(R.id.Version);
			final TextView Tv5 = (TextView) _view.findViewById(R.id.Tv5);
			final TextView Fee = (TextView) _view.findViewById(R.id.Fee);
			final TextView Tv6 = (TextView) _view.findViewById(R.id.Tv6);
			final TextView Map = (TextView) _view.findViewById(R.id.Map);
			final LinearLayout Bg9 = (LinearLayout) _view.findViewById(R.id.Bg9);
			final LinearLayout Join = (LinearLayout) _view.findViewById(R.id.Join);
			final ProgressBar Progress = (ProgressBar) _view.findViewById(R.id.Progress);
			final LinearLayout Bg10 = (LinearLayout) _view.findViewById(R.id.Bg10);
			final LinearLayout Bg12 = (LinearLayout) _view.findViewById(R.id.Bg12);
			final LinearLayout Bg13 = (LinearLayout) _view.findViewById(R.id.Bg13);
			final TextView Spots = (TextView) _view.findViewById(R.id.Spots);
			final TextView Joiner = (TextView) _view.findViewById(R.id.Joiner);
			final TextView Tv7 = (TextView) _view.findViewById(R.id.Tv7);
			final LinearLayout Room = (LinearLayout) _view.findViewById(R.id.Room);
			final LinearLayout Price = (LinearLayout) _view.findViewById(R.id.Price);
			final ImageView Img2 = (ImageView) _view.findViewById(R.id.Img2);
			final TextView Tv8 = (TextView) _view.findViewById(R.id.Tv8);
			final ImageView Img3 = (ImageView) _view.findViewById(R.id.Img3);
			final ImageView Img4 = (ImageView) _view.findViewById(R.id.Img4);
			final TextView Tv9 = (TextView) _view.findViewById(R.id.Tv9);
			final ImageView Img5 = (ImageView) _view.findViewById(R.id.Img5);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final LinearLayout TgGroup = (LinearLayout) _view.findViewById(R.id.TgGroup);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView Day = (TextView) _view.findViewById(R.id.Day);
			final TextView Hourse = (TextView) _view.findViewById(R.id.Hourse);
			final TextView Minuet = (TextView) _view.findViewById(R.id.Minuet);
			final TextView Sec = (TextView) _view.findViewById(R.id.Sec);
			final ImageView imageview5 = (ImageView) _view.findViewById(R.id.imageview5);
			
			// Must run before Joined is read below, because it overwrites that shared field.
			_JoiningStatus(_data.get(_position).get("id").toString());
			
			// Backgrounds and tints are rebuilt on each bind, because a recycled view may come
			// from any row.
			_RippleRound(Bg1, "#FFFFFF", "#bdbdbd", 0, 0, "#000000");
			_RippleRound(Join, "#FFFFFF", "#9e9e9e", 10, 3.5d, "#3F51B5");
			_RippleRound(Room, "#FFFFFF", "#9e9e9e", 7.5d, 2.5d, "#3F51B5");
			_RippleRound(Price, "#FFFFFF", "#9e9e9e", 7.5d, 2.5d, "#3F51B5");
			_RippleRound(TgGroup, "#FFFFFF", "#9e9e9e", 7.5d, 2.5d, "#3F51B5");
			_ImageColor(Img2, "#3F51B5");
			_ImageColor(Img3, "#3F51B5");
			_ImageColor(Img4, "#3F51B5");
			_ImageColor(Img5, "#3F51B5");
			// The group caption and link start hidden and are shown again only for joined matches.
			textview2.setVisibility(View.GONE);
			TgGroup.setVisibility(View.GONE);
			Tv8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Tv6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Spots.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL);
			Time.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf"), Typeface.NORMAL);
			Tv7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf"), Typeface.NORMAL);
			Title.setText(_data.get(_position).get("match_title").toString());
			Time.setText(_data.get(_position).get("match_time").toString());
			// Prize and per-kill values are shown with the currency sign placed before the number.
			Prize.setText("৳".concat(_data.get(_position).get("total_prize").toString()));
			Type.setText(_data.get(_position).get("entry_type").toString());
			Kill.setText("৳".concat(_data.get(_position).get("per_kill").toString()));
			Version.setText(_data.get(_position).get("version").toString());
			try{
				// If the stored timer fails to parse, the whole countdown block is skipped, and
				// the row keeps whatever countdown texts its view already had.
				Date comparisonDate = new SimpleDateFormat(FORMAT, Locale.ENGLISH).parse(_data.get(_position).get("timer").toString().replace(" At ", " ").replace(" AM", ":00AM").replace(" PM", ":00PM").replace("Time: ", ""));
				Date newDate = new Date();
				// Once the start time has passed, the four units are hidden and the caption reads
				// "MATCH STARTED".
				if (newDate.after(comparisonDate)) {
					try{
						Day.setVisibility(View.GONE);
						Hourse.setVisibility(View.GONE);
						Minuet.setVisibility(View.GONE);
						Sec.setVisibility(View.GONE);
						textview7.setText("MATCH STARTED");
					}catch(Exception e){}
				}
				else {
					// A recycled row may come from a started match, so its caption and units are shown again.
					textview7.setText("STARTS IN");
					Day.setVisibility(View.VISIBLE);
					Hourse.setVisibility(View.VISIBLE);
					Minuet.setVisibility(View.VISIBLE);
					Sec.setVisibility(View.VISIBLE);
					Day.setText(_data.get(_position).get("d").toString().concat("d:"));
					Hourse.setText(_data.get(_position).get("h").toString().concat("h:"));
					Minuet.setText(_data.get(_position).get("m").toString().concat("m:"));
					Sec.setText(_data.get(_position).get("s").toString().concat("s"));
					try{
						// Each unit equal to zero is hidden on its own, even between non-zero
						// units. For example, d "01", h "00", m "05", s "00" shows "01d:" and
						// "05m:".
						if (Day.getText().toString().equals("00d:")) {
							Day.setVisibility(View.GONE);
						}
						if (Hourse.getText().toString().equals("00h:")) {
							Hourse.setVisibility(View.GONE);
						}
						if (Minuet.getText().toString().equals("00m:")) {
							Minuet.setVisibility(View.GONE);
						}
						if (Sec.getText().toString().equals("00s")) {
							Sec.setVisibility(View.GONE);
						}
					}catch(Exception e){}
				}
			}catch(Exception e){}
			// The fee is parsed as a number, so "0" and "0.00" both show "Free" in green; any
			// other value shows the amount in black.
			if (Double.parseDouble(_data.get(_position).get("entry_fee").toString()) == 0) {
				Fee.setText("Free");
				Fee.setTextColor(0xFF4CAF50);
			}
			else {
				Fee.setText("৳".concat(_data.get(_position).get("entry_fee").toString()));
				Fee.setTextColor(Color.BLACK);
			}
			Map.setText(_data.get(_position).get("play_map").toString());
			// Player and joiner counts arrive as text, are parsed as double and cast to int; for
			// example "48" becomes 48.
			Progress.setMax((int)Double.parseDouble(_data.get(_position).get("total_player").toString()));
			Progress.setProgress((int)Double.parseDouble(_data.get(_position).get("total_joiner").toString()));
			// Shows joiners over capacity, for example "45/48".
			Joiner.setText(_data.get(_position).get("total_joiner").toString().concat("/".concat(_data.get(_position).get("total_player").toString())));
			// Join and Room are first set to do nothing. A recycled row therefore cannot keep
			// another match's handler, and the join-state branches below replace them.
			Join.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
				}
			});
			Room.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
				}
			});
			Price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_PrizePool(_data.get(_position).get("match_title").toString(), _data.get(_position).get("prize_details").toString());
				}
			});
			// A match counts as full when joiners reach or exceed capacity: 48/48 and 50/48 are
			// full. 45/48 shows "Only 3 Spots Left".
			if ((Double.parseDouble(_data.get(_position).get("total_player").toString()) == Double.parseDouble(_data.get(_position).get("total_joiner").toString())) || (Double.parseDouble(_data.get(_position).get("total_player").toString()) < Double.parseDouble(_data.get(_position).get("total_joiner").toString()))) {
				Spots.setText("No Spots Left! Match Is Full");
				Spots.setTextColor(0xFFF44336);
			}
			else {
				Spots.setText("Only ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" Spots Left")));
				Spots.setTextColor(0xFF757575);
			}
			// Joined was set by the _JoiningStatus call at the top of this method, for this row's
			// id.
			if (Joined) {
				Tv7.setText("Joined");
				Room.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// A room_details value of "NO" means nothing has been published yet, so a
						// fixed message is shown in its place.
						if (_data.get(_position).get("room_details").toString().equals("NO")) {
							_RoomDetails(_data.get(_position).get("match_title").toString(), "\u09b0\u09c1\u09ae \u0986\u0987\u09a1\u09bf \u098f\u09ac\u0982 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u098f\u0996\u09a8\u0993 \u09a6\u09c7\u09df\u09be \u09b9\u0987\u09a8\u09bf\u0964 \u09ae\u09cd\u09af\u09be\u099a \u099f\u09be\u0987\u09ae\u09c7\u09b0 \u09ee-\u09e7\u09e6 \u09ae\u09bf\u09a8\u09bf\u099f \u0986\u0997\u09c7 \u09aa\u09be\u09ac\u09c7\u09a8\u0964");
						}
						else {
							_RoomDetails(_data.get(_position).get("match_title").toString(), _data.get(_position).get("room_details").toString());
						}
					}
				});
				textview2.setVisibility(View.VISIBLE);
				TgGroup.setVisibility(View.VISIBLE);
				TgGroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Every branch opens Group the same way, whatever the "Type" extra holds.
						if (getIntent().getStringExtra("Type").equals("Clash Squad Tour")) {
							Web.setAction(Intent.ACTION_VIEW);
							Web.setData(Uri.parse(Group));
							startActivity(Web);
						}
						else {
							if (getIntent().getStringExtra("Type").equals("ClassicTour")) {
								Web.setAction(Intent.ACTION_VIEW);
								Web.setData(Uri.parse(Group));
								startActivity(Web);
							}
							else {
								if (getIntent().getStringExtra("Type").equals("Classic")) {
									Web.setAction(Intent.ACTION_VIEW);
									Web.setData(Uri.parse(Group));
									startActivity(Web);
								}
								else {
									Web.setAction(Intent.ACTION_VIEW);
									Web.setData(Uri.parse(Group));
									startActivity(Web);
								}
							}
						}
					}
				});
			}
			else {
				// For a match the user has not joined, Room shows a fixed message instead of the
				// room details.
				Room.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_RoomDetails(_data.get(_position).get("match_title").toString(), "\u0986\u09aa\u09a8\u09bf \u098f\u0987 \u09ae\u09cd\u09af\u09be\u099a\u09c7 \u098f\u0996\u09a8\u0993 \u099c\u09df\u09c7\u09a8 \u0995\u09b0\u09c7\u09a8\u09a8\u09bf\u0964");
					}
				});
				// A "Closed" registration is checked before capacity, so a full and closed match
				// shows "Closed".
				if (_data.get(_position).get("registration").toString().equals("Closed")) {
					Tv7.setText("Closed");
				}
				else {
					if ((Double.parseDouble(_data.get(_position).get("total_player").toString()) == Double.parseDouble(_data.get(_position).get("total_joiner").toString())) || (Double.parseDouble(_data.get(_position).get("total_player").toString()) < Double.parseDouble(_data.get(_position).get("total_joiner").toString()))) {
						Tv7.setText("MATCH FULL");
					}
					else {
						Tv7.setText("  Join  ");
						// Only rows that are not joined, have registration open and are not full
						// get a working Join. It starts ShakibJoinffActivity with the match
						// details.
						Join.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								Screen.setClass(getApplicationContext(), ShakibJoinffActivity.class);
								Screen.putExtra("Id", _data.get(_position).get("id").toString());
								Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
								Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
								// Spots are computed as in the row text: (long)(48 - 45) gives "3
								// Spots Left".
								Screen.putExtra("Spots Left", String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" Spots Left"));
								Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
								Screen.putExtra("Total Player", _data.get(_position).get("total_player").toString());
								Screen.putExtra("Total Joiner", _data.get(_position).get("total_joiner").toString());
								startActivity(Screen);
								overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
							}
						});
					}
				}
			}
			// A click anywhere on the card opens ShakibRulesActivity with every field of the row.
			Bg1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					Screen.setClass(getApplicationContext(), ShakibRulesActivity.class);
					Screen.putExtra("Id", _data.get(_position).get("id").toString());
					Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
					Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
					Screen.putExtra("Match Type", _data.get(_position).get("match_type").toString());
					Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
					Screen.putExtra("Match Time", _data.get(_position).get("match_time").toString());
					Screen.putExtra("Version", _data.get(_position).get("version").toString());
					Screen.putExtra("Spots Left", String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" Spots Left"));
					Screen.putExtra("Play Map", _data.get(_position).get("play_map").toString());
					Screen.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
					Screen.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
					Screen.putExtra("Registration", _data.get(_position).get("registration").toString());
					Screen.putExtra("Total Player", _data.get(_position).get("total_player").toString());
					Screen.putExtra("Total Joiner", _data.get(_position).get("total_joiner").toString());
					// Tv7's text is read at click time. It is "Joined" only when Joined was true
					// at the last bind of this view.
					if (Tv7.getText().toString().equals("Joined")) {
						Screen.putExtra("Status", "True");
					}
					else {
						Screen.putExtra("Status", "False");
					}
					startActivity(Screen);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}
			});
			// The countdown strings change only in _GameDisplay, so this icon refreshes them by
			// reloading the whole list. It does not turn the spinner on, but handling the response
			// still turns it off.
			imageview5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The toast is shown before the VPN check, so it still appears when the app is
					// about to close.
					SketchwareUtil.showMessage(getApplicationContext(), "Timer Refreshed");
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}
					else {
						Map1 = new HashMap<>();
						Map1.put("table1", "freefire");
						Map1.put("table2", "joiners");
						MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){int key;public String toString(){key = -672588780;byte[] bs = new byte[]{(byte) (1864558683 >>> 9), (byte) (1639172025 >>> 24), (byte) (-1311365038 >>> 12), (byte) (2105400092 >>> 6), (byte) (-1503713446 >>> 20), (byte) (-2140248633 >>> 5), (byte) (249660691 >>> 17), (byte) (2002854304 >>> 2), (byte) (-672588780 >>> 6), };return new String(bs);}}.toString()), "", _MySql_request_listener);
						Map1.clear();
					}
				}
			});
			
			return _view;
		}
	}
	
}
