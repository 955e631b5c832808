/*
 * Dialog that shows ads as swipeable rounded images and opens a web screen when an ad with an http
 * link is tapped. The two-argument constructor builds one page view per ad up front and starts
 * each image load. The adapter then only adds and removes those prebuilt views, so the page count
 * equals the number of ads. show() attaches the dialog to the host's fragment manager, the close
 * button dismisses it, and destroying it clears the image library's memory cache.
 */
package com.ralbenor.market.view;

import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.ui.AbsUI;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Ad;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.Tools;
import com.ralbenor.market.ui.WebUI;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AdDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set only by the two-argument constructor; null marks a copy the framework rebuilt.
     */
    private AbsUI absUI;
    private ViewPager pager;
    /**
     * One view per ad, in the order of the ads list; built once and reused by the pager.
     */
    private List<View> views;
    private AdAdapter adapter;

    /**
     * For the framework, which re-creates a shown dialog with its screen: without the host and
     * pages, that copy closes at once (the home page asks for the ad again).
     */
    public AdDialog() {
    }

    public AdDialog(AbsUI absUI, List<Ad> ads) {
        this.absUI = absUI;
        views = new ArrayList<>();
        for (final Ad ad : ads) {
            // Inflated with no parent, because the pager adds it to its container later.
            View v = absUI.getLayoutInflater().inflate(R.layout.pager_item_home_ad, null);
            GlideApp
                    .with(absUI)
                    .load(Tools.thumb(ad.thumb))
                    .transform(new RoundedCornersTransformation(KitSystem.dip2px(6.0f), 0))
                    .into((ImageView) v.findViewById(R.id.item_image));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Only links starting with "http" open, which also covers "https"; tapping any
                    // other ad does nothing.
                    if (!KitCheck.isEmpty(ad.link) && ad.link.startsWith("http")) {
                        KitIntent.get(absUI).put("in:url", ad.link).activity(WebUI.class);
                    }
                }
            });
            views.add(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (absUI == null) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed and the background made transparent here, before the content view
        // is returned, so only the layout itself shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_home_ad, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.dialog_pager);
        view.findViewById(R.id.dialog_close).setOnClickListener(this);
        pager.setAdapter(adapter = new AdAdapter());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }

    public void show() {
        FragmentManager manager = absUI.getSupportFragmentManager();
        // Each host uses its own toString as the tag.
        String tag = absUI.toString();
        show(manager, tag);
        VdsAgent.showDialogFragment(this, manager, tag);
    }

    @Override
    public void onDestroy() {
        // Clears Glide's whole memory cache, not just the images loaded by this dialog.
        Glide.get(getContext()).clearMemory();
        super.onDestroy();
    }

    public class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the view itself, so comparing references is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not released, so instantiateItem can add the same
            // instance again.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserting at index 0 is fine because the pager sets each page's position itself.
            container.addView(views.get(position), 0);
            return views.get(position);
        }
    }
}
