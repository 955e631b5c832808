/*
 * Base list fragment for topic posts. success() stamps every loaded bean with topicScType() before
 * the parent handles it, and bindLocalQueryFrom() reads back only rows with that stamp, so each
 * subclass that overrides topicScType() keeps its own slice of the local table. bindItemValue
 * fills one row: follow button, round avatar, name, badge, text with its topic tag, a picture grid
 * drawn by PicAdapter, and share and like counts, with likes toggled in place on the bean.
 * bindFMValue must run before any like tap, since it creates the animation view; it also creates
 * the two dialogs, which share the names list.
 */
package com.ralbenor.market.ui;

import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
import abs.sqlite.query.From;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.AbsMatterItemBean;
import com.ralbenor.market.data.DialogBottomBean;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.image.ImagePicker;
import com.ralbenor.market.view.MoreTextView;
import com.ralbenor.market.view.SelectDialog;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表通用页面
 */
public abstract class CommonTopicFM<T, E> extends AblFM<MatterItemBean, Abs<List<MatterItemBean>>> {

    /**
     * Created in bindFMValue; like taps use it to play the +1 image or the red "-1" text.
     */
    private GoodView mGoodView;//点赞动画
    private SelectDialog selectDialog;
    private SelectDialog shareSelectDialog;
    /**
     * Passed to both dialogs; a share tap clears it and fills in three targets.
     */
    private List<DialogBottomBean> names = new ArrayList<>();


    @Override
    public void onItemClick(View v, MatterItemBean post, int position, boolean isLong) {

    }

    @Override
    public int bindItemLayout(int viewType) {
        return R.layout.view_common_topic_item;
    }

    @Override
    public void bindFMValue(View root, Bundle savedInstanceState) {
        super.bindFMValue(root, savedInstanceState);
        // The parent setup runs first; the animation and dialogs are then built on the hosting
        // screen.
        mGoodView = new GoodView(getUI());
        // 取消关注
        selectDialog = new SelectDialog(getUI(), R.style.transparentFrameWindowStyle,
                names,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View view, int position, DialogBottomBean item) {
                        Toast.makeText(getUI(), "取消关注:" + item.title, Toast.LENGTH_LONG).show();
                    }
                });

        // 分享
        shareSelectDialog = new SelectDialog(getUI(), R.style.transparentFrameWindowStyle, names, "转发至", 2,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View view, int position, DialogBottomBean item) {
                        Toast.makeText(getUI(), "分享页面：" + item.title, Toast.LENGTH_LONG).show();
                    }
                });

    }

    @Override
    public void success(Abs<List<MatterItemBean>> data) {
        // The stamp is set before super.success() so that anything stored carries the value the
        // local query filters on.
        for (MatterItemBean bean : data.data()) {
            bean.scFlagType = topicScType();
        }
        super.success(data);
    }

    /**
     * Default stamp; subclasses return their own value to separate their cached rows.
     */
    protected String topicScType() {
        return "";
    }

    @Override
    public From bindLocalQueryFrom() {
        // Only rows whose scFlagType equals this fragment's stamp are read.
        return From.where(MatterItemBean.SC_FLAG_TYPE + " =? ", topicScType());
    }

    @Override
    public void bindItemValue(AbrItem item, MatterItemBean post) {
        KitLog.e(post.scFlagType + "=scFlagType");
        TextView attention = item.getView(R.id.common_item_user_attention);
        // Only "1" counts as followed; the selected state and the label both come from the same
        // test.
        attention.setSelected("1".equals(post.scPublishFlag));
        attention.setText("1".equals(post.scPublishFlag) ? "已关注" : "+关注");

        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getUI(), "关注", Toast.LENGTH_LONG).show();
            }
        });

        ImageView head = item.getView(R.id.common_item_user_icon);
        // A missing avatar is passed as an empty string; the default head icon serves as both
        // placeholder and error image, cropped to a circle.
        GlideApp.with(this).load(KitCheck.isEmpty(post.scPublishHead) ? "" : post.scPublishHead)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.ic_default_head_icon)
                        .placeholder(R.mipmap.ic_default_head_icon))
                .into(head);

        item.setText(R.id.common_item_user_name, KitCheck.isEmpty(post.scPublishName) ? "" : post.scPublishName);

        // 认证标识
        ImageView approve = item.getView(R.id.common_item_user_approve);
        // "2" and "3" pick a badge. Any other value hides the view.
        approve.setVisibility(View.VISIBLE);
        if ("2".equals(post.scPublishVlogo)) {
            approve.setImageResource(R.mipmap.ic_approve_yv);
        } else if ("3".equals(post.scPublishVlogo)) {
            approve.setImageResource(R.mipmap.ic_approve_bv);
        } else {
            approve.setVisibility(View.GONE);
        }

        // 内容及话题，点击话题进入详情
        MoreTextView content = item.getView(R.id.common_item_content);
        content.setText(post.scContent, "# " + post.scTalkName + " #", new MoreTextView.TopicClickOnListener() {
            @Override
            public void clickListener(String title) {// 点击了话题
                Toast.makeText(getUI(), "点击内容：" + title, Toast.LENGTH_LONG).show();
                KitIntent.get(getUI()).activity(TopicDetailsUI.class);
            }
        });
        content.refreshText();

        // 图片数据
        RecyclerView pic = item.getView(R.id.common_item_rv);
        // Layout by picture count: 1 gives one column, 2 to 4 give two columns (4 pictures make a
        // 2x2 grid), and 5 or more give three. An empty list also falls through to three columns.
        if (post.sources != null) {
            PicAdapter picAdapter = new PicAdapter(post.sources);
            if (post.sources.size() == 1) {
                pic.setLayoutManager(new LinearLayoutManager(getUI()));
            } else if (post.sources.size() > 1 && post.sources.size() <= 4) {
                pic.setLayoutManager(new GridLayoutManager(getUI(), 2));
            } else {
                pic.setLayoutManager(new GridLayoutManager(getUI(), 3));
            }
            // A recycled row keeps its divider; a second one would widen the gaps on every bind.
            if (pic.getItemDecorationCount() == 0) {
                pic.addItemDecoration(RecyclerDivider.with(getUI()).size(12).color(Color.parseColor("#ffffff")).build());
            }
            pic.setAdapter(picAdapter);
        } else {
            // A recycled row would otherwise still show the previous post's pictures.
            pic.setAdapter(null);
        }

        // 分享
        TextView share = item.getView(R.id.common_item_share);
        // An empty count shows as "0"; the same rule applies to likes below.
        share.setText(KitCheck.isEmpty(post.relayNum) ? "0" : post.relayNum);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refilled on every tap so the list never holds duplicates, then handed to the
                // share dialog.
                names.clear();
                names.add(new DialogBottomBean("微信好友", R.mipmap.icon_share_wx));
                names.add(new DialogBottomBean("微信朋友圈", R.mipmap.icon_share_wx_friend));
                names.add(new DialogBottomBean("保存", R.mipmap.icon_share_save));
                if (shareSelectDialog != null) {
                    shareSelectDialog.notifyData(names);
                }
            }
        });

        TextView time = item.getView(R.id.common_item_time);
        TextView goods = item.getView(R.id.common_item_like);
        goods.setText(KitCheck.isEmpty(post.likesNum) ? "0" : post.likesNum);
        // The icon and colour come from the same "1" test that the click handler uses.
        check(goods, "1".equals(post.likesFlag));
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPraise;
                // Only "1" is shown as liked, so any other value, null included, is liked by this
                // tap.
                if (!"1".equals(post.likesFlag)) {//  未点赞
                    mGoodView.setImage(R.mipmap.icon_like);
                    isPraise = true;
                } else {// 已点赞
                    // Undoing a like plays a red "-1" text instead of the like image.
                    mGoodView.setTextInfo("-1", Color.parseColor("#E64340"), 18);
                    isPraise = false;
                }
                // The flag and the count follow the icon, so the next tap undoes this one.
                post.likesFlag = isPraise ? "1" : "0";
                // An empty count is read as 0. For example, "12" becomes "13" on a like and "11"
                // on an undo.
                int likes = KitCheck.isEmpty(post.likesNum) ? 0 : Integer.parseInt(post.likesNum);
                post.likesNum = String.valueOf(isPraise ? likes + 1 : likes - 1);
                goods.setText(post.likesNum);
                check(goods, isPraise);
                mGoodView.show(v);
            }
        });
    }

    class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicAdapterHolder> {


        /**
         * The post's own picture list, held by reference rather than copied.
         */
        private List<AbsMatterItemBean.SourcesBean> testPicBeans;
        private LayoutInflater layoutInflater;

        public PicAdapter(List<AbsMatterItemBean.SourcesBean> strings) {
            testPicBeans = strings;
            layoutInflater = LayoutInflater.from(getUI());
        }

        @NonNull
        @Override
        public PicAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_pic, null);
            return new PicAdapterHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PicAdapterHolder holder, int position) {
            AbsMatterItemBean.SourcesBean sourcesBean = testPicBeans.get(position);
            // Both sizes start at 0. If parsing throws, any value read before the failure is kept,
            // so width may be set while height stays 0.
            int width = 0;
            int height = 0;
            try {
                width = Integer.parseInt(sourcesBean.width);
                height = Integer.parseInt(sourcesBean.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One picture keeps its longer side and sets the shorter one to 3/4 of it: 400x800
            // becomes 600x800 and 800x400 becomes 800x600, while a square is left as is. Several
            // pictures are squares of (width from KitSystem minus 100) / 3, so 1080 gives 326.
            if (testPicBeans.size() == 1) {// 如果是一张动态配图的处理
                if (height > width) {
                    width = height * 3 / 4;
                } else if (width > height) {
                    height = width * 3 / 4;
                }
            } else {// 多张配图的格式
                width = (KitSystem.width() - 100) / 3;
                height = width;
            }
            ImagePicker.getInstance().imageProxy().displayImage(getUI(), sourcesBean.fileUrl, holder.icon, width, height);
        }

        @Override
        public int getItemCount() {
            // A null list yields no items instead of failing.
            return testPicBeans == null ? 0 : testPicBeans.size();
        }

        class PicAdapterHolder extends RecyclerView.ViewHolder {

            public ImageView icon;

            public PicAdapterHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.item_icon);
            }
        }
    }

    /**
     * Marks a like view as liked (selected icon, red text) or not liked (plain icon, dark text).
     * The relative drawable call needs API 17, so older devices change only the colour.
     */
    private void check(TextView view, boolean ischeck) {
        if (ischeck) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_like_select, 0, 0, 0);
            }
            view.setTextColor(Color.parseColor("#E64340"));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_like, 0, 0, 0);
            }
            view.setTextColor(Color.parseColor("#121212"));
        }
    }

}
