package com.ralbenor.market;

import abs.kit.KitSystem;

import android.app.Application;

/**
 * The application: keeps the instance for code without a Context of its own, and gives the abs
 * framework (KitSystem, Sqlite) its Context before any screen starts.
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
    }
}
