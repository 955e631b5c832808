/*
 * Forwards permission results to CustomerServiceUI: a grant calls granted(), a denial calls
 * denied(). The request code and permission list are ignored, and invoke does nothing.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitPermission;

import java.util.List;

public class CustomerServiceUI$$Handler<T extends CustomerServiceUI> implements KitPermission.Handler<T> {

    @Override
    public final void invoke(T host, int requestCode) {
    }

    @Override
    public final void granted(T host, int requestCode, List<String> permissions) {
        host.granted();
    }

    @Override
    public final void denied(T host, int requestCode, List<String> permissions) {
        host.denied();
    }
}
