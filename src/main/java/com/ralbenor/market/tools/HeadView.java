/*
 * A TextView that a CoordinatorLayout moves up and down to follow a sibling view whose behavior is
 * an RMBehavior. The annotation makes Behavior2 the default behavior. Behavior2 resets the offset
 * to zero after each layout, then copies the sibling's top-and-bottom offset whenever the sibling
 * changes. offset() lets code set the offset directly; on first use it takes the behavior from the
 * layout params or creates one from the annotation.
 */
package com.ralbenor.market.tools;

import abs.kit.KitLog;
import abs.view.rm.RMBehavior;
import abs.view.rm.RMLayout;
import abs.view.rm.behavoir.AbsBehavior;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

@CoordinatorLayout.DefaultBehavior(HeadView.Behavior2.class)
public class HeadView extends TextView implements RMLayout.IDependency {
    /**
     * Set on the first offset call and reused for every later call.
     */
    private Behavior2 behavior2;

    public HeadView(Context context) {
        super(context);
    }

    public HeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void offset(int offset) {
        if (behavior2 == null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior == null) {
                    try {
                        // When the layout params carry no behavior, this creates one through the
                        // no-argument constructor of the class the annotation names. A failure is
                        // only logged.
                        behavior = getClass().getAnnotation(CoordinatorLayout.DefaultBehavior.class).value().newInstance();
                    } catch (Exception e) {
                        KitLog.w("DefaultBehavior newInstance error:" + e.getMessage());
                    }
                }
                behavior2 = (Behavior2) behavior;
            }
        }
        behavior2.setTopAndBottomOffset(offset);
    }

    public static class Behavior2 extends AbsBehavior<HeadView> {
        /**
         * Holds the first RMBehavior found among the dependency candidates; once set, it is never
         * replaced.
         */
        private RMBehavior rmBehavior;

        /**
         * This no-argument constructor is what the newInstance call in offset() uses.
         */
        public Behavior2() {

        }

        public Behavior2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, HeadView child, int layoutDirection) {
            boolean result = super.onLayoutChild(parent, child, layoutDirection);
            // Clears any offset once the child is laid out, so the view sits at its laid-out
            // position until the sibling changes again.
            super.setTopAndBottomOffset(0);
            return result;
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, HeadView child, View dependency) {
            // The lookup runs for each candidate only until an RMBehavior is cached. After that,
            // any view that implements RMLayout.IDependency counts as a dependency.
            if (rmBehavior == null) rmBehavior = getBehavior(dependency);
            return dependency instanceof RMLayout.IDependency && rmBehavior != null;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, HeadView child, View dependency) {
            KitLog.e("????????" + rmBehavior.getTopAndBottomOffset());
            // Copies the sibling's offset, and the returned flag tells CoordinatorLayout whether
            // this view's position changed.
            return setTopAndBottomOffset(rmBehavior.getTopAndBottomOffset());
        }

        private RMBehavior getBehavior(View view) {
            // The params are cast without a check, so the view must be a direct child of a
            // CoordinatorLayout. Returns null when its behavior is not an RMBehavior.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            if (params.getBehavior() instanceof RMBehavior) {
                return (RMBehavior) params.getBehavior();
            }
            return null;
        }
    }
}
