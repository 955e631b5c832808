package abs.kit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for permissions on behalf of an Activity or a support Fragment and reports the outcome to
 * the host's generated <Host>$$Handler (from its @Invoke, @Granted and @Denied methods): when all
 * are granted, invoke then granted; otherwise denied with the refused ones. The host passes its
 * onRequestPermissionsResult on to handle(), as AbsUI and AbsFM do.
 */
public final class KitPermission {

	public interface Handler<T> {

		void invoke(T host, int requestCode);

		void granted(T host, int requestCode, List<String> permissions);

		void denied(T host, int requestCode, List<String> permissions);

	}

	private KitPermission() {
	}

	public static void request(Object host, String[] permissions) {
		request(host, 0, permissions);
	}

	/** Permissions already held are reported at once, without asking. */
	public static void request(Object host, int requestCode, String[] permissions) {
		Context context = host instanceof Fragment ? ((Fragment) host).getContext() : (Context) host;
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			dispatch(host, requestCode, Arrays.asList(permissions), missing);
		} else if (host instanceof Fragment) {
			((Fragment) host).requestPermissions(missing.toArray(new String[0]), requestCode);
		} else {
			ActivityCompat.requestPermissions((Activity) host, missing.toArray(new String[0]), requestCode);
		}
	}

	public static void handle(Object host, int requestCode, String[] permissions, int[] grantResults) {
		List<String> granted = new ArrayList<>();
		List<String> denied = new ArrayList<>();
		for (int i = 0; i < permissions.length; i++) {
			if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				granted.add(permissions[i]);
			} else {
				denied.add(permissions[i]);
			}
		}
		dispatch(host, requestCode, granted, denied);
	}

	@SuppressWarnings("unchecked")
	private static void dispatch(Object host, int requestCode, List<String> granted, List<String> denied) {
		Handler<Object> handler = handler(host.getClass());
		if (handler == null) {
			return;
		}
		if (denied.isEmpty()) {
			handler.invoke(host, requestCode);
			handler.granted(host, requestCode, granted);
		} else {
			handler.denied(host, requestCode, denied);
		}
	}

	/** The $$Handler of the host's class or of the nearest superclass that has one. */
	@SuppressWarnings("unchecked")
	private static Handler<Object> handler(Class<?> clz) {
		for (; clz != null; clz = clz.getSuperclass()) {
			try {
				return (Handler<Object>) Class.forName(clz.getName() + "$$Handler").newInstance();
			} catch (ClassNotFoundException e) {
				// try the superclass
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

}
