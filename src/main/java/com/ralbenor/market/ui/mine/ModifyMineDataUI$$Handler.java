/*
 * Routes permission outcomes for ModifyMineDataUI: invoke opens the album through matisse with the
 * request code, denied shows the screen's hint, and granted does nothing.
 */
package com.ralbenor.market.ui.mine;

import abs.kit.KitPermission;

import java.util.List;

public class ModifyMineDataUI$$Handler<T extends ModifyMineDataUI> implements KitPermission.Handler<T> {

    @Override
    public final void invoke(T ui, int requestCode) {
        ui.matisse(requestCode);
    }

    @Override
    public final void denied(T ui, int requestCode, List<String> permissions) {
        ui.denied();
    }

    @Override
    public final void granted(T ui, int requestCode, List<String> permissions) {
    }

}
