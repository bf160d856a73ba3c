/*
 * Asks ConnectivityManager for the active network's capabilities to tell whether its traffic goes
 * over a VPN.
 */
package com.quareria.user;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class VpnDetection {
	
	/**
	 * True when the active network carries the VPN transport.
	 */
	public static boolean IsVpnConnected(Context _context) {
		ConnectivityManager manager = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
		// With no active or known network the capabilities are null, and the answer is false.
		return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}
}
