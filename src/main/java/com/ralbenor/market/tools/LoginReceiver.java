/*
 * Opens the sign-in screen, SignUI, when the com.ralbenor.market.sign action arrives. broadcast()
 * sends that action from the application instance, addressed to this receiver by name.
 */
package com.ralbenor.market.tools;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralbenor.market.MarketApp;
import com.ralbenor.market.ui.SignUI;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LoginReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.ralbenor.market.sign";

    @Override
    public void onReceive(Context context, Intent intent) {
        // VdsAgent is told about each broadcast before the action is checked.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        if (ACTION.equals(intent.getAction())) {
            Intent login = new Intent(context, SignUI.class);
            login.putExtra("extra:other", false);
            // REORDER_TO_FRONT brings an existing sign-in activity forward instead of stacking
            // another. NEW_TASK is needed because the receiver's context need not be an activity.
            login.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(login);
        }
    }

    public static void broadcast() {
        Intent broadcast = new Intent(ACTION);
        // The explicit component names this class in this package, so delivery does not depend on
        // matching an intent filter.
        broadcast.setComponent(new ComponentName("com.ralbenor.market", "com.ralbenor.market.tools.LoginReceiver"));
        MarketApp.getInstance().sendBroadcast(broadcast);
    }
}
