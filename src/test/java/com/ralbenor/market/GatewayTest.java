package com.ralbenor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abs.Api;
import abs.Callback;
import abs.ask.Call;
import abs.kit.KitSystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.ralbenor.market.data.Sign;

import gateway.Gateway;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the gateway replacement, started in-process for each
 * test class; the app reaches it through the system property market.gateway, as README "Start" says.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTest {

    /** Customer A of the gateway's seed: a LEADER, and the inviter of new members. */
    public static final String PHONE_A = "13800000001";
    /** Customer B of the gateway's seed: a VIP. */
    public static final String PHONE_B = "13800000002";
    public static final String PASSWORD = "abc12345";

    protected static Gateway gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = Gateway.start(0);
        System.setProperty("market.gateway", gateway.url());
    }

    @AfterClass
    public static void stopGateway() {
        System.clearProperty("market.gateway");
        gateway.stop();
    }

    /** Runs what a test's last tap left queued: ButterKnife enables taps again there, for every test after. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the paused main looper until the condition holds (the gateway's reply has arrived), 10 s at most. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); ) {
            assertTrue("timed out waiting for the screen", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, then runs what the tap posted: ButterKnife takes one tap at a time until a post
     * re-enables taps.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Enqueues the call and waits for its callback: {"ok", reply} or {code, message}. */
    public static <T> Object[] await(Call<T> call) throws Exception {
        final Object[] result = new Object[2];
        call.enqueue(new Callback<T>() {
            @Override
            public void success(T data) {
                result[0] = "ok";
                result[1] = data;
            }

            @Override
            public void failure(int code, String msg) {
                result[0] = code;
                result[1] = msg;
            }
        });
        waitUntil(() -> result[0] != null);
        return result;
    }

    /** Signs in with the customer's password and keeps the session as SignInUI does. */
    public static Sign signIn(String phone) throws Exception {
        Object[] result = await(Api.self(MarketAsk.class).signIn(phone, PASSWORD, 2));
        assertEquals("ok", result[0]);
        Sign sign = (Sign) result[1];
        KitSystem.sign(sign);
        KitSystem.putString("kit:profile:access_key", sign.key);
        KitSystem.putString("kit:profile:partner_id", sign.partnerId);
        return sign;
    }

    /** Starts the screen as Android does for this intent: created, started, resumed and shown. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the app asked for last (startActivity or startActivityForResult). */
    @SuppressWarnings("unchecked")
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
