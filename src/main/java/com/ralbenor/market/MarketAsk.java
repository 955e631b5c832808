/*
 * Builds signed JSON requests to a remote gateway and sends them through Retrofit. Each public
 * method starts from params(), which seeds a map with the service name, version, partner id and a
 * unique request number. The method then adds its own fields and passes that same map to map2Body
 * for the JSON body and to map2Sign for the x-api-sign header, handing both to the matching method
 * of the nested Ask interface. Nearly all calls go to one gateway path and differ only in the
 * service field and the declared response type; the two file uploads use multipart paths instead.
 * The current user id and login token are read from KitSystem at call time.
 */
package com.ralbenor.market;

import abs.ask.Call;
import abs.kit.KitCheck;
import abs.kit.KitSystem;
import abs.social.WXUser;

import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.Ad;
import com.ralbenor.market.data.Area;
import com.ralbenor.market.data.CheckUpdate;
import com.ralbenor.market.data.ContentInfo;
import com.ralbenor.market.data.GradeItemBean;
import com.ralbenor.market.data.GroupItemBean;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.data.Message;
import com.ralbenor.market.data.MineFansBean;
import com.ralbenor.market.data.ProfitTatalBean;
import com.ralbenor.market.data.ProfitToday;
import com.ralbenor.market.data.Sign;
import com.ralbenor.market.data.TopicListItemBean;
import com.ralbenor.market.data.UpdateGradeStatusBean;
import com.ralbenor.market.data.Upload;
import com.ralbenor.market.data.UserInfo;
import com.ralbenor.market.data.VipDetailsBean;
import com.ralbenor.market.tools.HeaderInterceptor;
import com.ralbenor.market.tools.Tools;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Supplies the interceptors, timeout and base URL to the abs.ask.Ask base class, which is
 * parameterised with the nested Ask interface and exposes it through ask().
 */
public class MarketAsk extends abs.ask.Ask<MarketAsk.Ask> {

    @Override
    public Interceptor[] bindOkHttpInterceptor() {
        // HeaderInterceptor is attached to every request built by this client, including the
        // multipart uploads that carry no x-api-sign header.
        return new Interceptor[]{
                new HeaderInterceptor()
        };
    }

    @Override
    public int bindOkHttpTimeout() {
        // The value is handed to the base class unchanged; its unit is defined there.
        return 100000;
    }

    @Override
    protected String bindUrl() {
        // The market.gateway system property, read on each call, can override the gateway host;
        // without it the fixed default host is used. Ask paths with a leading slash resolve
        // against this host's root, and those without resolve relative to its path.
        return System.getProperty("market.gateway", "https://gateway.example");
    }

    /**
     * Common fields that every gateway request starts with; callers add service-specific keys to
     * the returned mutable map. Each call makes a fresh map and request number, so one map must
     * not serve two requests.
     */
    private Map<String, String> params(String service, String version) {
        Map map = new HashMap();
        map.put("service", service);
        map.put("version", version);
        // Falls back to the literal "anonymous" when no partner id is stored under that key.
        map.put("partnerId", KitSystem.getString("kit:profile:partner_id", "anonymous"));
        // A canonical UUID string is 36 characters, so substring(24) keeps its last 12 hex digits;
        // for a millisecond time of 1234567890123 and a tail of 0123456789ab, the request number
        // is 12345678901230123456789ab.
        map.put("requestNo", System.currentTimeMillis() + "" + UUID.randomUUID().toString().substring(24));
        return map;
    }

    /**
     * Overload for services called at version "1.0", which every method in this class uses.
     */
    private Map<String, String> params(String service) {
        return params(service, "1.0");
    }

    /**
     * This method and map2Sign both serialise the map with HTML escaping off, so characters such
     * as < or = are written literally and the body text matches the signed text character for
     * character.
     */
    private RequestBody map2Body(Map map) {
        return RequestBody.create(MediaType.parse("application/json"), new GsonBuilder().disableHtmlEscaping().create().toJson(map));
    }

    /**
     * The signature is Tools.md5 over the exact JSON text of the map, followed by the login token,
     * or by a fixed suffix when KitSystem reports no sign-in. Because the body and the signature
     * are serialised separately from the same map, every field must be put before map2Body and
     * map2Sign are called; a later put would change one without the other.
     */
    private String map2Sign(Map map) {
        return Tools.md5(new GsonBuilder().disableHtmlEscaping().create().toJson(map) + (KitSystem.isSign() ? KitSystem.token() : "anonymouanonymou"));
    }

    /**
     * sendType is forwarded as given alongside the phone number.
     */
    public Call<Abs> sms(String phone, String sendType) {
        Map<String, String> map = params("verificationCode");
        map.put("phone", phone);
        map.put("sendType", sendType);
        return ask().abs(map2Body(map), map2Sign(map));
    }

    /**
     * The password value is the result of Tools.encryptPwd on the given code; if that call throws,
     * the password key is simply absent and the request is still sent.
     */
    public Call<Sign> signIn(String phone, String vcd, int channel) {
        Map<String, String> map = params("login");
        map.put("username", phone);
        try {
            map.put("password", Tools.encryptPwd(vcd));
        } catch (Exception e) {
        }
        // channel is sent as its decimal string, so 3 becomes "3", because every map value is a
        // string.
        map.put("channel", channel + "");
        return ask().sign(map2Body(map), map2Sign(map));
    }

    /**
     * Sends the WeChat profile fields together with a phone number and verification code; wxUser
     * is dereferenced directly here, unlike in vipActivation.
     */
    public Call<Sign> signBind(WXUser wxUser, String phone, String vcd) {
        Map<String, String> map = params("csrWechatBind");
        map.put("openid", wxUser.openId);
        map.put("nickName", wxUser.name);
        map.put("logo", wxUser.thumb);
        map.put("provinceName", wxUser.province);
        map.put("cityName", wxUser.city);
        map.put("phone", phone);
        map.put("code", vcd);
        return ask().sign(map2Body(map), map2Sign(map));
    }

    //请求个人信息
    public Call<UserInfo> userInfo(String customerId, String invitationCode) {
        // Adds invitationCode alongside customerId; the single-argument overload below sends the
        // same service without it.
        Map<String, String> map = params("csrCustomerInfo");
        map.put("customerId", customerId);
        map.put("invitationCode", invitationCode);
        return ask().userInfo(map2Body(map), map2Sign(map));
    }

    //请求我的页面的个人信息
    public Call<UserInfo> geyMineInfo(String id) {
        // Uses a different service from userInfo but the same UserInfo response mapping.
        Map<String, String> map = params("appBaseinfo");
        map.put("id", id);
        return ask().userInfo(map2Body(map), map2Sign(map));
    }

    public Call<UserInfo> userInfo(String customerId) {
        Map<String, String> map = params("csrCustomerInfo");
        map.put("customerId", customerId);
        return ask().userInfo(map2Body(map), map2Sign(map));
    }

    //请求省市区数据
    public Call<Area> getArea(String code) {
        Map<String, String> map = params("area");
        map.put("code", code);
        return ask().area(map2Body(map), map2Sign(map));
    }

    //修更个人信息
    public Call<Abs> updateUserInfo(String id, String nickname, String logoUrl, String introduction, String sex, String provinceId, String cityId, String areaId, String birth) {
        // Parameter names differ from the keys sent: nickname goes out as name, logoUrl as logo,
        // the three location ids as provinceCode, cityCode and areaCode, and birth as birthday.
        Map<String, String> map = params("appCsrCustomerUpdate");
        map.put("id", id);
        map.put("logo", logoUrl);
        map.put("name", nickname);
        map.put("introduction", introduction);
        map.put("sex", sex);
        map.put("provinceCode", provinceId);
        map.put("cityCode", cityId);
        map.put("areaCode", areaId);
        map.put("birthday", birth);
        return ask().abs(map2Body(map), map2Sign(map));
    }

    //我的消息接口列表
    public Call<Abs<List<Message>>> getMessageList(String customerId, String msgType,
                                                   int pageNum, int pageSize) {
        Map<String, String> map = params("systemMsg");
        map.put("customerId", customerId);
        map.put("msgType", msgType);
        // The int page arguments become strings because the map and the signed JSON hold only
        // string values; this service takes the key pageNo.
        map.put("pageNo", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return ask().MessageList(map2Body(map), map2Sign(map));
    }

    //    修改密码接口
    public Call<Abs> modifyPwd(String phone, String newPwd, String code) {
        // modifyPwd and forgetPwd send identical fields and differ only in service name; the new
        // password goes out as passed, without Tools.encryptPwd.
        Map<String, String> map = params("csrCustomerModifyPwd");
        map.put("phone", phone);
        map.put("pwd", newPwd);
        map.put("code", code);
        return ask().abs(map2Body(map), map2Sign(map));
    }

    //    忘记密码接口
    public Call<Abs> forgetPwd(String phone, String newPwd, String code) {
        Map<String, String> map = params("csrCustomerForgetPwd");
        map.put("phone", phone);
        map.put("pwd", newPwd);
        map.put("code", code);
        return ask().abs(map2Body(map), map2Sign(map));
    }

    //    修改绑定手机号码接口
    public Call<Abs> modifyBindPhone(String customerId, String newPhone, String oldPhoneVcd, String newPhoneVcd) {
        // customerId is sent under the key id, and the old and new phone codes travel together in
        // one request.
        Map<String, String> map = params("csrCustomerModifyPhone");
        map.put("id", customerId);
        map.put("phone", newPhone);
        map.put("beforePhoneCode", oldPhoneVcd);
        map.put("newPhoneCode", newPhoneVcd);
        return ask().abs(map2Body(map), map2Sign(map));
    }

    //    会员激活接口
    public Call<Sign> vipActivation(WXUser wxUser, String name, String membershipNo, String membershipCode, String inviteCode, String password, String phone, String phoneCode) {
        // Shares the csrWechatBind service with signBind but adds membership, invitation and
        // password fields.
        Map<String, String> map = params("csrWechatBind");
        // A null wxUser leaves out all five WeChat keys, so activation can be sent without a
        // WeChat profile.
        if (wxUser != null) {
            map.put("openid", wxUser.openId);
            map.put("nickName", wxUser.name);
            map.put("logo", wxUser.thumb);
            map.put("provinceName", wxUser.province);
            map.put("cityName", wxUser.city);
        }
        map.put("customerName", name);
        map.put("membershipNo", membershipNo);
        map.put("membershipCode", membershipCode);
        // A constant sent on every activation request.
        map.put("VerificationType", "2");
        map.put("invitationCode", inviteCode);
        map.put("pwd", password);
        map.put("phone", phone);
        map.put("code", phoneCode);
        return ask().sign(map2Body(map), map2Sign(map));
    }

    /**
     * The caller builds the multipart parts, and map2Sign is computed over this map of parts
     * rather than over a params() map.
     */
    public Call<Upload> updateFile(Map<String, RequestBody> map) {
        return ask().updateFile(map, map2Sign(map));
    }

    public Call<Abs<List<Ad>>> ads(String typeCode) {
        Map<String, String> map = params("contentList");
        map.put("typeCode", typeCode);
        return ask().ads(map2Body(map), map2Sign(map));
    }


    //获取协议信息,根据类型
    public Call<ContentInfo> getContentByCode(String type) {
        // getContentByCode and getContentInfo call the same service; contentQueryType tells
        // whether key holds a type code or a content id.
        Map<String, String> map = params("contentInfo");
        map.put("contentQueryType", "type");
        map.put("key", type);
        return ask().getContentInfo(map2Body(map), map2Sign(map));
    }

    //获取内容详情
    public Call<ContentInfo> getContentInfo(String id) {
        Map<String, String> map = params("contentInfo");
        map.put("contentQueryType", "id");
        map.put("key", id);
        return ask().getContentInfo(map2Body(map), map2Sign(map));
    }

    //热门话题列表
    public Call<Abs<List<TopicListItemBean>>> topicList(String otherCustomerId) {
        Map<String, String> map = params("getTalkListApi");
        // Exactly one of the two keys is sent: an empty otherCustomerId sends the signed-in user's
        // id as customerId, and otherwise otherCustomerId is sent alone.
        if (KitCheck.isEmpty(otherCustomerId))
            map.put("customerId", KitSystem.uid());
        else
            map.put("otherCustomerId", otherCustomerId);
        return ask().topicList(map2Body(map), map2Sign(map));
    }

    //话题列表获取话题类型
    public Call<Abs<List<TopicListItemBean>>> classifyList() {
        // Reuses the topicList endpoint method, so the type list is parsed into TopicListItemBean
        // items.
        Map<String, String> map = params("scType");
        map.put("customerId", KitSystem.uid());
        return ask().topicList(map2Body(map), map2Sign(map));
    }

    //材料列表
    public Call<Abs<List<MatterItemBean>>> matterList(String scPublishId, String position, String scTypeId, String scTalkId, String groupId, String pageNum, String pageSize) {
        // The paging arguments arrive as strings and go out under pageNum here, not pageNo as in
        // the message, profit and fans lists; every filter key is put as given.
        Map<String, String> map = params("getMaterialListApi");
        map.put("customerId", KitSystem.uid());
        map.put("scPublishId", scPublishId);
        map.put("position", position);
        map.put("scTypeId", scTypeId);
        map.put("scTalkId", scTalkId);
        map.put("groupId", groupId);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return ask().matterList(map2Body(map), map2Sign(map));
    }

    //推荐圈子列表
    public Call<Abs<List<GroupItemBean>>> groupList() {
        Map<String, String> map = params("getRecommendGroupApi");
        map.put("customerId", KitSystem.uid());
        return ask().groupList(map2Body(map), map2Sign(map));
    }

    //点赞和关注的接口
    public Call<Abs<String>> likeAndAttention(String type, String isDeal, String id) {
        // type and isDeal are forwarded unchanged, together with the signed-in user's id.
        Map<String, String> map = params("scMaterialDeal");
        map.put("customerId", KitSystem.uid());
        map.put("type", type);
        map.put("isDeal", isDeal);
        map.put("id", id);
        return ask().likeAndAttention(map2Body(map), map2Sign(map));
    }

    //上传图片
    public Call<Abs<Upload>> upload(String filePath) {
        // Uploads the file at filePath as a single part, with no x-api-sign header and none of the
        // params() fields; OkHttp reads the file when the request body is written, not here.
        return ask().upload(RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath)));
    }

    /**
     * The fixed app code and device type select which app's latest version is requested.
     */
    public Call<CheckUpdate> checkUpdate() {
        Map<String, String> map = params("appLatestVersion");
        map.put("appCode", "market");
        map.put("deviceType", "android");
        return ask().checkUpdate(map2Body(map), map2Sign(map));
    }

    //vip收益明细
    public Call<Abs<List<VipDetailsBean>>> agtProfitDetails(String pageIndex, String pageSize, String filterState) {
        // pageIndex is sent as pageNo and filterState as status.
        Map<String, String> map = params("agtProfitDetails");
        map.put("customerId", KitSystem.uid());
        map.put("pageNo", pageIndex);
        map.put("status", filterState);
        map.put("pageSize", pageSize);
        return ask().agtProfitDetails(map2Body(map), map2Sign(map));
    }

    //查询粉丝列表
    public Call<Abs<List<MineFansBean>>> mineFans(String pageIndex, String pageSize, String mineFansLevel) {
        // pageIndex is sent as pageNo and mineFansLevel as level.
        Map<String, String> map = params("csrCustomerFans");
        map.put("customerId", KitSystem.uid());
        map.put("pageNo", pageIndex);
        map.put("level", mineFansLevel);
        map.put("pageSize", pageSize);
        return ask().mineFans(map2Body(map), map2Sign(map));
    }

    //    升级申请---查询可申请等级
//    说明：查询可申请的所有等级
    public Call<Abs<List<GradeItemBean>>> agtUpdateApplyQueryTargetGrades() {
        // Only the signed-in user's id is added; the agtUpdateApply and profit methods all take
        // the user from KitSystem.uid() rather than from a parameter.
        Map<String, String> map = params("agtUpdateApplyQueryTargetGrades");
        map.put("customerId", KitSystem.uid());
        return ask().agtUpdateApplyQueryTargetGrades(map2Body(map), map2Sign(map));
    }

    //    升级申请---查询当前升级状态
    //    说明：查询当前升级申请状态
    public Call<UpdateGradeStatusBean> agtUpdateApplyQueryStatus() {
        Map<String, String> map = params("agtUpdateApplyQueryStatus");
        map.put("customerId", KitSystem.uid());
        return ask().agtUpdateApplyQueryStatus(map2Body(map), map2Sign(map));
    }

    //    升级申请---新增申请
//    说明：用户申请升级等级
    public Call<Abs<String>> agtUpdateApplyAdd(String customerName, String customerMobile, String gradeCode, String targetGradeCode) {
        // gradeCode goes out as grade and targetGradeCode as targetGrade.
        Map<String, String> map = params("agtUpdateApplyAdd");
        map.put("customerId", KitSystem.uid());
        map.put("customerName", customerName);
        map.put("customerMobile", customerMobile);
        map.put("grade", gradeCode);
        map.put("targetGrade", targetGradeCode);
        return ask().agtUpdateApplyAdd(map2Body(map), map2Sign(map));
    }

    //    总收益收益统计
    public Call<ProfitTatalBean> agtProfitTotal() {
        // Sends only the user id, and the reply is mapped straight to ProfitTatalBean rather than
        // wrapped in Abs.
        Map<String, String> map = params("agtProfitTotal");
        map.put("customerId", KitSystem.uid());
        return ask().agtProfitTotal(map2Body(map), map2Sign(map));
    }

    //    今日收益
    public Call<ProfitToday> agtProfitToday() {
        Map<String, String> map = params("agtProfitToday");
        map.put("customerId", KitSystem.uid());
        return ask().agtProfitToday(map2Body(map), map2Sign(map));
    }


    /**
     * Retrofit service bound by the base class. The gateway methods share path, body and sign
     * header, so they differ only in name and in the response type Gson maps into.
     */
    public interface Ask {
        @POST("/gateway.do")
        Call<Abs> abs(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Sign> sign(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<UserInfo> userInfo(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Area> area(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        消息列表
        @POST("/gateway.do")
        Call<Abs<List<Message>>> MessageList(@Body RequestBody body, @Header("x-api-sign") String sign);

        /**
         * Without a leading slash, this path resolves relative to the base URL's path; each map
         * key becomes a part name.
         */
        @Multipart
        @POST("exclusions/file/uploadFileMap.html")
        Call<Upload> updateFile(@PartMap Map<String, RequestBody> body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<List<Ad>>> ads(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<ContentInfo> getContentInfo(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<String>> sendTopic(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<List<TopicListItemBean>>> topicList(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<List<MatterItemBean>>> matterList(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<List<GroupItemBean>>> groupList(@Body RequestBody body, @Header("x-api-sign") String sign);

        @POST("/gateway.do")
        Call<Abs<String>> likeAndAttention(@Body RequestBody body, @Header("x-api-sign") String sign);

        /**
         * The part name embeds a quoted filename, so the Content-Disposition header names the
         * field file with filename upload.jpg whatever file is actually sent.
         */
        @Multipart
        @POST("exclusions/file/uploadFile.html")
        Call<Abs<Upload>> upload(@Part("file\"; filename=\"upload.jpg") RequestBody file);

        @POST("/gateway.do")
        Call<CheckUpdate> checkUpdate(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        vip收益页面的明细
        @POST("/gateway.do")
        Call<Abs<List<VipDetailsBean>>> agtProfitDetails(@Body RequestBody body, @Header("x-api-sign") String sign);

        //粉丝列表
        @POST("/gateway.do")
        Call<Abs<List<MineFansBean>>> mineFans(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        查询可申请的所有等级
        @POST("/gateway.do")
        Call<Abs<List<GradeItemBean>>> agtUpdateApplyQueryTargetGrades(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        查询当前升级申请状态
        @POST("/gateway.do")
        Call<UpdateGradeStatusBean> agtUpdateApplyQueryStatus(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        提交升级申请
        @POST("/gateway.do")
        Call<Abs<String>> agtUpdateApplyAdd(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        总收益收益统计
        @POST("/gateway.do")
        Call<ProfitTatalBean> agtProfitTotal(@Body RequestBody body, @Header("x-api-sign") String sign);

        //        今日收益
        @POST("/gateway.do")
        Call<ProfitToday> agtProfitToday(@Body RequestBody body, @Header("x-api-sign") String sign);

    }
}
