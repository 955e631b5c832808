/*
 * Collects extras on one Intent through chained put calls, then starts an activity from the held
 * Context. The Intent lives as long as the builder, so extras and flags already added stay for any
 * later activity call on the same KitIntent.
 */
package abs.kit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

/** KitIntent.get(context).put(key, value)….activity(Screen.class[, requestCode]) */
public final class KitIntent {

	private final Context context;
	/**
	 * Created with no target; setClass in activity() makes it explicit just before launch.
	 */
	private final Intent intent = new Intent();

	private KitIntent(Context context) {
		this.context = context;
	}

	public static KitIntent get(Context context) {
		return new KitIntent(context);
	}

	public KitIntent put(String key, String value) {
		intent.putExtra(key, value);
		return this;
	}

	public KitIntent put(String key, int value) {
		intent.putExtra(key, value);
		return this;
	}

	public KitIntent put(String key, Parcelable value) {
		intent.putExtra(key, value);
		return this;
	}

	public KitIntent put(String key, Serializable value) {
		intent.putExtra(key, value);
		return this;
	}

	public void activity(Class<? extends Activity> clz) {
		intent.setClass(context, clz);
		// Starting an activity from a context that is not an Activity, such as the Application,
		// needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The context must be an Activity, which gets the result. */
	public void activity(Class<? extends Activity> clz, int requestCode) {
		intent.setClass(context, clz);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

}
