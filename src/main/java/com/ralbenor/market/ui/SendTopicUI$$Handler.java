/*
 * Forwards KitPermission callbacks to a SendTopicUI: invoke calls jump(), and denied and granted
 * call Denied() and Granted(). The request code and permission list are not passed on.
 */
package com.ralbenor.market.ui;

import abs.kit.KitPermission;

import java.util.List;

public class SendTopicUI$$Handler<T extends SendTopicUI> implements KitPermission.Handler<T> {

    @Override
    public final void invoke(T ui, int requestCode) {
        ui.jump();
    }

    @Override
    public final void denied(T ui, int requestCode, List<String> permissions) {
        ui.Denied();
    }

    @Override
    public final void granted(T ui, int requestCode, List<String> permissions) {
        ui.Granted();
    }
}
