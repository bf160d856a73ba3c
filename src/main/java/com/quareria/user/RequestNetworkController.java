/*
 * Constants handed to RequestNetwork as its method and setParams request type.
 */
package com.quareria.user;

/**
 * Names the request method and the way RequestNetwork sends its params.
 */
public class RequestNetworkController {
	
	public static final String POST = "POST";
	/** The params go as a form body. */
	public static final int REQUEST_PARAM = 0;
}
