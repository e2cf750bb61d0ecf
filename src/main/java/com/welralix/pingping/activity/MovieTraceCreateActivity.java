/*
 * Lets the user write a trace for a movie: a star score, chosen focus and tag labels, and a
 * comment that mixes text with pictures. initData reads either a movie id or an existing trace
 * from the Intent, asks the server for the movie header and the two label lists, and builds the
 * add-tag dialog. The label views' click handlers flip each TagBean's ismine flag, mirror it into
 * the chosen lists, and redraw from the server list. Adding a picture moves the typed text into
 * the comment area, adds a compressed copy of the image and appends a marker to messageSb, so the
 * message records where text and pictures alternate. The complete menu item uploads the pictures
 * first and, only when that returns 201, checks the comment and score and sends the create request
 * with comma-joined id lists.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.application.Contacts;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.FilmTypeBean;
import com.welralix.pingping.bean.MovieDetailBean;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.bean.UploadImageBean;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.utils.ImageCompressUtil;
import com.welralix.pingping.utils.ImagePathUtil;
import com.welralix.pingping.utils.MD5;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

/**
 * Implements the rating listener itself, so onRatingChanged can relabel mtCreateRateTv each time
 * the star count changes.
 */
public class MovieTraceCreateActivity extends ToolBarActivity implements RatingBar.OnRatingBarChangeListener{
    @Bind(R.id.mt_create_poster_iv)
    ImageView mtCreatePosterIv;
    @Bind(R.id.mt_create_moviename_tv)
    TextView mtCreateMovienameTv;
    @Bind(R.id.mt_create_year_tv)
    TextView mtCreateYearTv;
    @Bind(R.id.mt_create_score_rb)
    RatingBar mtCreateScoreRb;
    @Bind(R.id.mt_create_rate_tv)
    TextView mtCreateRateTv;
    @Bind(R.id.mt_create_focus_tagview)
    TagView mtCreateFocusTagview;
    @Bind(R.id.mt_create_tags_tagview)
    TagView mtCreateTagsTagview;
    @Bind(R.id.mt_create_comment_et)
    EditText mtCreateCommentEt;
    @Bind(R.id.mt_create_index_tv)
    TextView mtCreateIndexTv;
    @Bind(R.id.mt_create_comment_ll)
    LinearLayout mtCreateCommentLl;
    @Bind(R.id.mt_create_focus_ll)
    LinearLayout mtCreateFocusLl;
    @Bind(R.id.mt_create_tags_ll)
    LinearLayout mtCreateTagsLl;
    /**
     * Field inside the add-tag dialog. It is inflated once in initData and read by the dialog's
     * confirm button.
     */
    private EditText addTagEt;
    /**
     * Built once at the end of initData. The tags view's ' + ' handler shows it only when it is
     * not null.
     */
    private CustomDialog customDialog;
    /**
     * Non-null when the screen was opened with an existing trace. The trace then supplies the
     * movie id, and rightMenuClick does nothing.
     */
    private MovieTraceBean.TraceBean traceBean;
    /**
     * Every picture frame added to the comment area, in creation order. A removed frame stays in
     * this list but has no parent, and the close handler relies on that.
     */
    private List<FrameLayout> commentFlList;
    /**
     * Number of pictures added so far. It never goes down when a picture is removed, and it serves
     * both as the next slot in commentFlList and as the number in the camera file name.
     */
    private int flCount;

    /**
     * Paths of the compressed pictures still shown, in display order. This list is what gets
     * uploaded.
     */
    private List<String> commentImageList;
    /**
     * Tags from the server. Their ismine flags decide how each tag is drawn, and the list stays
     * null until requestTagTag succeeds.
     */
    private List<TagBean> tagsList;
    /**
     * Server list mixing entries of type 'focus' and 'cele'. It stays null until requestFocusTag
     * succeeds, and the focus click handler indexes it by position.
     */
    private List<TagBean> focusList;
    /**
     * Tags currently chosen. It holds the same TagBean objects that tagsList holds, so the remove
     * call below looks up an entry that is really in it.
     */
    private List<TagBean> chooseTagBeans;
    private List<TagBean> chooseFocusBeans;
    private List<TagBean> chooseCelesBeans;//主演标签
    private String imgPath;
    private String movieId;
    /**
     * Comment built so far: the text blocks moved out of the field plus one marker per picture, in
     * the order they were added.
     */
    private StringBuilder messageSb;

    @Override
    public int setContentView() {
        return R.layout.activity_movie_trace_create;
    }

    /**
     * Only sizes the poster here. The image itself is loaded when the movie or trace data arrives.
     */
    @Override
    protected void initView() {
        // Integer division runs before the width's multiplication, so it snaps to whole steps. On a
        // 1080 px screen, 1080/180*23 gives 138 wide and 138*35/22 gives 219 high.
        int posterWidth = MainApplication.screenWidth/180*23;
        int posterHeight = posterWidth*35/22;
        ViewGroup.LayoutParams lp = mtCreatePosterIv.getLayoutParams();
        lp.width = posterWidth;
        lp.height = posterHeight;
        mtCreatePosterIv.setLayoutParams(lp);
    }

    @Override
    protected void setListener() {
        mtCreateScoreRb.setOnRatingBarChangeListener(this);
        // A tap on a focus label flips its ismine flag and adds it to, or removes it from, the
        // list matching its type. The whole focus view is then redrawn.
        mtCreateFocusTagview.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // The limit holds only for adding. Only "focus" selections count toward it. "cele"
                // selections are kept in chooseCelesBeans and are not counted.
                if(focusList.get(position).getIsmine() == 0 && chooseFocusBeans.size()>5){
                    ToastUtils.show(mContext,getString(R.string.prompt_tag_max_choosed));
                }else {
                    if (focusList.get(position).getIsmine() == 0) {
                        focusList.get(position).setIsmine(1);
                        // An entry whose type is neither 'focus' nor 'cele' still has its flag
                        // flipped but joins no list, so it is never sent.
                        if("focus".equals(focusList.get(position).getType())){
                            chooseFocusBeans.add(focusList.get(position));
                        }else if("cele".equals(focusList.get(position).getType())){
                            chooseCelesBeans.add(focusList.get(position));
                        }
                    } else {
                        focusList.get(position).setIsmine(0);
                        if("focus".equals(focusList.get(position).getType())){
                            chooseFocusBeans.remove(focusList.get(position));
                        }else if("cele".equals(focusList.get(position).getType())) {
                            chooseCelesBeans.remove(focusList.get(position));
                        }
                    }
                    // Redrawing from focusList makes every label's fill follow its current ismine
                    // value.
                    updateFocusListUI(focusList);
                }
            }
        });
        mtCreateTagsTagview.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int position) {
                // The position one past the last server tag is the ' + ' entry that
                // updateTagListUI appends after the list. Tapping it opens the add-tag dialog
                // instead of toggling a tag.
                if(position == tagsList.size()){
                    // The limit is checked before the dialog opens, so with more than five tags
                    // chosen the dialog does not appear at all.
                    if(chooseTagBeans!=null&&chooseTagBeans.size()>5){
                        ToastUtils.show(mContext,getString(R.string.prompt_tag_max_choosed));
                        return;
                    }
                    if(customDialog!=null){
                        customDialog.show();
                        return;
                    }
                }
                // The limit holds only for adding; a chosen tag can always be dropped.
                if(tagsList.get(position).getIsmine() == 0 && chooseTagBeans!=null&&chooseTagBeans.size()>5){
                    ToastUtils.show(mContext,getString(R.string.prompt_tag_max_choosed));
                }else {
                    if (tagsList.get(position).getIsmine() == 0) {
                        tagsList.get(position).setIsmine(1);
                        // Joining chooseTagBeans puts the tag's id into the tags string that
                        // getTagStr builds at submit time.
                        chooseTagBeans.add(tagsList.get(position));
                    } else {
                        tagsList.get(position).setIsmine(0);
                        chooseTagBeans.remove(tagsList.get(position));
                    }
                    updateTagListUI(tagsList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Either a bare movie id or an existing trace arrives. With a trace, its own data fills
        // the header and its movie id is used for both label requests.
        movieId = getIntent().getStringExtra("movieId");
        traceBean = getIntent().getParcelableExtra("movie_trace_bean");
        if(traceBean!=null){
            updateMovieUI(traceBean);
            requestTagTag(traceBean.getMovie_id());
            requestFocusTag(traceBean.getMovie_id());
        }else{
            // Without a trace the header comes from the server through getMovieData's response
            // handler, and the label lists are requested with the same extra id.
            getMovieData(movieId);
            requestTagTag(movieId);
            requestFocusTag(movieId);
        }
        // All chosen lists and the message start empty on every open, also when an existing trace
        // is shown.
        chooseTagBeans = new ArrayList<>();
        chooseFocusBeans = new ArrayList<>();
        commentImageList = new ArrayList<>();
        commentFlList = new ArrayList<>();
        chooseCelesBeans = new ArrayList<>();
        messageSb = new StringBuilder();

        // The add-tag field lives in its own inflated layout that is handed to the dialog, so
        // addTagEt keeps a direct reference for the confirm handler.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_tag_et, null,false);
        addTagEt = (EditText) view.findViewById(R.id.add_tag_et);
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_add_tag);
        builder.setContentView(view);
        builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
        builder.setPositiveButton(R.string.custom_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before validation, so after an empty or too long name the user
                // sees a toast and must tap ' + ' again.
                dialog.dismiss();
                String addTagStr = addTagEt.getText().toString().trim();
                if(TextUtils.isEmpty(addTagStr)){
                    ToastUtils.show(mContext,getString(R.string.prompt_add_tag));
                }else if(addTagStr.length()>10){
                    ToastUtils.show(mContext, getString(R.string.prompt_add_tag_max_length));
                }else{
                    // The tag is created on the server first. It joins the local lists only when
                    // requestAddTag gets a 201 back.
                    requestAddTag(addTagEt.getText().toString().trim());
                }
            }
        });
        customDialog = builder.create();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Shows a bottom sheet with album and camera choices. Each choice launches an activity whose
     * result onActivityResult sorts by request code: 1 for the album, 2 for the camera.
     */
    @OnClick(R.id.mt_create_pic_choose_iv)
    public void choosePic(){
        new BottomSheet.Builder(this)
                .sheet(R.menu.menu_choose_pic)
                .listener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch(which){
                                    case R.id.album://相册
                                        try {
                                            Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                            albumIntent.setType("image/*");
                                            albumIntent.putExtra("aspectX", 1);
                                            albumIntent.putExtra("aspectY",1);
                                            albumIntent.putExtra("outputX", 640);
                                            albumIntent.putExtra("outputY", 960);
                                            albumIntent.putExtra("return-dat`a", true);
                                            startActivityForResult(albumIntent, 1);
                                        }catch (Exception e){
                                            ToastUtils.show(mContext, getString(R.string.prompt_album_error));
                                        }
                                        break;
                                    case R.id.photograph://拍照
                                        // The path includes the number of pictures added so far,
                                        // removed ones too, so each capture writes a new file. It is kept in a field because
                                        // onActivityResult reads the camera result back from
                                        // imgPath, not from the returned Intent.
                                        imgPath = Contacts.CHOOSE_PHOTO_DIR + "photo"+flCount;
                                        try {
                                            Intent  intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // EXTRA_OUTPUT tells the camera app to write the
                                            // full-size picture to this file.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
                                            startActivityForResult(intent, 2);
                                        }catch (Exception e){
                                            ToastUtils.show(mContext, getString(R.string.prompt_camera_error));
                                        }

                                        break;
                                }
                            }
                        }
                ).show();
    }

    /**
     * Only RESULT_OK is handled here. A cancelled or failed pick goes to the superclass and leaves
     * the comment untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // ImagePathUtil turns the returned Uri into a file path. An empty result means
                    // it could not, and then only a toast is shown.
                    String imagePath = ImagePathUtil.getPath(mContext, data.getData());
                    if(TextUtils.isEmpty(imagePath)){
                        ToastUtils.show(mContext,getString(R.string.prompt_head_image_choose_fail));
                    }else{
                        convertCommentArea(imagePath);
                    }
                    break;
                case 2:
                    convertCommentArea(imgPath);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Moves the text typed so far into the comment area as a fixed TextView, then adds the picture
     * below it, so the area shows text and pictures in the order they were entered. Text reaches
     * messageSb only when it is non-empty, and the picture marker only when the compressed copy
     * was saved.
     */
    private void convertCommentArea(String imgPath) {
        // Captured now because the close listener runs later, after flCount has moved on. It fixes
        // this frame's slot in commentFlList.
        final int imageNum = flCount;
        String commentTextStr = mtCreateCommentEt.getText().toString().trim();//提交的评论
        if(!TextUtils.isEmpty(commentTextStr)){
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams paramNoText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(paramNoText);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(getResources().getColor(R.color.mt_time_text));
            tv.setText(commentTextStr);
            mtCreateCommentLl.addView(tv);
            messageSb.append(commentTextStr);
        }
        // The field is cleared even when it was already empty, so the next text block starts fresh
        // after this picture.
        mtCreateCommentEt.setText(null);
        //将图片转化为相应的尺寸，压缩
        Bitmap photoImg = ImageCompressUtil.compressImage(imgPath);
        // The compressed copy is named from a hash of the source path. ImageCompressUtil then
        // gives the path that the image loader and the upload use.
        String photoImgName = MD5.getMD5Str(imgPath);
        // If saving fails, the picture gets no frame, no marker and no list entry, and flCount
        // stays the same. Text already moved out of the field stays in the comment area.
        if(ImageCompressUtil.saveBitmap(photoImgName, photoImg)){//判断图片是否存储成功
            FrameLayout fl = new FrameLayout(mContext);
            LinearLayout.LayoutParams paramFl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fl.setLayoutParams(paramFl);
            String photoPath = ImageCompressUtil.getCompressImagePath(photoImgName);
            // This one LayoutParams object serves both the picture and the close icon. The margins
            // and gravity set below are made on the same object both views hold.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(lp);
            mImageLoader.displayImage(photoPath,iv, options,new AnimateFirstDisplayListener());
            fl.addView(iv);
            commentImageList.add(photoPath);
            ImageView closeIv = new ImageView(mContext);
            // The 6 dp top and right margins set the icon in from the frame's top-right corner.
            lp.setMargins(0, PhoneUtils.dip2px(mContext, 6), PhoneUtils.dip2px(mContext, 6),0);
            lp.gravity = Gravity.RIGHT|Gravity.TOP;
            closeIv.setLayoutParams(lp);
            closeIv.setImageResource(R.drawable.movie_trace_create_icon_remove);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the frames before this one that are still shown, which gives this
                    // picture's position among the remaining pictures. Example: pictures 0, 1 and
                    // 2 are added and 1 is removed. Closing picture 2 loops over frames 0 and 1,
                    // finds only frame 0 still attached, and gets index 1. That matches its place
                    // in commentImageList and its marker in messageSb.
                    int picIndex = 0;
                    for (int i = 0; i < imageNum; i++) {
                        if (commentFlList.get(i).getParent() != null) {
                            picIndex++;
                        }
                    }
                    commentImageList.remove(picIndex);
                    removePicMarker(picIndex);
                    // The frame stays in commentFlList with no parent, which is how later close
                    // clicks leave it out of their count.
                    mtCreateCommentLl.removeView(commentFlList.get(imageNum));
                }
            });
            fl.addView(closeIv);
            mtCreateCommentLl.addView(fl);
            // Inserting at flCount is the same as appending, because this is the only place either
            // value grows and they grow together.
            commentFlList.add(flCount, fl);
            flCount ++;
            // The marker stands where the picture sits between text blocks, so the submitted
            // message keeps that order.
            messageSb.append("_dybj_pic_dybj_");
        }

    }

    /**
     * Deletes the marker belonging to the picIndex-th remaining picture, counting from 0. Example:
     * messageSb is 'a_dybj_pic_dybj_b_dybj_pic_dybj_' and picIndex is 1. The loop moves start from
     * the first marker to the second, and only that one is cut, leaving 'a_dybj_pic_dybj_b'.
     */
    private void removePicMarker(int picIndex) {
        String marker = "_dybj_pic_dybj_";
        int start = messageSb.indexOf(marker);
        // Each search resumes after the end of the previous marker. If there are fewer markers
        // than picIndex+1, start becomes -1 and nothing is deleted.
        for (int i = 0; i < picIndex && start >= 0; i++) {
            start = messageSb.indexOf(marker, start + marker.length());
        }
        if (start >= 0) {
            messageSb.delete(start, start + marker.length());
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        String scoreStr = null;
        // The cast truncates, so a rating of 3.5 uses the three-star text. A value outside 0 to 5
        // leaves scoreStr null, which clears the label.
        switch ((int) rating) {
            case 0:
                scoreStr = mContext.getString(R.string.mt_score_zero);
                break;
            case 1:
                scoreStr = mContext.getString(R.string.mt_score_one);
                break;
            case 2:
                scoreStr = mContext.getString(R.string.mt_score_two);
                break;
            case 3:
                scoreStr = mContext.getString(R.string.mt_score_three);
                break;
            case 4:
                scoreStr = mContext.getString(R.string.mt_score_four);
                break;
            case 5:
                scoreStr = mContext.getString(R.string.mt_score_five);
                break;
        }
        mtCreateRateTv.setText(scoreStr);
    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        // Makes the right toolbar item visible, with the complete string as its title.
        item.setVisible(true);
        item.setTitle(R.string.complete);
    }

    @Override
    protected void rightMenuClick() {
        // Only a new trace is submitted here. With an existing trace the click does nothing.
        if(traceBean==null){
            uploadMovieTracePics();
        }
    }

    /**
     * Joins the ids with commas and cuts the trailing one: ids 3 and 7 give '3,7'. A null or empty
     * list returns null, not an empty string.
     */
    private String getTagStr(List<TagBean> tagBeans){
        String s = null;
        if (tagBeans != null && tagBeans.size() != 0) {
            StringBuilder tagSb = new StringBuilder();
            for (TagBean bean : tagBeans) {
                tagSb.append(bean.getId()).append(",");
            }
            s = tagSb.toString().trim().substring(0, tagSb.toString().trim().length() - 1);
        }
        return s;
    }
    private void getMovieData(String movieId) {
        // Fetches the short movie record and fills the header from it. A parse failure and a
        // request failure both show the server-error toast.
        requestManager.requestServer(RequestBuilder.getMovieSimple(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                // Gson parse errors are caught and leave bean null, which the check below turns
                // into a toast.
                BaseBean<MovieDetailBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieDetailBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(bean==null){
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                }else{
                    // This fetch treats status 200 as success, whereas creating a trace, a tag or
                    // an upload expects 201.
                    if(bean.getStatus()==200){
                        updateMovieUI(bean.getResult());
                    }else{
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext,getString(R.string.server_error_prompt));
            }
        });
    }

    private void createMovieTrace(String movieId, int score, String message, String celes, String focuses, String tags, String pics) {
        // Sends the finished trace. On 201 it hands the response's upgrade_info back to the caller
        // with RESULT_OK and closes the screen; any other status shows the server's message.
        requestManager.requestServer(RequestBuilder.createMovieTrace(movieId,score,message,celes,focuses, tags,pics), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<MovieTraceBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieTraceBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(bean==null){
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                }else{
                    if(bean.getStatus()==201){
                        ToastUtils.show(mContext,getString(R.string.movie_trace_create_success));
                        Intent intent = new Intent();
                        intent.putExtra("upgrade_info", bean.getUpgrade_info());
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext,getString(R.string.server_error_prompt));
            }
        });
    }

    private void updateMovieTrace(String traceId, int score, String message, String tags) {
        // Sends a new score, message and tags for an existing trace id and treats 200 as success.
        // Success returns RESULT_OK with no extras and closes the screen.
        requestManager.requestServer(RequestBuilder.updateMovieTrace(traceId,score,message,tags), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<MovieTraceBean.TraceBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<MovieTraceBean.TraceBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(bean==null){
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                }else{
                    if(bean.getStatus()==200){
                        ToastUtils.show(mContext,getString(R.string.movie_trace_create_success));
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext,getString(R.string.server_error_prompt));
            }
        });
    }

    private void requestAddTag(final String tagName) {
        // Creates a named tag for the current movie, taking the movie id from the trace when there
        // is one.
        requestManager.requestServer(RequestBuilder.addMovieTraceTag(traceBean!=null?traceBean.getMovie_id():movieId,tagName), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<TagBean> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<TagBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(baseBean==null){
                    ToastUtils.show(mContext, MovieTraceCreateActivity.this.getResources().getString(R.string.server_error_prompt));
                }else{
                    if(201==baseBean.getStatus()){
                        // A 201 without a result body adds nothing and shows no message.
                        if(baseBean.getResult()!=null){
                            // The new tag is built from the returned tag id and the entered name.
                            // It joins both chooseTagBeans and tagsList, so it is sent with the
                            // trace and counts toward the limit right away.
                            TagBean mTagBean = new TagBean(baseBean.getResult().getTag_id(),tagName,1);
                            chooseTagBeans.add(mTagBean);
                            tagsList.add(mTagBean);
                            updateTagListUI(tagsList);
                        }
                    }else{
                        ToastUtils.show(mContext, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext,MovieTraceCreateActivity.this.getResources().getString(R.string.net_error_prompt));
            }
        });
    }



    private void updateMovieUI(MovieDetailBean bean) {
        // Fills the poster, title and year from a fetched movie. The index label and the year are
        // set only when the film type list is present.
        if(bean!=null){
            mImageLoader.displayImage(bean.getPoster(),mtCreatePosterIv,options);
            mtCreateMovienameTv.setText(bean.getTitle());
            if(bean.getFilmtypelist()!=null){
                mtCreateIndexTv.setText("No.");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(getString(R.string.movie_tag));
                for(FilmTypeBean filmTypeBean:bean.getFilmtypelist()){
                    ssb.append("<img src=\"").append(filmTypeBean.getImg()).append("\" align=\"middle\" />")
                    .append(filmTypeBean.getName()).append(" ");
                }
                mtCreateYearTv.setText(getString(R.string.movie_trace_create_year, bean.getAge()));
            }
        }
    }

    private void updateMovieUI(MovieTraceBean.TraceBean traceBean) {
        // Fills the header from an existing trace. It also puts the trace's message back into the
        // comment field and its score into the rating bar.
        mImageLoader.displayImage(traceBean.getPoster(),mtCreatePosterIv,options);
        mtCreateMovienameTv.setText(traceBean.getMovie_title());
        mtCreateCommentEt.setText(traceBean.getMessage());
        // The trace's score must be a whole-number string, such as '4'.
        mtCreateScoreRb.setRating(Integer.parseInt(traceBean.getScore()));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getString(R.string.movie_tag));
        for(FilmTypeBean filmTypeBean:traceBean.getFilmtypes()){
            ssb.append("<img src=\"").append(filmTypeBean.getImg()).append("\" align=\"middle\" />")
                    .append(" ").append(filmTypeBean.getName()).append("　");
        }
        mtCreateYearTv.setText(getString(R.string.movie_trace_create_year, traceBean.getAge()));
    }

    /**
     * 请求重点关注
     * @param movieId
     */
    private void requestFocusTag(String movieId) {
        // Loads the focus list and redraws the focus view. A request failure shows nothing, while
        // an unreadable body shows the network-error toast.
        requestManager.requestServer(RequestBuilder.getFocusList(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<TagBean>> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<TagBean>>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(baseBean==null){
                    ToastUtils.show(mContext,MovieTraceCreateActivity.this.getResources().getString(R.string.net_error_prompt));
                }else{
                    if(200==baseBean.getStatus()){
                        // focusList is assigned only here. Until it arrives, the focus section is
                        // not drawn, so its click handler has nothing to index.
                        focusList = baseBean.getResult();
                        updateFocusListUI(focusList);
                    }else{
                        ToastUtils.show(mContext, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

            }
        });
    }

    /**
     * 加载影片标签
     *
     * @param movieId
     */
    private void requestTagTag(String movieId) {
        // Loads the movie's tags in the same way. The tags view then lists them followed by the '
        // + ' entry.
        requestManager.requestServer(RequestBuilder.getTagList(movieId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<ArrayList<TagBean>> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<TagBean>>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(baseBean==null){
                    ToastUtils.show(mContext,MovieTraceCreateActivity.this.getResources().getString(R.string.net_error_prompt));
                }else{
                    if(200==baseBean.getStatus()){
                        tagsList = baseBean.getResult();
                        updateTagListUI(tagsList);
                    }else{
                        ToastUtils.show(mContext, baseBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {

            }
        });
    }

    /**
     * Draws one tag per TagBean and then appends the ' + ' entry with id 0. With a non-empty list
     * this puts ' + ' at position tagsList.size(), which the click handler checks for. Every tag
     * id must parse as an integer.
     */
    private void updateTagListUI(List<TagBean> tagsList) {
        mtCreateTagsLl.setVisibility(View.VISIBLE);
        int textColor = getResources().getColor(R.color.mt_movie_name);
        int layoutColor = getResources().getColor(R.color.movie_trace_focus_tag_bg);
        if(tagsList!=null&&tagsList.size()!=0){
            mtCreateTagsTagview.removeAllTag();
            for (TagBean tagBean : tagsList) {
                Tag tag = null;
                // Chosen and unchosen tags differ only in the fourth Tag argument: layoutColor for
                // chosen, -1 for the rest.
                if(1 == tagBean.getIsmine()) {
                    tag = new Tag(Integer.parseInt(tagBean.getId()), tagBean.getName(), textColor, layoutColor, layoutColor);
                }else{
                    tag = new Tag(Integer.parseInt(tagBean.getId()), tagBean.getName(), textColor, -1, layoutColor);
                }
                mtCreateTagsTagview.addTag(tag);
            }
        }
        //自定义添加按钮
        Tag tag = new Tag(0, " + ", textColor, -1, layoutColor);
        mtCreateTagsTagview.addTag(tag);
    }

    /**
     * Rebuilds the focus view, or hides its whole section when the list is null or empty. Text
     * color marks type, with 'cele' entries differing from the rest, and the fill marks choice,
     * with -1 for unchosen. Every entry gets the same border color.
     */
    private void updateFocusListUI(List<TagBean> focusList) {
        if(focusList!=null&&focusList.size()!=0){
            int textColor = 0;
            int layoutColor = 0;
            int layoutBorderColor = getResources().getColor(R.color.mt_detail_tag_bg);
            mtCreateFocusTagview.removeAllTag();
            mtCreateFocusLl.setVisibility(View.VISIBLE);
            for (TagBean tagBean : focusList) {
                // getType() is called on each bean, so every entry must carry a type.
                if(tagBean.getType().equals("cele")){//主演
                    textColor = getResources().getColor(R.color.mt_vp_indicator);
                }else{
                    textColor = getResources().getColor(R.color.mt_movie_name);
                }
                if(1 == tagBean.getIsmine()){
                    layoutColor = getResources().getColor(R.color.mt_detail_tag_bg);
                }else{
                    layoutColor = -1;
                }
                Tag tag = new Tag(Integer.parseInt(tagBean.getId()), tagBean.getName(), textColor, layoutColor, layoutBorderColor);
                mtCreateFocusTagview.addTag(tag);
            }

        }else{
            mtCreateFocusLl.setVisibility(View.GONE);
        }
    }

    /**上传图片，获取image_url
     *
     */
    private void uploadMovieTracePics() {
        // A null builder stops the submit with the photo-not-found toast, and no request is sent.
        RequestBuilder builder = RequestBuilder.uploadMovieTracePics(commentImageList);
        if(builder==null){
            ToastUtils.show(mContext, getString(R.string.prompt_photo_not_found_error));
            return;
        }
        requestManager.requestServer(builder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                StringBuilder imgListSb = new StringBuilder();
                BaseBean<UploadImageBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<UploadImageBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if(bean==null){
                    ToastUtils.show(mContext,getString(R.string.server_error_prompt));
                }else{
                    if(bean.getStatus()==201){
                        // The returned image urls are joined with commas in the order the server
                        // lists them.
                        List<UploadImageBean.MovieTraceImageBean> mtImageBeans = bean.getResult().getPic_list();
                        for(UploadImageBean.MovieTraceImageBean imgBean:mtImageBeans){
                            imgListSb.append(imgBean.getImg_url()).append(",");
                        }
                        // Cutting the last character drops the trailing comma: urls a and b give
                        // 'a,b'.
                        String pics = imgListSb.toString().trim().substring(0, imgListSb.toString().trim().length() - 1);
                        // The text still in the field after the last picture ends the comment.
                        String message = (messageSb.toString() + mtCreateCommentEt.getText().toString().trim()).trim();
                        // The comment and score checks run only after the upload has succeeded. An
                        // empty comment or a zero score is therefore refused only after the
                        // pictures have been sent.
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(mContext, getString(R.string.prompt_empty_comment));
                        } else if ((int) mtCreateScoreRb.getRating() == 0) {
                            ToastUtils.show(mContext, getString(R.string.movie_trace_create_score_prompt));
                        } else {
                            // Any of these id strings is null when nothing of that kind was
                            // chosen, and it is passed on as null.
                            String tags = getTagStr(chooseTagBeans);
                            String cele = getTagStr(chooseCelesBeans);
                            String focus = getTagStr(chooseFocusBeans);
                            createMovieTrace(movieId, (int) mtCreateScoreRb.getRating(), message, cele, focus, tags, pics);
                        }
                    }else {
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext,getString(R.string.server_error_prompt));
            }
        });
    }

}
