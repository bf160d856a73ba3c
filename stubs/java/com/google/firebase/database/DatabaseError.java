/*
 * Stand-in for Firebase's DatabaseError. The in-memory database never cancels a listener, so none
 * is made here; it holds only what onCancelled reads.
 */
package com.google.firebase.database;

public abstract class DatabaseError {
	
	public abstract int getCode();
	
	public abstract String getMessage();
}
