/*
 * Builds the shared row for a topic feed: each row gets a follow button, a round avatar, topic
 * text, a grid of pictures, a share button and a like button. bindUIValue must run before any row
 * is bound, because it creates the like popup and the two bottom dialogs that the row click
 * handlers use. Both dialogs are built around the same names list, and each click handler clears
 * and refills that list before passing it to its dialog through notifyData. bindItemValue picks
 * the picture count from the row position and then the grid's column count from that count.
 * PicAdapter sizes and loads each picture.
 */
package com.ralbenor.market.ui;

import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitSystem;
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
import com.ralbenor.market.data.DialogBottomBean;
import com.ralbenor.market.data.MatterItemBean;
import com.ralbenor.market.data.TestPicBean;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.image.ImagePicker;
import com.ralbenor.market.view.MoreTextView;
import com.ralbenor.market.view.SelectDialog;
import com.wx.goodview.GoodView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 公共话题布局
 */
public abstract class CommonTopicUI<T, E> extends AblUI<MatterItemBean, Abs<List<MatterItemBean>>> {
    /**
     * Used by the follow button on row 2 (the "···" state), through notifyData.
     */
    private SelectDialog selectDialog;
    /**
     * Used by the share button on every row, through notifyData.
     */
    private SelectDialog shareSelectDialog;
    //底部dialog数据
    private List<DialogBottomBean> names = new ArrayList<>();
    /**
     * One popup instance is shared by all rows and shown over whichever like button was tapped.
     */
    private GoodView mGoodView;

    @Override
    public int bindItemLayout(int viewType) {
        // Every row uses this one layout, whatever the viewType.
        return R.layout.view_common_topic_item;
    }


    /**
     * The dialogs and the popup are created here once. Row click handlers only reach them through
     * the fields, which is why those handlers check for null.
     */
    @Override
    public void bindUIValue(Bundle savedInstanceState) {
        super.bindUIValue(savedInstanceState);
        mGoodView = new GoodView(getUI());
        selectDialog = new SelectDialog(
                getUI(), R.style.transparentFrameWindowStyle,
                names, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(View view, int position, DialogBottomBean dialogBottom) {
                Toast.makeText(getUI(), "取消关注:" + dialogBottom.title, Toast.LENGTH_LONG).show();
            }
        });
        // The title "转发至" and the 2 set this dialog apart from selectDialog; the list and the
        // style are the same.
        shareSelectDialog = new SelectDialog(
                getUI(), R.style.transparentFrameWindowStyle,
                names, "转发至", 2, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(View view, int position, DialogBottomBean dialogBottom) {
                Toast.makeText(getUI(), "分享页面：" + dialogBottom.title, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void bindItemValue(AbrItem item, MatterItemBean t) {
        // Each bind first puts the button back to its default state: selected, "+关注" and a toast
        // listener. Rows 1 and 2 override that state below, so a reused view shown at one of those
        // positions does not carry its label or listener into another row.
        TextView attention = item.getView(R.id.common_item_user_attention);
        attention.setSelected(true);
        attention.setText("+关注");
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getUI(), "关注", Toast.LENGTH_LONG).show();
            }
        });
        //头像
        ImageView userIcon = item.getView(R.id.common_item_user_icon);
        GlideApp.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg").apply(RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.mipmap.ic_default_head_icon)
                .placeholder(R.mipmap.ic_default_head_icon)).into(userIcon);
        //内容
        MoreTextView content = item.getView(R.id.common_item_content);
        // The text comes from one string resource for every row. Tapping a "#话题#" topic shows a
        // toast and then opens TopicDetailsUI.
        content.setText(getResources().getString(R.string.text), "#话题#", new MoreTextView.TopicClickOnListener() {
            @Override
            public void clickListener(String topicValue) {
                Toast.makeText(getUI(), "点击内容：" + topicValue, Toast.LENGTH_LONG).show();
                KitIntent.get(getUI()).activity(TopicDetailsUI.class);
            }
        });
        content.refreshText();
        //测试图片
        List<TestPicBean> list = new ArrayList<>();
        // One bean object is added to the list once for each picture, so every entry shares its
        // size and URL.
        final TestPicBean picBean = new TestPicBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg", 600, 200);
        list.add(picBean);
        // Picture count by position: 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 4, 4 gives 5, 5
        // gives 6. Any other position keeps the single picture.
        if (item.getPosition() == 1) {
            // Swapping to portrait here changes the size for the one shared bean, so it changes
            // every entry in this list.
            picBean.width = 200;
            picBean.height = 600;
            list.add(picBean);
            attention.setSelected(false);
            attention.setText("已关注");
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(getUI(), "已关注", Toast.LENGTH_LONG).show();
                }
            });
        }
        if (item.getPosition() == 2) {
            list.add(picBean);
            list.add(picBean);
            attention.setSelected(false);
            attention.setText("···");
            attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The names list is shared with the share dialog, so it is cleared before
                    // adding the single "取消关注" entry.
                    names.clear();
                    names.add(new DialogBottomBean("取消关注"));
                    if (selectDialog != null) {
                        selectDialog.notifyData(names);
                    }
                }
            });
        }
        if (item.getPosition() == 3) {
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
        }
        if (item.getPosition() == 4) {
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
        }
        if (item.getPosition() == 5) {
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
            list.add(picBean);
        }
        RecyclerView recycler = item.getView(R.id.common_item_rv);
        PicAdapter picAdapter = new PicAdapter(list);
        // The list always has at least one entry. Column choice: 1 picture uses a vertical list,
        // 2–4 use a 2-column grid, 5 or more use 3 columns. For example, position 4 has 5 pictures
        // and gets 3 columns.
        if (list.size() == 1) {
            recycler.setLayoutManager(new LinearLayoutManager(getUI()));
        } else if (list.size() > 1 && list.size() <= 4) {
            recycler.setLayoutManager(new GridLayoutManager(getUI(), 2));
        } else {
            recycler.setLayoutManager(new GridLayoutManager(getUI(), 3));
        }
        // Added once per row's RecyclerView: a recycled row keeps its divider.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(RecyclerDivider.with(getUI()).size(12).color(Color.parseColor("#ffffff")).build());
        }
        recycler.setAdapter(picAdapter);
        //分享
        TextView share = item.getView(R.id.common_item_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This refills the same shared list with three share targets, each with its icon,
                // before handing it to shareSelectDialog.
                names.clear();
                names.add(new DialogBottomBean("微信好友", R.mipmap.icon_share_wx));
                names.add(new DialogBottomBean("微信朋友圈", R.mipmap.icon_share_wx_friend));
                names.add(new DialogBottomBean("保存", R.mipmap.icon_share_save));
                if (shareSelectDialog != null) {
                    shareSelectDialog.notifyData(names);
                }
            }
        });
        //点赞
        final TextView goods = item.getView(R.id.common_item_like);
        // A row starts unliked, a recycled one too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The drawable reset needs API 17 or higher. On older devices only the text color is
            // reset.
            goods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_like, 0, 0, 0);
        }
        goods.setTextColor(Color.parseColor("#121212"));
        goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking only changes this view's drawable and color. Nothing is stored in the
                // bean, so the next bind shows the row unliked again.
                mGoodView.setImage(R.mipmap.icon_like);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    goods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_like_select, 0, 0, 0);
                }
                goods.setTextColor(Color.parseColor("#E64340"));
                mGoodView.show(view);
            }
        });
    }

    /**
     * Binds the pictures of a single row. Its list is built fresh in each bindItemValue call.
     */
    class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicAdapterHolder> {
        private LayoutInflater layoutInflater;
        private List<TestPicBean> testPicBeans;

        public PicAdapter(List<TestPicBean> testPicBeans) {
            this.testPicBeans = testPicBeans;
            layoutInflater = LayoutInflater.from(getUI());
        }

        @NonNull
        @Override
        public PicAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = layoutInflater.inflate(R.layout.item_pic, null);
            return new PicAdapterHolder(itemView);
        }

        /**
         * This writes the computed size back into the bean before loading. A single picture gets a
         * 3:4 ratio on its shorter side: 600×200 becomes 600×450, and 200×600 becomes 450×600.
         * Square sizes are left as they are. With several pictures, each is a square of
         * (KitSystem.width() − 100) / 3; a value of 1080 gives 326.
         */
        @Override
        public void onBindViewHolder(@NonNull PicAdapterHolder picAdapterHolder, int position) {
            TestPicBean bean = testPicBeans.get(position);
            if (testPicBeans.size() == 1) {
                if (bean.height > bean.width) {
                    bean.width = bean.height * 3 / 4;
                } else if (bean.width > bean.height) {
                    bean.height = bean.width * 3 / 4;
                }
            } else {
                bean.width = bean.height = (KitSystem.width() - 100) / 3;
            }
            KitLog.e("w=" + bean.width + ";h=" + bean.height);
            ImagePicker.getInstance().imageProxy().displayImage(getUI(), bean.iconUrl, picAdapterHolder.icon, bean.width, bean.height);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero pictures.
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
     * Row taps are given no action here.
     */
    @Override
    public void onItemClick(View view, MatterItemBean bean, int index, boolean isLong) {
    }
}
