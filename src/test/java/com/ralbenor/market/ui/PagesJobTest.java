/*
 * Checks which addresses the sign, about and rich-text screens load. loaded takes the WebView out
 * of a WebUI's web_content and reads the last address it loaded. open taps a view and applies
 * loaded to the activity that tap started, and MineJobTest reuses loaded as well. The tests cover
 * the agreement and privacy links on SignInUI and SignBindUI, the AboutUI rows reached from
 * SettingUI, the store intent, and RichTextUI loading a content item by id, with its two error
 * toasts.
 */
package com.ralbenor.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import abs.social.WXUser;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralbenor.market.GatewayTest;
import com.ralbenor.market.R;
import com.ralbenor.market.ui.mine.AboutUI;
import com.ralbenor.market.ui.mine.SettingUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Agreements, privacy, about and help pages in WebUI, the rating link, and RichTextUI. */
public class PagesJobTest extends GatewayTest {

    /** The address WebUI's web view (the AgentWeb stand-in's, in web_content) was asked to load. */
    static String loaded(Activity webUI) {
        // web_content holds one frame whose first child is the WebView; any other nesting makes
        // these casts fail.
        ViewGroup frame = (ViewGroup) ((ViewGroup) webUI.findViewById(R.id.web_content)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    /** Taps the view and returns the address the WebUI it opened loads. */
    private static String open(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // Expects the click to start a WebUI directly, and passes the activity returned by next()
        // to loaded.
        return loaded(next());
    }

    @Test
    public void signScreensOpenTheAgreementAndPrivacyPolicy() throws Exception {
        Activity signIn = start(SignInUI.class, new Intent());
        assertEquals("http://app.example/protocol/UserAgreement.html", open(signIn, R.id.sign_agreement));
        assertEquals("http://app.example/protocol/PrivacyPolicy.html", open(signIn, R.id.sign_privacy));
        // SignBindUI needs a WXUser in extra:item, and its two links use a different host from
        // SignInUI's.
        Activity bind = start(SignBindUI.class, new Intent().putExtra("extra:item", new WXUser("wx-new", null)));
        assertEquals("http://portal.example/protocol/UserAgreement.html", open(bind, R.id.sign_agreement));
        assertEquals("http://portal.example/protocol/PrivacyPolicy.html", open(bind, R.id.sign_privacy));
    }

    @Test
    public void aboutRowsOpenTheirPagesAndTheStore() throws Exception {
        signIn(PHONE_A);
        start(SettingUI.class, new Intent()).findViewById(R.id.lin_about).performClick();
        Activity about = next();
        assertEquals("http://app.example/protocol/ServiceAgreement.html", open(about, R.id.lin_serve));
        assertEquals("http://app.example/protocol/about.html", open(about, R.id.lin_about_me));
        assertEquals("http://app.example/protocol/PrivacyPolicy.html", open(about, R.id.lin_privacy));
        assertEquals("http://app.example/protocol/help.html", open(about, R.id.lin_help));
        about.findViewById(R.id.lin_score).performClick();
        // The rating row starts a plain ACTION_VIEW intent instead of a WebUI, so the intent is
        // read from the application's queue of started activities.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://sj.qq.com/myapp/detail.htm?apkName=com.ralbenor.market", store.getDataString());
    }

    @Test
    public void richTextShowsTheContentItemById() throws Exception {
        AboutUI about = start(AboutUI.class, new Intent());
        // AboutUI.jump (nothing calls it) opens the first item of a content type by its id.
        AboutUI.jump(about, "about");
        // The RichTextUI start shows up only after waiting, so it follows a reply from the
        // gateway.
        waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        RichTextUI rich = (RichTextUI) next();
        // The first item of type about has id c10, passed to RichTextUI under key.
        assertEquals("c10", rich.getIntent().getStringExtra("key"));
        waitUntil(() -> rich.getTitleView().getText().length() > 0);
        assertEquals("关于我们", rich.getTitleView().getText().toString());
        WebView web = rich.findViewById(R.id.webview);
        // The item's HTML is loaded as data with a base URL, not by address.
        assertEquals("<h3>关于我们</h3><p>为会员提供一站式汽车服务。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // A type with no content, and an id the gateway does not know: their messages, no page.
        AboutUI.jump(about, "none");
        waitUntil(() -> "无内容".equals(ShadowToast.getTextOfLatestToast()));
        // For type none only the toast appears, and nothing is started.
        assertNull(shadowOf(about).peekNextStartedActivity());
        // Given an id the gateway does not know, RichTextUI itself shows 内容不存在.
        start(RichTextUI.class, new Intent().putExtra("key", "c99"));
        waitUntil(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
