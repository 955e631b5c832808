/*
 * Robolectric tests of KitPermission's request path, using a Host activity and a handler class
 * named after it that records every callback in the shared calls list. One test covers a
 * permission that is already held. The other covers a request answered with a partial refusal,
 * delivered through onRequestPermissionsResult.
 */
package abs.kit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KitPermissionTest {

	/**
	 * The tests never create a handler themselves, so results come back through this static list;
	 * setUp clears it so one test never sees another's calls.
	 */
	static final List<String> calls = new ArrayList<>();

	/** A host as AbsUI is: it hands its permission result to KitPermission. */
	public static class Host extends Activity {
		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			KitPermission.handle(this, requestCode, permissions, grantResults);
		}
	}

	/** Shaped like the checked-in generated handlers. */
	public static class Host$$Handler<T extends Host> implements KitPermission.Handler<T> {
		public void invoke(T host, int requestCode) {
			calls.add("invoke " + requestCode);
		}

		public void granted(T host, int requestCode, List<String> permissions) {
			calls.add("granted " + requestCode + " " + permissions);
		}

		public void denied(T host, int requestCode, List<String> permissions) {
			calls.add("denied " + requestCode + " " + permissions);
		}
	}

	private Host host;

	@Before
	public void setUp() {
		calls.clear();
		host = Robolectric.buildActivity(Host.class).setup().get();
	}

	@Test
	public void heldPermissionsReachInvokeThenGranted() {
		// With CAMERA already granted, the request is expected to call invoke and then granted
		// right away, without asking the user.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		KitPermission.request(host, 100, new String[]{Manifest.permission.CAMERA});
		assertEquals("[invoke 100, granted 100 [android.permission.CAMERA]]", calls.toString());
	}

	@Test
	public void refusalReachesDenied() {
		KitPermission.request(host, 100, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
		ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
		assertEquals(100, asked.requestCode);
		// Answers as the system would, with CAMERA granted and READ_EXTERNAL_STORAGE denied. Only
		// the denied permission is expected to reach the handler, and no invoke is expected.
		host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertEquals("[denied 100 [android.permission.READ_EXTERNAL_STORAGE]]", calls.toString());
	}

}
