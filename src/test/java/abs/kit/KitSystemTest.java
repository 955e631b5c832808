/*
 * Robolectric checks of KitSystem's session and storage. Signing in with a Sign makes its id and
 * token readable until signOut, and stored objects read back by key until they are overwritten
 * with null.
 */
package abs.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import abs.Sign;

import com.ralbenor.market.data.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitSystemTest {

	@Test
	public void signInAndOut() {
		assertFalse(KitSystem.isSign());
		KitSystem.sign(new Sign() {
			public String id() {
				return "C1";
			}

			public String token() {
				return "secret";
			}
		});
		assertTrue(KitSystem.isSign());
		assertEquals("C1", KitSystem.uid());
		assertEquals("secret", KitSystem.token());
		KitSystem.signOut();
		assertFalse(KitSystem.isSign());
		assertNull(KitSystem.uid());
	}

	@Test
	public void storedObjects() {
		UserInfo info = new UserInfo();
		info.phone = "13800000001";
		KitSystem.putObj("signin_userinfo", info);
		assertEquals("13800000001", KitSystem.getObj("signin_userinfo", UserInfo.class).phone);
		// Storing null is expected to remove the entry, so the next read returns null.
		KitSystem.putObj("signin_userinfo", null);
		assertNull(KitSystem.getObj("signin_userinfo", UserInfo.class));
		// A key that was never written returns the given default.
		assertEquals("anonymous", KitSystem.getString("kit:profile:partner_id", "anonymous"));
	}

}
