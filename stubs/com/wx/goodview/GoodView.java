// Stand-in for the like-animation library com.wx.goodview, which can't be had here.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the like-animation library's (com.wx.goodview) GoodView: a popup over the tapped
 * view whose text ("+1" unless set) or image rises DISTANCE dp while it fades out over DURATION
 * ms, then closes.
 */
public class GoodView extends PopupWindow {
    private static final int DISTANCE = 60;
    private static final int DURATION = 800;

    private final TextView content;
    private final int distance;

    public GoodView(Context context) {
        super(context);
        distance = (int) (DISTANCE * context.getResources().getDisplayMetrics().density + 0.5f);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setText("+1");
        content.setTextColor(Color.RED);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout root = new FrameLayout(context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    /**
     * Shows the image instead of text.
     */
    public void setImage(int resId) {
        content.setText("");
        content.setBackgroundResource(resId);
    }

    /**
     * Shows the text instead of an image; textSize in sp.
     */
    public void setTextInfo(String text, int textColor, int textSize) {
        content.setBackground(null);
        content.setText(text);
        content.setTextColor(textColor);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Plays the animation centred over v.
     */
    public void show(View v) {
        if (isShowing()) {
            dismiss();
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight() + distance;
        setWidth(width);
        setHeight(height);
        showAsDropDown(v, v.getWidth() / 2 - width / 2, -v.getHeight() - height);

        AnimationSet rise = new AnimationSet(true);
        rise.addAnimation(new TranslateAnimation(0, 0, 0, -distance));
        rise.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        rise.setDuration(DURATION);
        rise.setFillAfter(true);
        rise.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closed after the frame that ended the animation.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(rise);
    }
}
