/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase is not served here): the in-memory
 * FirebaseDatabase beside it needs no setup, so initializeApp only hands back the one app.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	
	private static final FirebaseApp app = new FirebaseApp();
	
	public static FirebaseApp initializeApp(Context _context) {
		// Ignores the context; Firebase reads the app's options from it.
		return app;
	}
}
