package com.ralbenor.market.tools;

import abs.kit.KitCheck;
import abs.kit.KitSystem;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the access key of the signed-in user (stored as "kit:profile:access_key" at sign-in) to
 * every request as the "x-api-access-key" header. A reply of HTTP 401 (the session is no longer
 * valid) sends the user back to sign-in.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = KitSystem.getString("kit:profile:access_key");
        if (!KitCheck.isEmpty(key)) {
            request = request.newBuilder().header("x-api-access-key", key).build();
        }
        Response response = chain.proceed(request);
        if (response.code() == 401) {
            LoginReceiver.broadcast();
        }
        return response;
    }
}
