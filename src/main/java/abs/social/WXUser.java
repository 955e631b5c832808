/*
 * Gson model of a third-party login user profile whose fields map to the snake-case keys shown
 * above; the same object also takes the errcode and errmsg of an error reply, and success() checks
 * that code.
 */
package abs.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
{
	"openid": "OPENID",
	"nickname": "NICKNAME",
	"sex": 1,
	"province": "PROVINCE",
	"city": "CITY",
	"country": "COUNTRY",
	"headimgurl": "HEADIMGURL",
	"privilege":[
		"PRIVILEGE1",
		"PRIVILEGE2"
	],
	"unionid": "UNIONID"
}
*/

/** 第三方登录，微信数据 */
public class WXUser implements Serializable {

	@SerializedName("errcode") public int code;
	@SerializedName("errmsg") public String msg;

	@SerializedName("openid") public String openId;
	@SerializedName("nickname") public String name;
	@SerializedName("sex") public int gender;
	@SerializedName("province") public String province;
	@SerializedName("city") public String city;
	@SerializedName("country") public String country;
	@SerializedName("headimgurl") public String thumb;
	@SerializedName("privilege") public List<String> privilege;
	@SerializedName("unionid") public String unionId;

	public WXUser(String openId, String unionId) {
		this.openId = openId;
		this.unionId = unionId;
	}

	/**
	 * code stays 0 when the reply has no errcode or the object came from the constructor, so both
	 * count as success.
	 */
	public boolean success() {
		return code == 0;
	}

}
