package abs.kit;

import abs.Sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The application, its stored values (preferences "abs"; objects as JSON), the signed-in session
 * and the screens alive.
 */
public final class KitSystem {

	private static final String UID = "kit:sign:uid";
	private static final String TOKEN = "kit:sign:token";

	private static Application app;
	private static final List<Activity> uis = new ArrayList<>();

	private KitSystem() {
	}

	/** Called once by the Application's onCreate, before anything here or in Sqlite is used. */
	public static void init(Application application) {
		app = application;
	}

	public static Application app() {
		return app;
	}

	private static SharedPreferences preferences() {
		return app.getSharedPreferences("abs", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return getString(key, null);
	}

	public static String getString(String key, String def) {
		return preferences().getString(key, def);
	}

	public static void putString(String key, String value) {
		preferences().edit().putString(key, value).apply();
	}

	public static boolean getBoolean(String key, boolean def) {
		return preferences().getBoolean(key, def);
	}

	public static void putBoolean(String key, boolean value) {
		preferences().edit().putBoolean(key, value).apply();
	}

	/** The object stored under key, or null. */
	public static <T> T getObj(String key, Class<T> clz) {
		String json = getString(key);
		return json == null ? null : new Gson().fromJson(json, clz);
	}

	/** A null obj removes the key. */
	public static void putObj(String key, Object obj) {
		putString(key, obj == null ? null : new Gson().toJson(obj));
	}

	public static void sign(Sign sign) {
		preferences().edit().putString(UID, sign.id()).putString(TOKEN, sign.token()).apply();
	}

	public static void signOut() {
		preferences().edit().remove(UID).remove(TOKEN).apply();
	}

	public static boolean isSign() {
		return !KitCheck.isEmpty(uid()) && !KitCheck.isEmpty(token());
	}

	public static String uid() {
		return getString(UID);
	}

	public static String token() {
		return getString(TOKEN);
	}

	/** True the first time it is asked for this version, false afterwards. */
	public static boolean showGuide(String version) {
		String key = "kit:guide:" + version;
		boolean show = !getBoolean(key, false);
		if (show) {
			putBoolean(key, true);
		}
		return show;
	}

	/** The device id, or "" without the phone-state permission. */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String imei() {
		try {
			String imei = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static int width() {
		return app.getResources().getDisplayMetrics().widthPixels;
	}

	public static int dip2px(float dip) {
		return (int) (dip * app.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dimensionPixelSize(int id) {
		return app.getResources().getDimensionPixelSize(id);
	}

	public static void uiCreate(Activity ui) {
		uis.add(ui);
	}

	public static void uiDestroy(Activity ui) {
		uis.remove(ui);
	}

	/** Finishes every live screen; exit also ends the process. */
	public static void uiFinish(boolean exit) {
		for (Activity ui : new ArrayList<>(uis)) {
			ui.finish();
		}
		if (exit) {
			System.exit(0);
		}
	}

}
