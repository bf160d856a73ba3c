/*
 * Builds a form body from whatever params map is stored when startRequestNetwork runs, queues the
 * call on one client shared by all instances, and posts each outcome to the listener through a
 * Handler on the activity's main looper, with the caller's tag.
 */
package com.quareria.user;

import android.app.Activity;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the params as a form body with OkHttp. The params are read before startRequestNetwork
 * returns, and the listener is called later on the UI thread: onResponse with the body of any HTTP
 * answer, onErrorResponse when no answer comes or the URL does not parse.
 */
public class RequestNetwork {
	
	private static final OkHttpClient client = new OkHttpClient();
	private Handler handler;
	private HashMap<String, Object> params = new HashMap<>();
	
	public RequestNetwork(Activity _activity) {
		// OkHttp calls back on its own threads, so results go through this Handler and the
		// listener runs on the main thread.
		handler = new Handler(_activity.getMainLooper());
	}
	
	public void setParams(HashMap<String, Object> _params, int _requestType) {
		// The map is kept, not copied, so changes made to it before the next start go into that
		// request.
		params = _params;
	}
	
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _listener) {
		try {
			FormBody.Builder body = new FormBody.Builder();
			for (String key : params.keySet()) {
				// Values pass through String.valueOf, so a null value is sent as the text null.
				body.add(key, String.valueOf(params.get(key)));
			}
			// A URL that won't parse, or a body with a method that can't carry one, such as GET,
			// throws here and lands in the catch below.
			client.newCall(new Request.Builder().url(_url).method(_method, body.build()).build()).enqueue(new Callback() {
				@Override
				public void onFailure(Call _call, IOException _e) {
					postError(_tag, _e.getMessage(), _listener);
				}
				
				@Override
				public void onResponse(Call _call, Response _response) throws IOException {
					final String response = _response.body().string();
					final HashMap<String, Object> headers = new HashMap<>();
					// A header repeated under one name keeps only the last value, which is the one
					// header(name) gives.
					for (String name : _response.headers().names()) {
						headers.put(name, _response.header(name));
					}
					_response.close();
					handler.post(new Runnable() {
						@Override
						public void run() {
							_listener.onResponse(_tag, response, headers);
						}
					});
				}
			});
		}
		catch (Exception e) {
			postError(_tag, e.getMessage(), _listener);
		}
	}
	
	private void postError(final String _tag, final String _message, final RequestListener _listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				_listener.onErrorResponse(_tag, _message);
			}
		});
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
}
