package com.ralbenor.market;

import abs.kit.KitSystem;

import android.app.Application;

import com.zxy.tiny.Tiny;

/**
 * The application: keeps the instance for code without a Context of its own, and gives the abs
 * framework (KitSystem, Sqlite) and Tiny, which compresses the pictures SendTopicUI uploads, their
 * Context before any screen starts.
 */
public class MarketApp extends Application {

    private static MarketApp instance;

    public static MarketApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KitSystem.init(this);
        Tiny.getInstance().init(this);
    }
}
