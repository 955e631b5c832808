/*
 * Lets the user compose a post from text held to 500 characters, up to nine album images and an
 * optional topic picked on another screen. Images picked in the album come back under request code
 * 3001. Each one is compressed, added to names, shown in a three-column grid and then queued for
 * upload as multipart bodies. The grid's adapter keeps its own copy of names plus a trailing add
 * tile. Tapping that tile asks for storage and camera permissions before the album opens through
 * jump(). A topic picked in AddTopicListUI comes back under request code 1001 and replaces the
 * text of the topic button.
 */
package com.ralbenor.market.ui;

import abs.Api;
import abs.ask.Askback;
import abs.kit.KitCheck;
import abs.kit.KitIntent;
import abs.kit.KitLog;
import abs.kit.KitPermission;
import abs.permission.Denied;
import abs.permission.Granted;
import abs.permission.Invoke;
import abs.ui.AbsUI;
import abs.ui.adapter.AbrItem;
import abs.ui.decoration.RecyclerDivider;
import abs.view.Toast;
import abs.view.Toolbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.Group;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.ralbenor.market.MarketAsk;
import com.ralbenor.market.R;
import com.ralbenor.market.data.Upload;
import com.ralbenor.market.tools.GlideApp;
import com.ralbenor.market.tools.MatisseTools;
import com.ralbenor.market.tools.Tools;
import com.zhihu.matisse.Matisse;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendTopicUI extends AbsUI {

    @BindView(R.id.send_topic_layout)
    TextInputLayout sendTopicLayout;
    @BindView(R.id.send_topic_content)
    EditText sendTopicContent;
    @BindView(R.id.send_topic_take_rv)
    RecyclerView sendTopicTakeRv;

    /**
     * Images whose compression succeeded, in the order their callbacks finished; its size is what
     * limits later album picks to nine.
     */
    private List<Upload> names = new ArrayList<>();
    private AddPicAdapter addPicAdapter;

    /**
     * Created on the first upload() and cleared on every call, so it only ever holds the latest
     * file part and tag.
     */
    private Map<String, RequestBody> params;

    @BindView(R.id.send_add_topic)
    TextView addTopic;

    @Override
    public Toolbar.Builder bindUIToolbar(Toolbar.TitleBuilder builder) {
        return builder.title("发布素材").build();
    }

    @Override
    public void bindUIValue(Bundle bundle) {
        ButterKnife.bind(this);

        sendTopicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as an error as well as one longer than 500 characters, so
                // the error also shows after everything is deleted.
                if (KitCheck.isEmpty(s) || s.length() > 500) {
                    sendTopicLayout.setError("输入内容在500字以内");
                    sendTopicLayout.setErrorEnabled(true);
                } else {
                    sendTopicLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Built from the empty list, so the grid starts with the add tile alone.
        addPicAdapter = new AddPicAdapter(names);
        // Three columns, so the nine-image limit fills at most three rows.
        sendTopicTakeRv.setLayoutManager(new GridLayoutManager(getUI(), 3));
        sendTopicTakeRv.addItemDecoration(RecyclerDivider.with(getUI()).asSpace().build());
        sendTopicTakeRv.setAdapter(addPicAdapter);
    }

    @OnClick(R.id.send_add_topic)
    void addTopic() {
        // The request code 1001 must match the check in onActivityResult.
        KitIntent.get(getUI()).activity(AddTopicListUI.class, 1001);
    }

    private void tinyImgUri(Uri uri) {
        if (uri == null) {
            return;
        }
        // Tools.getUriToFilePath resolves the Uri to a file path, and for that it needs this
        // authority, the same one used in onActivityResult.
        String FILE_PROVIDER_AUTH = "com.ralbenor.market.fileProvider";

        final String path = Tools.getUriToFilePath(getUI(), FILE_PROVIDER_AUTH, uri);

        KitLog.e(uri.getPath() + "====" + path);
        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        // Compression runs with default options, and the result comes back through the callback
        // rather than as a return value.
        Tiny.getInstance().source(path).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (isSuccess) {
                    int[] whInt = Tools.getImageWidthHeight(outfile);
                    Upload u = new Upload();
                    // Width and height stay unset unless the helper returns exactly two values.
                    if (whInt.length == 2) {
                        u.width = "" + whInt[0];
                        u.height = "" + whInt[1];
                    }
                    // The compressed file serves as both the label and the path that the grid
                    // loads from.
                    u.label = outfile;
                    u.filePath = outfile;
                    names.add(u);

                    if (addPicAdapter != null) {
                        // The adapter rebuilds its own list from names, so each added image causes
                        // a full refresh rather than a single inserted item.
                        addPicAdapter.addPic(names);
                    }
                    //上传图片
                    upload(outfile, outfile);
                } else {
                    Toast.error("压缩失败");
                    KitLog.e("jiajia---压缩失败" + t.getMessage());
                }
            }

        });
    }

    /**
     * Sends one compressed file as a multipart "pic" part, together with a plain-text "tag" part
     * that holds the value passed as cover.
     */
    private void upload(String path, String cover) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.clear();
        File file = new File(path);
        RequestBody headBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        String fileName = file.getName();
        // Names ending in .png or .PNG are sent under a timestamp-based name with a .jpg suffix;
        // every other name is sent unchanged.
        if (!KitCheck.isEmpty(fileName) && fileName.endsWith(".png") || fileName.endsWith(".PNG")) {
            // The key closes the quoted part name and adds a filename attribute, so the part also
            // carries a file name when the key lands inside a quoted form-data name.
            params.put("pic\"; filename=\"" + System.currentTimeMillis() + ".jpg", headBody);
        } else {
            params.put("pic\"; filename=\"" + fileName, headBody);
        }
        RequestBody tag = RequestBody.create(MediaType.parse("text/plain"), cover);
        params.put("tag", tag);
        Api.self(MarketAsk.class).updateFile(params).enqueue(new Askback<Upload>() {
            @Override
            public void success(Upload u) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KitLog.e(requestCode + "===" + requestCode);
        // Request code 3001 is the one jump() passes to the album picker.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            if (mSelected != null && mSelected.size() > 0) {
                // Each picked Uri is compressed on its own, so the grid grows as each callback
                // finishes, in whatever order that happens.
                for (Uri uri : mSelected) {
                    KitLog.e(Tools.getUriToFilePath(getUI(), "com.ralbenor.market.fileProvider", uri));
                    tinyImgUri(uri);
                }
            }
        }

        // The topic list answers with result code 200, not RESULT_OK, and this branch reads data
        // without a null check.
        if (requestCode == 1001 && resultCode == 200) {
            String topic = data.getStringExtra("extra:item");
            // An empty topic puts back the placeholder label in dark text, and a chosen topic is
            // shown in blue.
            if (KitCheck.isEmpty(topic)) {
                addTopic.setText("#  添加话题");
                addTopic.setTextColor(Color.parseColor("#121212"));

            } else {
                addTopic.setText(topic);
                addTopic.setTextColor(Color.parseColor("#1E73F2"));
            }
        }
    }

    @Override
    public int bindUILayout() {
        return R.layout.ui_send_topic;
    }

    public void take() {
        // The outcome reaches the methods annotated @Invoke, @Denied and @Granted through
        // SendTopicUI$$Handler, whose invoke opens the album.
        KitPermission.request(getUI(), new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    /**
     * Opens the album with as many picks as the nine-image limit leaves, reporting back under
     * request code 3001.
     */
    @Invoke
    public void jump() {
        KitLog.e("========jumpScan");
        // With four images already listed, at most 9 − 4 = 5 more can be picked.
        MatisseTools.selectAlbum(getUI(), 9 - names.size(), 3001);
    }

    @Denied
    public void Denied() {
        KitLog.e("========Denied");
    }

    @Granted
    public void Granted() {
        KitLog.e("========Granted");
    }

    /**
     * Grid adapter over a private copy of the image list; a "System:Add" marker entry stands for
     * the add tile.
     */
    class AddPicAdapter extends RecyclerView.Adapter<AbrItem> {

        private List<Upload> itemPicList;

        public AddPicAdapter(List<Upload> picList) {
            itemPicList = new ArrayList<>();
            addPic(picList);
        }

        /**
         * Rebuilds the list from scratch. With 3 images it holds 4 items, the last being the add
         * tile; with 9 images it holds just the 9 and no add tile appears.
         */
        public void addPic(List<Upload> picList) {
            itemPicList.clear();

            if (picList == null || picList.size() == 0) {
                itemPicList.add(new Upload("System:Add"));
            } else {
                if (picList.size() < 9) {
                    itemPicList.addAll(picList);
                    itemPicList.add(new Upload("System:Add"));
                } else {
                    itemPicList.addAll(picList);
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AbrItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_add_topic_pic, parent, false);
            return new AbrItem(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull AbrItem holder, int position) {

            Upload item = itemPicList.get(position);
            Group item_group = holder.getView(R.id.item_group);
            ImageView item_icon = holder.getView(R.id.item_icon);
            TextView item_add_default = holder.getView(R.id.item_add_default);

            // The marker entry shows the add prompt and hides the image group; every other entry
            // loads its file path into the icon.
            if ("System:Add".equals(item.filePath)) {
                item_add_default.setVisibility(View.VISIBLE);
                item_group.setVisibility(View.GONE);
            } else {
                item_add_default.setVisibility(View.GONE);
                item_group.setVisibility(View.VISIBLE);

                // Images are loaded at 300×300 so that full-size decodes are avoided in the grid.
                GlideApp.with(getUI()).load(item.filePath)
                        .apply(new RequestOptions()
                                .override(300, 300)
                        )
                        .into(item_icon);
            }

            // The listener is set on every bind, but the add prompt is only visible on the marker
            // tile, so only that tile can be tapped.
            item_add_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    take();
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemPicList == null ? 0 : itemPicList.size();
        }
    }
}
