/*
 * Lists one category of messages, chosen by the integer "type" extra: new fans, likes, forwards,
 * featured activities or system notices, with any other value treated as a default. The type is
 * read while the toolbar is bound. The empty-state text, the row layout and the row binder are
 * each picked by switching on that stored type. Paging goes through the AblUI base class, ten rows
 * per page, and each row is bound by one category-specific method.
 */
package com.ralbenor.market.ui.message;

import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.Toast;
import abs.view.Toolbar;
import abs.view.rm.RMLoad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Abp;
import com.ralbenor.market.data.Message;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.ui.AblUI;
import com.ralbenor.market.ui.mine.MineInfoUI;
import com.ralbenor.market.ui.mine.ModifyMinePhoneUI;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MessageUI extends AblUI<Message, Abp<List<Message>>> {

    /**
     * Intent extra key; callers put values 1 to 5 under it to pick the category.
     */
    public static final String MessageUI_TYPE = "type";
    /**
     * Holds 1 until bindUIToolbar reads the extra, so any switch that runs earlier sees the
     * new-fans category.
     */
    private int type = 1;
    /**
     * Flipped on every featured-activity row bind, so it carries state from one row to the next.
     */
    private boolean stopVisible = false; //控制精选活动的按钮

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        // The type is stored here so the later switches reuse it; a missing extra falls back to 1.
        type = getIntent().getIntExtra(MessageUI_TYPE, 1);
        switch (type) {
            case 1:
                return builder.title("新增粉丝")
                        .build();
            case 2:
                return builder.title("点赞")
                        .build();
            case 3:
                return builder.title("转发")
                        .build();
            case 4:
                return builder.title("精选活动")
                        .build();
            case 5:
                return builder.title("系统通知")
                        .build();
            default:
                return builder.title("默认消息")
                        .build();
        }
    }

    @Override
    public RMLoad.ValueBuilder bindRMLayoutLoad(RMLoad.EmptyBuilder builder) {
        // The empty-state message follows the same five cases plus a default.
        String emptyString = "";
        switch (type) {
            case 1:
                emptyString = "还没有人开始关注你哦";
                break;
            case 2:
                emptyString = "还没有收到过点赞哦";
                break;
            case 3:
                emptyString = "还没有人转发过你的素材";
                break;
            case 4:
                emptyString = "暂无活动";
                break;
            case 5:
                emptyString = "暂无消息";
                break;
            default:
                emptyString = "暂无数据";
                break;
        }
        return builder.empty(emptyString, null, new RMLoad.RMClickNotify() {
            @Override
            public void onRMClick() {

            }
        });
    }

    @Override
    public void bindUIValue(Bundle bundle) {
        ButterKnife.bind(this);
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            default:
                // Every type, including unknown ones, runs the base setup the same way.
                super.bindUIValue(bundle);
                break;
        }

    }

    @Override
    public RecyclerView.ItemDecoration bindItemDecoration() {
        // A fully transparent ARGB colour at size 1 leaves a thin gap between rows with no visible
        // line.
        return RecyclerDivider.with(getUI()).color(Color.parseColor("#00000000")).size(1).build();
    }

    @Override
    public void onItemClick(View itemView, Message data, int position, boolean isLongClick) {

    }

    @Override
    public int bindPageSize() {
        // Each request asks for 10 rows.
        return 10;
    }

    @Override
    public void onRemoteDataAccess(int page, int pageSize) {
        // Page numbers arrive as ints and are passed on as strings, so page 2 with size 10 becomes
        // "2" and "10".
        getMessageList(page + "", pageSize + "");
        KitLog.d("------刷新" + page + "  '  " + pageSize);
    }

    private void getMessageList(String page, String pageSize) {
        //TODO 请求数据
    }

    @Override
    public int bindItemLayout(int type) {
        // The view-type parameter is shadowed here and unused, and this.type chooses the layout,
        // so all rows on one screen share a layout.
        switch (this.type) {
            case 1:
                return R.layout.list_item_message_add_fans;
            case 2:
                return R.layout.list_item_message_zan;
            case 3:
                return R.layout.list_item_message_forward;
            case 4:
                return R.layout.list_item_message_carefully_activity;
            case 5:
                return R.layout.list_item_message_system;
            default:
                return R.layout.list_item_message_add_fans;
        }
    }

    @Override
    public void bindItemValue(AbrItem abrItem, Message data) {
        // Each category binds its own row layout; any other type leaves the row as inflated.
        switch (type) {
            case 1:
                bindFansPageView(abrItem, data);
                break;
            case 2:
                bindZanPageView(abrItem, data);
                break;
            case 3:
                bindForwardPageView(abrItem, data);
                break;
            case 4:
                bindcarefullyActivityPageView(abrItem, data);
                break;
            case 5: {
                bindSystemPageView(abrItem,data);
            }
            break;
            default:
                break;
        }
    }

    ///新增粉丝页面
    private void bindFansPageView(AbrItem abrItem, Message data) {
        // The avatar is cropped to a circle, and the default head icon shows while it loads and if
        // it fails.
        GlideApp.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg")
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.ic_default_head_icon)
                        .placeholder(R.mipmap.ic_default_head_icon)).into((ImageView) abrItem.getView(R.id.user_thumb));

        TextView operationFans = abrItem.getView(R.id.operation_fans);
        // The follow-back label is given a blue rounded background and white text each time it
        // binds, whatever the row's previous styling was.
        operationFans.setBackground(getResources().getDrawable(R.drawable.bg_rect_30_solid_blue));
        operationFans.setTextColor(getResources().getColor(R.color.white));
        operationFans.setText("  回粉  ");
        operationFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.success("点击按钮");
            }
        });
    }

    //点赞页面
    private void bindZanPageView(AbrItem abrItem, Message data) {
        GlideApp.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg")
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.ic_default_head_icon)
                        .placeholder(R.mipmap.ic_default_head_icon)).into((ImageView) abrItem.getView(R.id.user_thumb));

        TextView userOperation = abrItem.getView(R.id.user_operation);
        userOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row's operation label opens ModifyMinePhoneUI with an "id" extra.
                KitIntent.get(MessageUI.this).put("id", "").activity(ModifyMinePhoneUI.class);
            }
        });

        abrItem.getView(R.id.user_thumb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens MineInfoUI through its static starter with argument 2.
                MineInfoUI.startMineInfoUi(getUI(), 2);
            }
        });

    }

    //转发页面
    private void bindForwardPageView(AbrItem abrItem, Message data) {
        GlideApp.with(this).load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg")
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.ic_default_head_icon)
                        .placeholder(R.mipmap.ic_default_head_icon)).into((ImageView) abrItem.getView(R.id.user_thumb));

        TextView userOperation = abrItem.getView(R.id.user_operation);
        userOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forward rows attach the same two click targets as the like rows.
                KitIntent.get(MessageUI.this).put("id", "").activity(ModifyMinePhoneUI.class);
            }
        });

        abrItem.getView(R.id.user_thumb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineInfoUI.startMineInfoUi(getUI(), 2);
            }
        });

    }

    //精选活动页面
    private void bindcarefullyActivityPageView(AbrItem abrItem, Message data) {
        // The image is centre-cropped first and then rounded with radius 15 and margin 0 on the
        // top corners only.
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.TOP));

        GlideApp.with(this).load(R.mipmap.ic_default_head_icon)
                .error(R.mipmap.ic_default_head_icon)
                .placeholder(R.mipmap.ic_default_head_icon)
                .apply(RequestOptions.bitmapTransform(multi))
                .into((ImageView) abrItem.getView(R.id.carefully_activity_img));

        TextView operationDetail = abrItem.getView(R.id.goto_detail);
        TextView operationStop = abrItem.getView(R.id.goto_stop);

        //第一次先隐藏停止button
        if (stopVisible) {
            operationStop.setVisibility(View.VISIBLE);
            operationDetail.setVisibility(View.GONE);
            stopVisible = !stopVisible;
        } else {
            operationStop.setVisibility(View.GONE);
            operationDetail.setVisibility(View.VISIBLE);
            stopVisible = !stopVisible;
        }

        // Each activity row's root view gets the half-transparent colour as its background.
        abrItem.getView(R.id.root_view).setBackgroundColor(getResources().getColor(R.color.half_transparent));

        //详情按钮的点击事件
        operationDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    //系统通知页面
    private void bindSystemPageView(AbrItem abrItem, Message data){
        // System rows only log the message content; nothing in the row view is changed.
        KitLog.d("---------系统消息"+data.content);
    }

}
