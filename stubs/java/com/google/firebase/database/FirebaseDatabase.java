/*
 * Stand-in for the Firebase Realtime Database (not served here): one in-memory tree of maps and
 * values. DatabaseReference.setValue writes it (the console's part) and tells the child listeners.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	Object root = new HashMap<String, Object>();
	final HashMap<String, ArrayList<ChildEventListener>> listeners = new HashMap<>();
	
	public static FirebaseDatabase getInstance() {
		// Needs no initialized app; Firebase's getInstance fails without a default FirebaseApp.
		return instance;
	}
	
	public DatabaseReference getReference(String _path) {
		// Takes any path; Firebase rejects paths holding '.', '#', '$', '[' or ']'.
		return new DatabaseReference(this, _path);
	}
	
	/** The children under a path, as a map (empty where there is none). */
	HashMap<String, Object> children(String _path) {
		Object node = root;
		for (String key : keys(_path)) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node instanceof Map ? new HashMap<String, Object>((Map<String, Object>) node) : new HashMap<String, Object>();
	}
	
	/** Writes a copy of the value at a path; the maps on the way are copied, never changed. */
	void write(String _path, Object _value) {
		root = with(root, keys(_path), 0, copy(_value));
	}
	
	static String[] keys(String _path) {
		return _path.replaceAll("^/+|/+$", "").isEmpty() ? new String[0] : _path.replaceAll("^/+|/+$", "").split("/+");
	}
	
	private static Object with(Object _node, String[] _keys, int _index, Object _value) {
		if (_index == _keys.length) {
			return _value;
		}
		HashMap<String, Object> node = _node instanceof Map ? new HashMap<String, Object>((Map<String, Object>) _node) : new HashMap<String, Object>();
		Object child = with(node.get(_keys[_index]), _keys, _index + 1, _value);
		if (child == null) {
			node.remove(_keys[_index]);
		}
		else {
			node.put(_keys[_index], child);
		}
		return node;
	}
	
	private static Object copy(Object _value) {
		if (!(_value instanceof Map)) {
			return _value;
		}
		HashMap<String, Object> map = new HashMap<>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) _value).entrySet()) {
			map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
		}
		return map;
	}
}
