/*
 * Holds the view lookups for ClassifyUI. The constructor finds the menu list, content list and
 * title by id in the given root and writes them into the screen's fields. unbind nulls those
 * fields and drops the screen, so any later unbind throws.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class ClassifyUI_ViewBinding implements Unbinder {
    private ClassifyUI target;

    @UiThread
    public ClassifyUI_ViewBinding(ClassifyUI target) {
        // With no root given, the lookup searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassifyUI_ViewBinding(ClassifyUI target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the id is missing or the view
        // has another type.
        target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
        target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", ListView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyUI target = this.target;
        // Clearing target first makes a repeat call fail here instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_menu = null;
        target.lv_home = null;
        target.tv_title = null;
    }
}
