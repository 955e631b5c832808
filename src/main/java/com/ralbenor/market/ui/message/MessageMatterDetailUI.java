/*
 * Shows one material post: a poster header, a topic-linked text body, a picture grid and action
 * labels. Views are bound through ButterKnife before anything touches them. The topic click opens
 * TopicDetailsUI. The picture list picks its layout manager from the number of pictures.
 * PicAdapter then sizes each picture from that same count before handing it to ImagePicker's image
 * proxy.
 */
package com.ralbenor.market.ui.message;

import abs.kit.KitIntent;
import abs.kit.KitSystem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.Toolbar;

import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbenor.market.R;
import com.ralbenor.market.data.TestPicBean;
import com.ralbenor.market.tools.image.ImagePicker;
import abs.ui.AbsUI;
import com.ralbenor.market.ui.TopicDetailsUI;
import com.ralbenor.market.view.MoreTextView;

import java.util.ArrayList;
import java.util.List;

public class MessageMatterDetailUI extends AbsUI {

    @BindView(R.id.common_item_user_icon)
    ImageView mCommonItemUserIcon;
    @BindView(R.id.common_item_user_approve)
    ImageView mCommonItemUserApprove;
    @BindView(R.id.common_item_user_name)
    TextView mCommonItemUserName;
    @BindView(R.id.common_item_content)
    MoreTextView mCommonItemContent;
    @BindView(R.id.common_item_rv)
    RecyclerView mCommonItemRv;
    @BindView(R.id.common_item_time)
    TextView mCommonItemTime;
    @BindView(R.id.common_item_like)
    TextView mCommonItemLike;
    @BindView(R.id.common_item_share)
    TextView mCommonItemShare;
    @BindView(R.id.common_item_comment)
    TextView mCommonItemComment;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("素材详情")
                .build();
    }

    @Override
    public void bindUIValue(Bundle bundle) {
        // Binding must run first, because every @BindView field stays null until it does.
        ButterKnife.bind(this);

        // The topic marker string and the listener go to MoreTextView together, so each tapped
        // topic reports its text to clickListener.
        mCommonItemContent.setText(getResources().getString(R.string.text), "#话题#", new MoreTextView.TopicClickOnListener() {
            @Override
            public void clickListener(String content) {
                Toast.makeText(getUI(), "点击内容：" + content, Toast.LENGTH_LONG).show();
                KitIntent.get(getUI()).activity(TopicDetailsUI.class);
            }
        });
        // refreshText is called after setText so the view redraws with the new content and topic
        // spans.
        mCommonItemContent.refreshText();

        // The list holds a single fixed bean of 600 by 200, so the single-picture branches below
        // are the ones taken.
        List<TestPicBean> testPicBeans = new ArrayList<TestPicBean>();
        testPicBeans.add(new TestPicBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg",600,200));
        final PicAdapter adapter = new PicAdapter(testPicBeans);
        // Column count follows the picture count: 1 picture gets a vertical list, 2 to 4 get two
        // columns, and 0 or more than 4 fall to three columns.
        if (testPicBeans.size() == 1) {
            mCommonItemRv.setLayoutManager(new LinearLayoutManager(getUI()));
        } else if (testPicBeans.size() > 1 && testPicBeans.size() <= 4) {
            mCommonItemRv.setLayoutManager(new GridLayoutManager(getUI(), 2));
        } else {
            mCommonItemRv.setLayoutManager(new GridLayoutManager(getUI(), 3));
        }

        // A 12-unit white divider separates the cells.
        mCommonItemRv.addItemDecoration(RecyclerDivider.with(getUI())
                .size(12)
                .color(Color.parseColor("#ffffff"))
                .build());
        mCommonItemRv.setAdapter(adapter);
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_message_matter_detail;
    }

    /**
     * Adapter over the same list the screen built; its bind step rewrites each bean's width and
     * height before loading the image.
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
        public PicAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_pic, null);
            return new PicAdapterHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PicAdapterHolder holder, int position) {
            TestPicBean testPicBean = testPicBeans.get(position);
            // For one picture, the shorter side becomes three quarters of the longer one: 600 by
            // 200 becomes 600 by 450, and a second bind leaves it unchanged; a square stays as is.
            // With several pictures, each becomes a square of (screen width - 100) / 3, so 1080
            // gives 326.
            if (testPicBeans.size() == 1) {
                //单个图片的时候较短的一边取较长一边的3/4
                if (testPicBean.height > testPicBean.width){
                    testPicBean.width = testPicBean.height*3/4;
                }else if (testPicBean.width > testPicBean.height){
                    testPicBean.height = testPicBean.width*3/4;
                }
            } else {
                //多个图片的时候宽度为 （屏宽-100）/3
                testPicBean.width = testPicBean.height = (KitSystem.width() - 100)/3;
            }
            // The image is requested at the width and height just written into the bean.
            ImagePicker.getInstance().imageProxy().displayImage(getUI(), testPicBean.iconUrl,
                    holder.icon, testPicBean.width, testPicBean.height);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, giving no rows.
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
}
