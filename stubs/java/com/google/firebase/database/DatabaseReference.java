/*
 * Stand-in for Firebase's DatabaseReference: a path in the in-memory FirebaseDatabase. Child
 * listeners are called on the main thread: onChildAdded for each child already there and each
 * new one, onChildChanged and onChildRemoved as setValue changes them, until it is removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference {
	
	private final FirebaseDatabase database;
	private final String path;
	
	DatabaseReference(FirebaseDatabase _database, String _path) {
		database = _database;
		path = String.join("/", FirebaseDatabase.keys(_path));
	}
	
	public ChildEventListener addChildEventListener(final ChildEventListener _listener) {
		if (!database.listeners.containsKey(path)) {
			database.listeners.put(path, new ArrayList<ChildEventListener>());
		}
		database.listeners.get(path).add(_listener);
		tell(_listener, new HashMap<String, Object>(), database.children(path));
		return _listener;
	}
	
	public void removeEventListener(ChildEventListener _listener) {
		if (database.listeners.containsKey(path)) {
			database.listeners.get(path).remove(_listener);
		}
	}
	
	/**
	 * Returns nothing, where Firebase returns a Task for the write.
	 */
	public void setValue(Object _value) {
		HashMap<String, HashMap<String, Object>> before = new HashMap<>();
		for (String watched : database.listeners.keySet()) {
			before.put(watched, database.children(watched));
		}
		database.write(path, _value);
		for (String watched : before.keySet()) {
			for (ChildEventListener listener : database.listeners.get(watched)) {
				tell(listener, before.get(watched), database.children(watched));
			}
		}
	}
	
	private static void tell(final ChildEventListener _listener, final HashMap<String, Object> _before, final HashMap<String, Object> _after) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Map.Entry<String, Object> entry : _after.entrySet()) {
					if (!_before.containsKey(entry.getKey())) {
						// Children come in HashMap order with a null previous name, where Firebase
						// gives key order and the preceding sibling's key.
						_listener.onChildAdded(new DataSnapshot(entry.getKey(), entry.getValue()), null);
					}
					else if (!_before.get(entry.getKey()).equals(entry.getValue())) {
						_listener.onChildChanged(new DataSnapshot(entry.getKey(), entry.getValue()), null);
					}
				}
				for (Map.Entry<String, Object> entry : _before.entrySet()) {
					if (!_after.containsKey(entry.getKey())) {
						_listener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
					}
				}
			}
		});
	}
}
