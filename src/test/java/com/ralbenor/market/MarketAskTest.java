package com.ralbenor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import abs.Api;
import abs.Callback;
import abs.ask.Call;
import abs.kit.KitCheck;

import android.os.Looper;

import com.ralbenor.market.data.Sign;

import gateway.Gateway;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketAskTest {

    private static final String PHONE = "13800000001";
    private static Gateway gateway;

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

    /**
     * Enqueues the call and idles the paused main looper until the callback ran: "ok" with the
     * reply, or the failure code and message.
     */
    private static <T> Object[] await(Call<T> call) throws InterruptedException {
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
        for (long end = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void signInWithSmsCode() throws Exception {
        assertEquals("ok", await(Api.self(MarketAsk.class).sms(PHONE, "SIGN"))[0]);
        String code = gateway.code(PHONE, "SIGN");
        assertNotNull(code);

        Object[] result = await(Api.self(MarketAsk.class).signIn(PHONE, code, 1));
        assertEquals("ok", result[0]);
        Sign sign = (Sign) result[1];
        assertFalse(KitCheck.isEmpty(sign.id()));
        assertFalse(KitCheck.isEmpty(sign.token()));
    }

    @Test
    public void wrongCodeFailsWithTheServersDetail() throws Exception {
        await(Api.self(MarketAsk.class).sms(PHONE, "SIGN"));
        String wrong = "000000".equals(gateway.code(PHONE, "SIGN")) ? "111111" : "000000";

        Object[] result = await(Api.self(MarketAsk.class).signIn(PHONE, wrong, 1));
        assertEquals(0, result[0]);
        assertEquals("验证码错误或已过期", result[1]);
    }
}
