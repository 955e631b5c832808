/*
 * Exercises MarketAsk's SMS sign-in against the test gateway: a code is requested for a phone with
 * the "SIGN" purpose, the issued code is read back from the gateway, and sign-in is tried with it.
 * Each awaited result is an array whose first element is the status and whose second is either the
 * Sign payload or the error detail.
 */
package com.ralbenor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import abs.Api;
import abs.kit.KitCheck;

import com.ralbenor.market.data.Sign;

import org.junit.Test;

public class MarketAskTest extends GatewayTest {

    private static final String PHONE = PHONE_A;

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
        // Picks a code certain to differ from the issued one: if the gateway happened to issue
        // 000000, 111111 is sent instead, so the test never signs in by chance.
        String wrong = "000000".equals(gateway.code(PHONE, "SIGN")) ? "111111" : "000000";

        Object[] result = await(Api.self(MarketAsk.class).signIn(PHONE, wrong, 1));
        // On failure the status is the integer 0 rather than "ok", and the second element carries
        // the server's message unchanged.
        assertEquals(0, result[0]);
        assertEquals("验证码错误或已过期", result[1]);
    }
}
