/*
 * Fills the 关注 page list and adds a header above it. onRemoteDataAccess waits one second on the
 * fragment's handler, builds one MatterItemBean from fixed values and passes it to
 * MatterItemBean.insert, then calls success() on rmLayout(). bindHeadView inflates a header
 * holding a horizontal list of seven cells drawn by HeaderRvAdapter. topicScType gives
 * CommonTopicFM the value "1". onDestroyView empties the handler's queue.
 */
package com.ralbenor.market.ui;

import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.market.R;
import com.ralbenor.market.data.Abs;
import com.ralbenor.market.data.AbsMatterItemBean;
import com.ralbenor.market.data.MatterItemBean;

import java.util.ArrayList;
import java.util.List;

public class PostFocusFM extends CommonTopicFM<MatterItemBean,Abs<List<MatterItemBean>>> {

    /**
     * The same address serves as the publisher avatar and as the file URL of each source in the
     * built bean.
     */
    public static String defaultUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1568873261068&di=1c1891f133a2d6aaa26da280e8106254&imgtype=0&src=http%3A%2F%2Fimg4.duitang.com%2Fuploads%2Fitem%2F201507%2F29%2F20150729170308_jvr5u.thumb.700_0.jpeg";

    // Runs the simulated loads; what is still pending is dropped with the view.
    private final Handler handler = new Handler();

    /**
     * RecyclerView数据访问的地方
     * 下拉刷新和上拉加载的情况
     *
     * @param page 将要访问的第几页
     * @param size 每页最多返回多少条
     */
    @Override
    public void onRemoteDataAccess(int page, int size) {
        // 此处模拟访问
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // This runs on the main thread inside the delayed Runnable, and every call
                    // builds the same single item.
                    MatterItemBean bean = new MatterItemBean();
                // 回复次数 场景Id  音频Id  场景内容  场景标题  场景发布人头像  转发次数  点赞次数  点赞状态  场景发布人名称  场景标签名称
                    // 场景类型   场景发布人id
                    // sourceType 场景与音频组合标记--场景-1，音频-2
                    bean.scFlagType = "1";
                    bean.scContent = getString(R.string.text);
                    bean.scTalkName = "我的话题我做主";
                    bean.scPublishHead = defaultUrl;
                    bean.relayNum = "1234";
                    bean.likesNum = "8552";
                    bean.likesFlag = "1";
                    bean.scPublishName = "发布者名称";
                    bean.scPublishVlogo = "2";
                    List<AbsMatterItemBean.SourcesBean> sourcesBeans = new ArrayList<>();
                    AbsMatterItemBean.SourcesBean sourcesBean = new AbsMatterItemBean.SourcesBean();
                    sourcesBean.fileUrl = defaultUrl;
                    sourcesBean.width = "600";
                    sourcesBean.height = "200";
                    // The same SourcesBean object is added twice, so the item has two source
                    // entries that share one URL and a size of 600 by 200.
                    sourcesBeans.add(sourcesBean);
                    sourcesBeans.add(sourcesBean);
                    bean.sources = sourcesBeans;
                // The bean is stored first, and only then is success reported on rmLayout().
                MatterItemBean.insert(bean);
                    rmLayout().success();
            }
        },1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending Runnable and message on this handler, not only one of
        // them.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 绑定列表的头部视图
     *
     * @return 头部视图
     */
    @Override
    public View bindHeadView() {
        // The header is inflated with a null parent, so the layout params on the XML root are not
        // applied.
        View view = getLayoutInflater().inflate(R.layout.header_post_focus_layout,null);
        RecyclerView rv = view.findViewById(R.id.header_rv);
        LinearLayoutManager manager = new LinearLayoutManager(getUI());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        // A white divider of size 20 separates the horizontal cells.
        rv.addItemDecoration(RecyclerDivider.with(getUI()).size(20).color(Color.parseColor("#ffffff")).build());
        // The seven strings only set the cell count, because HeaderRvAdapter never reads their
        // text.
        List<String> str = new ArrayList<>();
        str.add("11111");
        str.add("11111");
        str.add("11111");
        str.add("11111");
        str.add("11111");
        str.add("11111");
        str.add("11111");
        rv.setAdapter(new HeaderRvAdapter(str));
        return view;
    }

    /**
     * RecyclerView条目被点击了的界面回调
     *
     * @param itemView         被点击了的条目视图
     * @param itemModel        被点击了的条目数据模型
     * @param position         被点击条目的指标
     * @param isLongClickEvent 是否是长按点击
     */
    @Override
    public void onItemClick(View itemView, MatterItemBean itemModel, int position, boolean isLongClickEvent) {

    }

    /**
     * 获取话题场景内容类型
     *
     * @return 话题类型标识
     */
    @Override
    protected String topicScType() {
        return "1";
    }

    /**
     * Inflates one item_post_header_list cell per entry in names, and binding leaves each cell as
     * it was inflated.
     */
    class HeaderRvAdapter extends RecyclerView.Adapter<AbrItem> {

        private List<String> names;

        public HeaderRvAdapter(List<String> name){
            this.names = name;
        }


        @Override
        @NonNull
        public AbrItem onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_post_header_list,null);

            return new AbrItem(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull AbrItem abrItem, int position) {

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return names == null ? 0 : names.size() ;
        }
    }
}
