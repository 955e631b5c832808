/*
 * Binds SendTopicUI's four view fields from a root view and wires the topic button to addTopic();
 * unbind() reverses both steps. The one-argument constructor uses the activity window's decor view
 * as the root. Each lookup fails if the id is missing or its view has the wrong type.
 */
package com.ralbenor.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbenor.market.R;

public class SendTopicUI_ViewBinding implements Unbinder {
    private SendTopicUI target;

    private View addTopicView;

    @UiThread
    public SendTopicUI_ViewBinding(SendTopicUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendTopicUI_ViewBinding(final SendTopicUI target, View source) {
        this.target = target;

        View view;
        target.sendTopicLayout = Utils.findRequiredViewAsType(source, R.id.send_topic_layout, "field 'sendTopicLayout'", TextInputLayout.class);
        target.sendTopicContent = Utils.findRequiredViewAsType(source, R.id.send_topic_content, "field 'sendTopicContent'", EditText.class);
        target.sendTopicTakeRv = Utils.findRequiredViewAsType(source, R.id.send_topic_take_rv, "field 'sendTopicTakeRv'", RecyclerView.class);
        // The topic button is looked up once and serves as both the addTopic field and the click
        // target.
        view = Utils.findRequiredView(source, R.id.send_add_topic, "field 'addTopic' and method 'addTopic'");
        target.addTopic = Utils.castView(view, R.id.send_add_topic, "field 'addTopic'", TextView.class);
        // The view is kept so that unbind() can detach its listener after the target's field has
        // been nulled.
        addTopicView = view;
        // Quick repeated taps are debounced before addTopic() runs, so the topic screen is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addTopic();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendTopicUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a second unbind() fails at the check above.
        this.target = null;

        target.sendTopicLayout = null;
        target.sendTopicContent = null;
        target.sendTopicTakeRv = null;
        target.addTopic = null;

        addTopicView.setOnClickListener(null);
        addTopicView = null;
    }
}
