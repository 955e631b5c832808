// Stand-in for WeChat sign-in and sharing (the WeChat app and its SDK), which can't be had here.
package abs.social;

import abs.Callback;

import android.content.Context;

/**
 * Stand-in for WeChat sign-in and sharing (the WeChat app and its SDK are not here). Sign-in
 * answers the test WeChat user whose openid the system property "wechat.openid" names, and
 * otherwise fails as on a phone without WeChat; sharing always fails that way.
 */
public class WeChat {

	private static final String NOT_INSTALLED = "未安装微信";
	private static final WeChat INSTANCE = new WeChat();

	public static WeChat get(Context context) {
		return INSTANCE;
	}

	/**
	 * Asks WeChat to sign the user in; callback gets the WeChat user. The flag and the state are
	 * the SDK's request options, which the stand-in has no use for.
	 */
	public void auth(Callback<WXUser> callback, boolean userInfo, String state) {
		String openId = System.getProperty("wechat.openid");
		if (openId == null || openId.isEmpty()) {
			callback.failure(-1, NOT_INSTALLED);
		} else {
			callback.success(new WXUser(openId, null));
		}
	}

	/**
	 * Shares a web page to a friend, or to Moments when toTimeline is true.
	 */
	public void web(String url, String thumbUrl, String title, String description, boolean toTimeline, Callback callback) {
		callback.failure(-1, NOT_INSTALLED);
	}

}
