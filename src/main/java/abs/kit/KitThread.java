package abs.kit;

import android.os.Handler;
import android.os.Looper;

public final class KitThread {

	private KitThread() {
	}

	/** Posts to the main thread, also when called from it, so the runnable always runs later. */
	public static void runOnMainThreadAsync(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

}
