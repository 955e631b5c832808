/*
 * Null-tolerant checks: null counts as empty, and isPhone answers false for null.
 */
package abs.kit;

import java.util.Collection;

public final class KitCheck {

	private KitCheck() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isNull(Object o) {
		return o == null;
	}

	/** An 11-digit mainland mobile number. */
	public static boolean isPhone(String s) {
		// matches must cover the whole string: a 1, one digit from 3 to 9, then exactly nine more
		// digits.
		return s != null && s.matches("1[3-9]\\d{9}");
	}

}
