/*
 * Shows a block of text clipped to a set number of lines, with a toggle label below it that
 * expands and collapses the text through a height animation. The constructor builds the text view
 * and the label, then reads the MoreTextStyle attributes for color, size, line limit and starting
 * state. After text is set, refreshText estimates the line count from the text's pixel width;
 * above the limit it applies the starting state and makes the whole layout clickable to toggle. A
 * topic prefix can be added as a colored clickable span that reports to TopicClickOnListener.
 */
package com.ralbenor.market.view;

import abs.kit.KitCheck;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbenor.market.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MoreTextView extends LinearLayout {

    /**
     * 文字内容TextView
     */
    private TextView contentView;
    /**
     * 文字展开icon
     */
    private TextView expandTextView;
    /**
     * 最大行数
     */
    private int maxLine;
    /**
     * 是否展开
     */
    private boolean isExpand;
    /**
     * 测量字符串长度
     */
    private Paint paint;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 默认文字颜色
     */
    private int defaultTextColor = 0xFF000000;
    /**
     * 默认文字大小
     */
    private int defaultTextSize = 16;
    /**
     * 默认最大显示行数
     */
    private int defaultLine = 3;


    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initalize must run first, because initWithAttrs styles the contentView created there.
        initalize();
        initWithAttrs(context, attrs);
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MoreTextStyle);
        // 文字颜色
        int textColor = typedArray.getColor(R.styleable.MoreTextStyle_more_text_color,
                defaultTextColor);
        // 文字大小: pixels, 16sp when the layout sets none
        textSize = typedArray.getDimensionPixelSize(
                R.styleable.MoreTextStyle_more_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        defaultTextSize, getResources().getDisplayMetrics()));
        // 文字默认最大显示行数
        maxLine = typedArray.getInt(R.styleable.MoreTextStyle_more_trim_lines,
                defaultLine);

        // When the layout sets no size, textSize falls back to 16sp in pixels, e.g. 16 × a scaled
        // density of 3.0 = 48 px.
        isExpand = typedArray.getBoolean(
                R.styleable.MoreTextStyle_more_expand, false);

        bindTextView(textColor, textSize);
        typedArray.recycle();
    }

    /**
     * 初始化布局
     */
    protected void initalize() {
        setOrientation(VERTICAL);
        setGravity(Gravity.LEFT);

        // 文字内容
        contentView = new TextView(getContext());
        addView(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // 文字展开icon
        expandTextView = new TextView(getContext());
        // Padding of 5 dp on top, right and bottom, with none on the left, so the label starts at
        // the text's left edge.
        int padding = dip2px(getContext(), 5);
        expandTextView.setPadding(0, padding, padding, padding);
        expandTextView.setText("显示全文");
        expandTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        expandTextView.setTextColor(Color.parseColor("#446889"));

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(expandTextView, layoutParams);
    }

    /**
     * 初始化实现展开布局
     */
    private void initExpand() {

        // Does nothing unless the estimated line count exceeds maxLine. Expanded, the label reads
        // 隐藏 and a zero-duration 180° rotation with fillAfter leaves it turned at once; collapsed,
        // the text is clamped to maxLine line heights, e.g. 48 px × 3 = 144 px.
        if (measureTextLength() > maxLine) {
            if (isExpand) { 
                // 展开
                RotateAnimation a = new RotateAnimation(0, 180,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);

                a.setDuration(0);
                a.setFillAfter(true);
                expandTextView.setText("隐藏");
                expandTextView.startAnimation(a);

            } else {
                int line = contentView.getLineHeight() * maxLine;
                contentView.setHeight(line);
            }
        }

    }

    /**
     * 绑定文字颜色和大小
     */
    @SuppressLint("NewApi")
    protected void bindTextView(int textColor, float textSize) {

        contentView.setTextColor(textColor);
        // textSize is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it a second
        // time.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * 刷新绑定文字内容
     */
    public void refreshText() {
        // Neither setText overload calls this, so it must be called after the text changes. Short
        // text hides the toggle and binds no click handler; long text shows it again.
        if (measureTextLength() <= maxLine) {
            expandTextView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(expandTextView, View.GONE);
            // 文字内容小于设置的最大显示行数时，不是折叠效果
        } else {
            expandTextView.setVisibility(View.VISIBLE);
            initExpand();
            // setOnClickListener replaces any earlier listener, so repeated refreshes leave a
            // single handler on the layout.
            bindListener();
        }
    }

    /**
     * 测量文字长度
     *
     * @return 行数
     */
    private float measureTextLength() {
        // 测量文字的长度
        if (paint == null) {
            paint = new Paint();
        }

        paint.setTextSize(contentView.getTextSize());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels;

        float line = paint.measureText(contentView.getText() + "");
        line = line + 0.5f;

        // An estimate: the text's width in pixels plus 0.5, divided by the screen width rather
        // than by this view's width. For example, 3240 px of text on a 1080 px screen gives about
        // 3.0005, which is above a maxLine of 3.
        return line / screenWidth;
    }

    /**
     * 展开按钮逻辑
     */
    protected void bindListener() {

        // The listener sits on the whole layout, so a tap anywhere in it, text included, toggles.
        this.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                isExpand = !isExpand;
                // clearAnimation stops a running height animation, so startValue is the height
                // wherever that animation left off.
                contentView.clearAnimation();
                final int startValue = contentView.getHeight();
                int endValue = 0;

                // Expanding targets every line: with 48 px lines, 6 lines and a 144 px start,
                // endValue is 48 × 6 − 144 = 144, which is a change rather than a final height.
                if (isExpand) {
                    // 展开
                    endValue = contentView.getLineHeight()
                            * contentView.getLineCount() - startValue;

                    RotateAnimation a = new RotateAnimation(180, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    a.setDuration(350);
                    a.setFillAfter(true);

                    expandTextView.setText("隐藏");
                    expandTextView.startAnimation(a);

                } else {
                    // 隐藏
                    endValue = contentView.getLineHeight() * maxLine
                            - startValue;

                    RotateAnimation a = new RotateAnimation(180, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    a.setDuration(350);
                    a.setFillAfter(true);

                    expandTextView.setText("显示全文");
                    expandTextView.startAnimation(a);
                }

                // Signed change: positive when expanding and negative when collapsing, e.g. 144 −
                // 288 = −144 to return to three 48 px lines.
                final int deltaValue = endValue;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation t) {

                        // Each frame sets a real height of start + delta × t, so the layout
                        // reflows while it animates; at t = 0.5 in the example above the height is
                        // 216 px.
                        contentView
                                .setHeight((int) (startValue + deltaValue
                                        * interpolatedTime));

                    }
                };
                animation.setDuration(350);
                contentView.startAnimation(animation);

            }
        });
    }

    /**
     * Text set directly on the returned view still needs refreshText before the toggle reflects
     * it.
     */
    public TextView getTextView() {
        return contentView;
    }

    public void setText(CharSequence text) {
        contentView.setText(text);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, which
        // truncates to 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setText(CharSequence text, String topic, TopicClickOnListener topicClickOnListener) {
        // With an empty topic this falls back to plain setText, and the stored listener is left as
        // it was.
        if (KitCheck.isEmpty(topic)) {
            setText(text);
        } else {
            this.topicClickOnListener = topicClickOnListener;
            // The topic is prepended, so the spans cover [0, topic.length()); with topic #news#
            // and text hello, the first six characters are colored and clickable.
            String string = topic + text.toString();
            SpannableString spannableString = new SpannableString(string);
            MyClickableSpan myClickableSpan = new MyClickableSpan(topic);
            //设置颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0062F4")), 0, topic.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置点击事件
            spannableString.setSpan(myClickableSpan, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        }
    }

    /**
     * MyClickableSpan reads this at click time, so the latest listener passed in is the one
     * called.
     */
    private TopicClickOnListener topicClickOnListener;

    public interface TopicClickOnListener {

        void clickListener(String topic);
    }

    class MyClickableSpan extends ClickableSpan {

        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Super is not called, so the span adds neither the link color nor an underline, and
            // the topic keeps its ForegroundColorSpan color.
            ds.setUnderlineText(false);
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            if (topicClickOnListener != null) {
                topicClickOnListener.clickListener(content);
            } else {
                Toast toast = Toast.makeText(getContext(), "点击内容：" + content,
                        Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }

    }

}
