/*
 * Turns the shared post screen into a poll creator. A poll has a message, options that may each
 * carry an image, an allowed number of choices, a deadline and an anonymity switch. initView
 * builds the option adapter over voteList and sets a default deadline two days ahead. setListener
 * wires the rows and the adapter callbacks. An option's image is picked through a single-choice
 * selector and handled by AddPicTask on the app executor for the option at position. checkContent
 * rejects empty options and past deadlines before the parent's checks run. submitTask then posts
 * everything, files included, to /vote/create behind a blocking dialog.
 */
package com.lorbedor.app.ui.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.adapters.VoteOptionAdapter;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.Vote;
import com.lorbedor.app.http.NetWorkManager;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.app.views.WrapListView;
import com.dalteza.assist.Toastor;
import com.dalteza.log.L;
import com.dalteza.utils.DateUtil;
import com.rey.material.widget.ProgressView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 发起投票
 */
public class SendVoteActivity extends SendPostActivity {

    private WrapListView listView;
    private RelativeLayout layoutAddOption;
    private RelativeLayout layoutOptionCount;
    private RelativeLayout layoutDeadLine;

    private SwitchButton swAnonymous;
    TextView tvDeadLine;
    TextView tvOptionCount;

    /**
     * Shared with optionAdapter; each Vote holds its text and an optional image file.
     */
    public List<Vote> voteList = new ArrayList<>();

    VoteOptionAdapter optionAdapter;

    /**
     * The poll deadline. initView sets it to two days ahead and DeadlineCallback can change it. It
     * is shown and sent only to the hour.
     */
    protected Calendar calEndTime;

    public static final int REQUEST_SELECT_PIC = 0x65;

    /**
     * Index of the option waiting for an image; selectPicDialog sets it before the selector opens,
     * so it must still hold when the result arrives.
     */
    public int position;

    /**
     * 发起新投票
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, SendVoteActivity.class);
        // TYPE_NEW_TRENDS_VOTE is used both as the "type" extra and as the request code.
        intent.putExtra("type", TYPE_NEW_TRENDS_VOTE);
        activity.startActivityForResult(intent, TYPE_NEW_TRENDS_VOTE);
    }

    /**
     * 发起新投票
     */
    public static void actionStart(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SendVoteActivity.class);
        intent.putExtra("type", TYPE_NEW_TRENDS_VOTE);
        fragment.startActivityForResult(intent, TYPE_NEW_TRENDS_VOTE);
    }

    /**
     * 发起新投票
     */
    public static void actionStart(Activity activity, String groupId) {
        Intent intent = new Intent(activity, SendVoteActivity.class);
        // The group id goes in as an extra; the shared post screen presumably reads it for the
        // target group.
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", TYPE_NEW_TRENDS_VOTE);
        activity.startActivityForResult(intent, TYPE_NEW_TRENDS_VOTE);
    }

    /**
     * 发起新投票
     */
    public static void actionStart(Fragment fragment, String groupId) {
        Intent intent = new Intent(fragment.getActivity(), SendVoteActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", TYPE_NEW_TRENDS_VOTE);
        fragment.startActivityForResult(intent, TYPE_NEW_TRENDS_VOTE);
    }

    @Override
    public void initView() {
        super.initView();
        // Calls initToolBar here so mToolbar exists before the title is set two lines below.
        initToolBar();
        findViews();
        mToolbar.setTitle(R.string.create_vote);

        optionAdapter = new VoteOptionAdapter(this, voteList);
        listView.setAdapter(optionAdapter);

        calEndTime = Calendar.getInstance();
        // A poll created at 10:30 gets a deadline two days later at 10:30, shown as that date
        // followed by "10时".
        calEndTime.add(Calendar.DAY_OF_YEAR, 2);
        findViewById(R.id.pic_btn).setVisibility(View.GONE);
        findViewById(R.id.doc_btn).setVisibility(View.GONE);
        findViewById(R.id.sendTrends_ll_vote_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        tvDeadLine.setText(DateUtil.getStr(calEndTime.getTime(), "yyyy-MM-dd HH") + "时");
        // Default allowed number of choices is 1, which submitTask also falls back to.
        tvOptionCount.setText("1");
    }

    @Override
    public void setListener() {
        super.setListener();
        layoutAddOption.setOnClickListener(this);
        layoutDeadLine.setOnClickListener(this);
        layoutOptionCount.setOnClickListener(this);

        mEtContent.setOnFocusChangeListener(new VoteFocusChangeListener(this));

        optionAdapter.setVoteOptionListener(new VoteOptionListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_add_option:
                Vote vote = new Vote();
                // Adds a blank option; checkContent refuses to submit until it has text.
                voteList.add(vote);
                optionAdapter.notifyDataSetChanged();
                break;
            case R.id.layout_option_count:
                showOptionCountDialog();
                break;
            case R.id.layout_dead_line:
                showTimePicker();
                break;
        }
    }

    /**
     * 打开图片选择
     */
    public void selectPicDialog(int position) {
        this.position = position;
        MultiImageSelectorActivity.actionStartSingleChoice(this, true, REQUEST_SELECT_PIC);
    }

    private void findViews() {
        listView = (WrapListView) findViewById(R.id.list_view);
        layoutAddOption = (RelativeLayout) findViewById(R.id.layout_add_option);
        layoutOptionCount = (RelativeLayout) findViewById(R.id.layout_option_count);
        layoutDeadLine = (RelativeLayout) findViewById(R.id.layout_dead_line);
        tvDeadLine = (TextView) findViewById(R.id.tv_dead_line);
        tvOptionCount = (TextView) findViewById(R.id.tv_option_count);
        swAnonymous = (SwitchButton) findViewById(R.id.sw_anonymous);
        progressLinear = (ProgressView) findViewById(R.id.progress_linear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PIC://选择图片
                    // Only the first selected path is used, matching the single-choice selector.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths != null && paths.size() > 0) {
                        addPic(paths.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * 给投票项添加图片
     */
    protected void addPic(String filepath) {
        // The progress dialog is hidden here only if handing the task to the executor throws.
        showProgressDialog();
        try {
            App.getInstance().getExecutor().execute(new AddPicTask(this, filepath));
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    public void showOptionCountDialog() {
        // The choices are "1" to n, one per option, so three options give "1", "2", "3". The
        // current count minus one is preselected, so count 1 selects index 0.
        String[] items = new String[voteList.size()];
        for (int i = 0; i < voteList.size(); i++) {
            items[i] = String.valueOf(i + 1);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.allow_vote_numbers)
                .titleGravity(GravityEnum.CENTER)
                .autoDismiss(true)
                .items(items)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(Integer.parseInt(tvOptionCount.getText().toString().trim()) - 1, new OptionCountCallback(this))
                .show();
    }

    /**
     * 显示日期选择
     */
    public void showTimePicker() {
        DialogUtil.showDatePickerDialog(context, new DeadlineCallback(this));
    }

    @Override
    protected boolean checkContent() {
        for (Vote vote : voteList) {
            // Trimming also rejects options that contain only whitespace.
            if (TextUtils.isEmpty(vote.content) || vote.content.trim().length() <= 0) {
                Toastor.showSingletonToast(App.getContext(), R.string.option_content_empty);
                return false;
            }
        }
        Calendar calendar = Calendar.getInstance();//当前时间
        // The current time must be strictly before the deadline; an equal or later time shows the
        // deadline error.
        if (calendar.compareTo(calEndTime) != -1) {
            Toastor.showSingletonToast(App.getContext(), R.string.deadline_error);
            return false;
        }
        // The parent's checks run only after every option and the deadline pass.
        return super.checkContent();
    }

    @Override
    public void submitTask(String content) {
        String url = ApiUrls.getUrl("/vote/create");
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(g_id)) {
            params.put("g_id", g_id);
        }
        if (!TextUtils.isEmpty(mSharedType)) {
            params.put("s_type", mSharedType);
        }
        // Only the message is URL-encoded; the option texts go as they are.
        params.put("p_msg", URLEncoder.encode(content));
        // Minutes are dropped, so a deadline picked at 10:45 is sent as 10:00:00 of that day.
        params.put("vote_lasttime", DateUtil.getStr(calEndTime.getTime(), "yyyy-MM-dd HH") + ":00:00");
        params.put("available_number", TextUtils.isEmpty(tvOptionCount.getText()) ? "1" : tvOptionCount.getText().toString());
        params.put("vote_anonymous", swAnonymous.isChecked() ? "1" : "0");
        // Options are joined with each followed by "[Option]": "Red" and "Blue" give
        // "Red[Option]Blue[Option]". With images on options 1 and 3, the indexes build "1,3," and
        // files holds "v_img" at slot 0 and "v_img2" at slot 2. Slot 1 stays null.
        StringBuilder voteOptionBuffer = new StringBuilder();
        StringBuilder imageIndexBuffer = new StringBuilder();
        Pair<String, File>[] files = new Pair[voteList.size()];
        for (int i = 0; i < voteList.size(); i++) {
            Vote vote = voteList.get(i);
            voteOptionBuffer.append(!TextUtils.isEmpty(vote.content) ? vote.content : "");
            voteOptionBuffer.append("[Option]");
            if (vote.file != null) {
                imageIndexBuffer.append((i + 1));
                imageIndexBuffer.append(",");
                if (i == 0) {
                    files[i] = new Pair<String, File>("v_img", new File(vote.file.getFileDir(), vote.file.getFileName()));
                } else {
                    files[i] = new Pair<String, File>("v_img" + i, new File(vote.file.getFileDir(), vote.file.getFileName()));
                }
            }
        }
        params.put("vote_options", voteOptionBuffer.toString());
        if (!TextUtils.isEmpty(imageIndexBuffer)) {
            // The substring drops the trailing comma, so "1,3," is sent as "1,3".
            params.put("v_img_options", imageIndexBuffer.toString().substring(0, imageIndexBuffer.toString().length() - 1));
            L.d("发送投票的参数v_img_options___" + imageIndexBuffer.toString().substring(0, imageIndexBuffer.toString().length() - 1));
        }
        L.d("发送投票的参数vote_options___" + voteOptionBuffer.toString());
        L.d("api____" + url);
        L.d("params____" + params.toString());
        // The dialog cannot be cancelled and is passed to VoteSubmitCallback, which holds it for
        // the end of the request.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(R.string.is_launching_vote).contentGravity(GravityEnum.CENTER)
                .progress(true, 0).autoDismiss(false)
                .build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Every attached option image is posted with the "image/jpg" content type.
        NetWorkManager.getInstance().postWithFiles(url, params, "image/jpg", new VoteSubmitCallback(this, dialog), files);
    }

}
