/*
 * Lets the user write feedback, pre-filled with a template, and attach up to ten pictures picked
 * with the multi-image selector. Picked paths become UploadInfo entries through a task run on the
 * app executor. getUploadTask starts the first Ready entry: upload fetches QiNiu key and token
 * when they are missing, then doUploadPic sends the file. The confirm menu submits only when no
 * entry is Ready, Loading or Fail, joining the upload keys with "|" and sending them with the text
 * to FeedbackApi. mUploadPics is shared with background work, and removePic and getUploadTask lock
 * on it.
 */
package com.lorbedor.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.core.FeedbackApi;
import com.lorbedor.app.adapters.PicGridAdapter;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.db.SessionMessageDao;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.entity.UploadInfo;
import com.lorbedor.app.enums.LoadStatus;
import com.lorbedor.app.utils.QiNiuUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DateUtil;
import com.dalteza.view.NonScrollableGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class BugSubmitActivity extends BaseActivity {

    private static final String TAG = BugSubmitActivity.class.getSimpleName();

    private final static int REQUEST_SELECT_PIC = 1001;
    /**
     * Request code for the image browser, whose result carries an "index" into mUploadPics naming
     * the picture to drop.
     */
    final static int REQUEST_IMAGE_BROWSER = 1002;

    /**
     * Upper bound on attached pictures, used both for the selector's limit and to reject
     * selections once the list is full.
     */
    private static final int MAX_PIC_COUNT = 10;

    private ImageView imgPic;
    EditText etContent;
    private GridView gvPics;

    MenuItem menuConfirm;

    /**
     * Backs picGridAdapter and is the single source of upload state read by checkPicUploadFinish
     * and getUploadTask.
     */
    List<UploadInfo> mUploadPics = new ArrayList<>();

    PicGridAdapter picGridAdapter;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, BugSubmitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug_submit);
        bindView();
        initView();
        setListener();
    }

    private void bindView(){
        imgPic = (ImageView) findViewById(R.id.img_bug_submit_pic);
        etContent = (EditText) findViewById(R.id.et_bug_submit);
        gvPics = (NonScrollableGridView) findViewById(R.id.gv_bug_submit_pic);
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.chat_submit_bug_and_advice);

        etContent.append(FeedbackApi.getTemplate());
        picGridAdapter = new PicGridAdapter(this, mUploadPics);
        gvPics.setAdapter(picGridAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        imgPic.setOnClickListener(this);
        etContent.addTextChangedListener(new ContentTextWatcher(this));
        gvPics.setOnItemClickListener(new PicItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_bug_submit_pic:
                // The selector is only allowed the remaining slots, e.g. with 3 pictures attached
                // it may return at most 7.
                MultiImageSelectorActivity.actionStart(this, true, MAX_PIC_COUNT - mUploadPics.size(), REQUEST_SELECT_PIC);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm, menu);
        menuConfirm = menu.findItem(R.id.menu_confirm);
        // Confirm starts enabled only when the field already holds text, such as the template
        // appended in initView.
        if(etContent != null){
            menuConfirm.setEnabled(etContent.getText().length() > 0);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_confirm:
                // Returning here skips super and the submit, so nothing is sent while any picture
                // is unfinished.
                if(!checkPicUploadFinish()){
                    Toastor.showToast(App.getContext(), R.string.pic_uploading);
                    return false;
                }
                showProgressDialog();
                // Joins upload keys with "|" and drops the trailing separator, e.g. keys a and b
                // give "a|b"; with no pictures the string is empty.
                StringBuilder strKeys = new StringBuilder();
                for (UploadInfo mUploadPic : mUploadPics) {
                    strKeys.append(mUploadPic.getQiNiuInfo().key).append("|");
                }
                if(strKeys.length() > 0){
                    strKeys.deleteCharAt(strKeys.length() - 1);
                }
                String content = etContent.getText().toString();
                FeedbackApi.submitFeedback(
                        content,
                        strKeys.toString(),
                        new FeedbackSubmitCallback(this, content)
                );
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a message for the fixed session "000000000" of type 7 and saves it locally before
     * handing it to ChatSessionManager. Status is -2 when offline and -1 when online. Type 1
     * attaches an empty text message; type 5 attaches a card titled with MsgContent that links to
     * requestId. Any other type sets neither.
     */
    final void sendOfficialMsgCard(String requestId, String MsgContent, int feedbackType){
        SessionMessageEntity entity = new SessionMessageEntity();
        entity.sessionId = "000000000";
        entity.sessionType = 7;
        entity.setTo("000000000");
        entity.setOid("000000000");
        entity.setFrom(App.getInstance().getUserId());
        entity.setFromUserName(App.getInstance().getUser().getName());
        //netstate
        if(!ChatSessionManager.isOnline()){
            entity.setStatus(-2);
        }
        else {
            entity.setStatus(-1);
        }
        entity.setType(feedbackType);
        // Timestamp keeps milliseconds in the format the API helper expects.
        entity.setTime(DateUtil.getAPIDateStr(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));

        switch (feedbackType){
            case 1:
                MsgEntity msg = new MsgEntity();
                msg.setCon("");
                entity.setMsg(msg);
                break;
            case 5:
                MsgCard card = new MsgCard();
                card.setTitle(MsgContent);
                card.setMd("md-kf5");
                card.setUrl("http://support.example/request/view/" + requestId);
                entity.setCard(card);
                break;
        }

        //保存到本地
        SessionMessageDao.save(entity, 7, "000000000");

        //发送
        ChatSessionManager.sendMessage(entity, "000000000");

    }

    /**
     * An empty list counts as finished; any entry in Fail, Ready or Loading blocks submit, so only
     * other statuses such as Done pass.
     */
    private boolean checkPicUploadFinish(){
        for (UploadInfo uploadInfo: mUploadPics) {
            if(uploadInfo.getLoadStatus() == LoadStatus.Fail || uploadInfo.getLoadStatus() == LoadStatus.Ready || uploadInfo.getLoadStatus() == LoadStatus.Loading){
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_SELECT_PIC:
                if(resultCode == Activity.RESULT_OK){
                    List<String> pics = data.getStringArrayListExtra("select_result");
                    // The size check stops additions once ten pictures are already attached, even
                    // if the selector returned more.
                    if(pics != null && pics.size() > 0 && mUploadPics.size() < MAX_PIC_COUNT){
                        addPic(pics);
                    }
                }
                break;
            case REQUEST_IMAGE_BROWSER:
                if(resultCode == Activity.RESULT_OK){
                    if(data.hasExtra("index")){
                        // The index is a position in mUploadPics; -1 means the extra held no
                        // usable value.
                        int index = data.getIntExtra("index", -1);
                        if(index != -1){
                            // The entry is marked paused before it leaves the list, then the next
                            // Ready entry, if any remain, is started.
                            mUploadPics.get(index).setPause(true);
                            removePic(index);
                            if(mUploadPics.size() > 0){
                                getUploadTask();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any text, including the untouched template, triggers the draft dialog;
        // DraftDialogCallback decides what happens next. Empty text closes the screen at once.
        if(!TextUtils.isEmpty(etContent.getText().toString())){
            new MaterialDialog.Builder(this)
                    .content(R.string.whether_save_draft)
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(R.string.agree)
                    .neutralText(R.string.disagree)
                    .callback(new DraftDialogCallback(this))
                    .show();
        }
        else {
            super.onBackPressed();
        }
    }

    protected void addPic(final List<String> pics) {
        try {
            // Turning paths into entries runs off the UI thread; if execute throws, the error is
            // only printed and the pictures are not added.
            App.getInstance().getExecutor().execute(new AddPicTask(this, pics));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void removePic(int index) {
        // Locks the same list as getUploadTask so removal cannot interleave with picking the next
        // upload.
        synchronized (mUploadPics) {
            mUploadPics.remove(index);
            picGridAdapter.notifyDataSetChanged();
        }
    }

    final void getUploadTask() {
        synchronized (mUploadPics) {
            for (UploadInfo u : mUploadPics) {
                // Starts only the first entry whose status is Ready and stops, so at most one
                // upload begins per call.
                if (u.getLoadStatus() != LoadStatus.Done && u.getLoadStatus() == LoadStatus.Ready) {
                    upload(u);
                    break;
                }
            }
        }
    }

    final void upload(UploadInfo u) {
        // Missing QiNiu info or an empty key or token first fetches credentials; QiNiuInfoCallback
        // receives the same entry.
        if (u.getQiNiuInfo() == null || TextUtils.isEmpty(u.getQiNiuInfo().key) || TextUtils.isEmpty(u.getQiNiuInfo().token)) {
            //获取七牛信息
            QiNiuUtil.getInfo(u.getServerType(), new QiNiuInfoCallback(this, u));
        }
        else {
            doUploadPic(u);
        }
    }

    private void doUploadPic(UploadInfo uploadInfo){
        // A null entry is ignored.
        if(uploadInfo == null) return;
        // Marked Loading before the async upload so getUploadTask will not pick it again and
        // submit stays blocked.
        uploadInfo.setLoadStatus(LoadStatus.Loading);
        QiNiuUtil.uploadPostPic(
                uploadInfo.getQiNiuInfo(),
                uploadInfo,
                new UploadSuccessCallback(this, uploadInfo),
                new UploadFailCallback(this, uploadInfo),
                new UploadProgressCallback(this, uploadInfo)
        );
    }

}
