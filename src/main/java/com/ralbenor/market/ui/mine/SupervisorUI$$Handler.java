/*
 * Adapts permission results for SupervisorUI: a denial calls host.denied() and a grant calls
 * host.granted(), ignoring the request code and permission list, while invoke does nothing.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitPermission;

import java.util.List;

public class SupervisorUI$$Handler<T extends SupervisorUI> implements KitPermission.Handler<T> {
    @Override
    public final void denied(T host, int requestCode, List<String> deniedPermissions) {
        host.denied();
    }

    @Override
    public final void granted(T host, int requestCode, List<String> allowPermissions) {
        host.granted();
    }

    @Override
    public final void invoke(T host, int requestCode) {
    }
}
