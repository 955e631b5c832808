/*
 * Writes messages to logcat under the one tag "abs". String.valueOf turns a null message into
 * "null" rather than throwing.
 */
package abs.kit;

import android.util.Log;

public final class KitLog {

	private static final String TAG = "abs";

	private KitLog() {
	}

	public static void e(Object msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

}
