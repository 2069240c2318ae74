/*
 * Runs HTTP requests synchronously through one shared, lazily created instance and, for
 * callback-style requests, posts the outcome to a Handler. The static factory builds that instance
 * once under the class lock and may attach an ee sized by a thread count. A later call can add a
 * missing ee but never replaces the instance. Every request path funnels into b(dg, boolean),
 * which builds a de from the request and returns its di, rewrapping any failure that is not a be.
 * SyncRequestTask runs that path and passes the result or error to the private dispatch methods,
 * whose messages the nested Handler turns into callback calls.
 */
package com.amap.api.services.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.net.Proxy;

public class df extends db {

	private static df a;
	private Handler c;
	private ee b;

	public static df a(boolean useEngine) {
		return a(useEngine, 5);
	}

	/**
	 * Synchronized so concurrent first calls create a single instance; if creation throws, the
	 * trace is printed and the field is returned as it stands, possibly null.
	 */
	private synchronized static df a(boolean useEngine, int threadnum) {
		try {
			if (a == null) {
				a = new df(useEngine, threadnum);
			} else {
				// threadnum only matters when the ee is created, so a later call with another
				// count changes nothing once ee exists.
				if (useEngine && a.b == null) {
					a.b = ee.a(threadnum);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return a;
	}

	private df(boolean useEngine, int threadnum) {
		try {
			if (useEngine) {
				b = ee.a(threadnum);
			}
			// A Handler built with no Looper argument needs a Looper on the current thread, so
			// threads without one bind to the main Looper instead.
			if (Looper.myLooper() == null) {
				c = new a(Looper.getMainLooper());
			} else {
				c = new a();
			}
		} catch (Throwable e) {
			ca.c(e, "NetManger", "NetManger1");
			e.printStackTrace();
		}
	}

	@Override
	public byte[] b(dg request) throws be {
		try {
			di response = b(request, false);
			if (response != null) {
				return response.a;
			}
		} catch (be e) {
			throw e;
		}catch (Throwable e) {
			e.printStackTrace();
			ca.d().b(e,"NetManager","makeSyncPostRequest");
			throw new be("未知的错误");
		}
		// A null di from b yields null rather than an exception.
		return null;
	}

	public byte[] d(dg request) throws be {
		try {
			di response = b(request, false);
			if (response != null) {
				return response.a;
			}
		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			throw new be("未知的错误");
		}
		return null;
	}
	
	public byte[] e(dg request) throws be {
		try {
			// Differs from d only by asking b for stream mode.
			di response = b(request, true);
			if (response != null) {
				return response.a;
			}
		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			throw new be("未知的错误");
		}
		return null;
	}

	public di b(dg request, boolean isStream) throws be {
		try {
			c(request);
			Proxy proxy = request.h == null ? null : request.h;
			de httpProtocolHandler = new de(
					request.f, request.g, proxy, isStream);
			return httpProtocolHandler.a(request.i(), request.e(),
					request.d());
		} catch (be e) {
			throw e;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new be("未知的错误");
		}
	}

	private void a(final be error, final dh callback) {
		dj response = new dj();
		response.a = error;
		response.b = callback;
		Message message = Message.obtain();
		message.obj = response;
		// what 1 makes the Handler call the callback with the stored be; what 0, sent after the
		// success path, triggers the callback's no-argument a().
		message.what = 1;
		c.sendMessage(message);
	}

	private void a(final di result, final dh callback) {
		// The data callback runs on the calling thread, before the what 0 message is posted to the
		// Handler's thread.
		callback.a(result.b, result.a);
		dj response = new dj();
		response.b = callback;
		Message message = Message.obtain();
		message.obj = response;
		message.what = 0;
		c.sendMessage(message);
	}

	static class a extends Handler {

		private a(Looper looper) {
			super(looper);
		}

		public a() {
		}

		@Override
		public void handleMessage(Message msg) {
			try{
				dj response;
				// what: 0 = success callback, 1 = error callback
				switch (msg.what) {
				case 0:
					response = (dj) msg.obj;
					response.b.a();
					break;
				case 1:
					response = (dj) msg.obj;
					response.b.a(response.a);
					break;
				default:
					break;
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fields must be set before a() runs. Only be is caught, and b already converts other failures
	 * to be, so only an exception thrown inside the success dispatch escapes a().
	 */
	static class SyncRequestTask extends ef {

		dg request;
		dh callback;

		df manager;

		@Override
		public void a() {
			try {
				di result = manager.b(request, false);
				manager.a(result, callback);
			} catch (be netException) {
				manager.a(netException, callback);
			}
		}

	}
}
