package abs.ask;

import abs.Callback;
import abs.kit.KitLog;
import abs.view.Toast;

/** A callback whose failure only reports the message to the user. */
public abstract class Askback<T> implements Callback<T> {

	@Override
	public void failure(int code, String msg) {
		KitLog.e(code + ":" + msg);
		Toast.error(msg);
	}

}
