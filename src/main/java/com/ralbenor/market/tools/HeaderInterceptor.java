package com.ralbenor.market.tools;

import abs.kit.KitCheck;
import abs.kit.KitSystem;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the access key of the signed-in user (stored as "kit:profile:access_key" at sign-in) to
 * every request as the "x-api-access-key" header.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = KitSystem.getString("kit:profile:access_key");
        if (!KitCheck.isEmpty(key)) {
            request = request.newBuilder().header("x-api-access-key", key).build();
        }
        return chain.proceed(request);
    }
}
