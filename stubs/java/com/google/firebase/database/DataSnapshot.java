/*
 * Stand-in for Firebase's DataSnapshot: one child of the in-memory database, maps as HashMaps.
 */
package com.google.firebase.database;

public class DataSnapshot {
	
	private final String key;
	private final Object value;
	
	DataSnapshot(String _key, Object _value) {
		key = _key;
		value = _value;
	}
	
	public String getKey() {
		return key;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> _type) {
		// Ignores the type; Firebase converts the value to it.
		return (T) value;
	}
}
