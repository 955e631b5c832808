package abs.view;

import abs.kit.KitSystem;
import abs.kit.KitThread;

/** 提示：成功、错误与一般提示，任何线程皆可调用 */
public final class Toast {

	private Toast() {
	}

	public static void success(String msg) {
		show(msg);
	}

	public static void error(String msg) {
		show(msg);
	}

	public static void hint(String msg) {
		show(msg);
	}

	/** Shown from the main thread, so a worker thread may call it too. */
	private static void show(final String msg) {
		KitThread.runOnMainThreadAsync(new Runnable() {
			@Override
			public void run() {
				android.widget.Toast.makeText(KitSystem.app(), msg, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}
}
