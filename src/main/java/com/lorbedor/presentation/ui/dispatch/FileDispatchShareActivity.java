/*
 * Bundler injects the extras, and setView shows only the options that apply: authority with a
 * node, open-with for an existing downloaded copy, copy-link for an http origin. Post and chat
 * each call dispatch() to put the sticky event on the bus before starting the next screen and
 * finishing this one. onActivityResult replaces mNode with the node edited on the authority
 * screen, so later dispatches and edits carry the new visible_type.
 */
package com.lorbedor.presentation.ui.dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorbedor.R;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchConvertFactory;
import com.lorbedor.presentation.ui.dispatch.model.FileDispatchEntity;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.model.PreviewImage;
import com.lorbedor.presentation.ui.preview.model.PreviewModel;
import com.dalteza.utils.FileUtil;

import java.io.File;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Hands a previewed file on: into a new post, into a chat (the file travels as the sticky
 * {@link EventFileDispatch}, which the receiving screen takes), to another app (when it is
 * downloaded), as a copied link; a knowledge file's link sharing is set in
 * FileDispatchAuthorityEditActivity.
 */
public class FileDispatchShareActivity extends BaseActivityV2 {

    /** ChatSelectActivity's source type for a file handed on from a preview. */
    public static final int CHAT_SELECT_FROM_FILE_DISPATCH = 1;
    /**
     * Matched in onActivityResult to recognise the authority screen's answer.
     */
    private static final int REQUEST_AUTHORITY = 1;

    @Arg
    Class mClass;
    @Arg
    PreviewModel mPreviewModel;
    @Arg(optional = true)
    Node mNode;
    /**
     * Optional and false when absent, in which case localFile() returns null and the open-with row
     * stays hidden.
     */
    @Arg(optional = true)
    boolean mIsDownloaded;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_dispatch_share;
    }

    @Override
    protected void setView() {
        setTitle(R.string.share);
        findViewById(R.id.dispatch_share_post).setOnClickListener(v -> {
            // The event is posted before the next screen starts, so it is already on the bus when
            // that screen subscribes.
            dispatch(FileDispatchConvertFactory.DispatchModuleType.POST);
            Bundler.newSendPostActivity(1, null, null, mClass).start(this);
            finish();
        });
        findViewById(R.id.dispatch_share_chat).setOnClickListener(v -> {
            dispatch(FileDispatchConvertFactory.DispatchModuleType.CHAT);
            Bundler.chatSelectActivity(CHAT_SELECT_FROM_FILE_DISPATCH, null, mClass).start(this);
            finish();
        });
        View authority = findViewById(R.id.dispatch_share_authority);
        authority.setVisibility(mNode != null ? View.VISIBLE : View.GONE);
        // The row is GONE without a node; the current mNode, including any earlier edit, is sent
        // to be edited.
        authority.setOnClickListener(v -> startActivityForResult(
                Bundler.fileDispatchAuthorityEditActivity(mNode, mClass, mNode.node_id).intent(this), REQUEST_AUTHORITY));
        View open = findViewById(R.id.dispatch_share_open);
        // The file check runs once here; the visibility is not refreshed if the file appears or
        // disappears later.
        open.setVisibility(localFile() != null ? View.VISIBLE : View.GONE);
        open.setOnClickListener(v -> openWithOtherApp());
        View copy = findViewById(R.id.dispatch_share_copy);
        copy.setVisibility(isLink() ? View.VISIBLE : View.GONE);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, mPreviewModel.getOrigin()));
            showMsg(R.string.web_view_link_copied);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AUTHORITY && resultCode == RESULT_OK && data != null) {
            // Only a RESULT_OK answer with data replaces the node; a cancelled edit keeps the
            // previous one.
            mNode = data.getParcelableExtra(FileDispatchAuthorityEditActivity.RESULT_NODE);
        }
    }

    private void dispatch(int moduleType) {
        File local = localFile();
        // The path is null when there is no local copy; the entity carries the preview model, the
        // node and that path.
        FileDispatchEntity entity = new FileDispatchEntity(mPreviewModel, mNode, local != null ? local.getAbsolutePath() : null);
        // Sticky posting keeps the event on the bus, so a subscriber that registers after this
        // call still receives it.
        MDEventBus.getBus().postSticky(new EventFileDispatch(entity, moduleType));
    }

    private boolean isLink() {
        String origin = mPreviewModel != null ? mPreviewModel.getOrigin() : null;
        // An origin beginning with "https" passes because it starts with "http"; a null, empty or
        // other-scheme origin hides the copy row.
        return !TextUtils.isEmpty(origin) && origin.startsWith("http");
    }

    /**
     * The downloaded copy of the file, or null.
     */
    private File localFile() {
        // Without the downloaded flag no path is looked at, even if a file exists.
        if (!mIsDownloaded) {
            return null;
        }
        String path = null;
        // Only PreviewFile and PreviewImage carry a file path; any other model gives null.
        if (mPreviewModel instanceof PreviewFile) {
            path = ((PreviewFile) mPreviewModel).getFilePath();
        } else if (mPreviewModel instanceof PreviewImage) {
            path = ((PreviewImage) mPreviewModel).getFilePath();
        }
        // The file's existence is checked on every call, so a deleted download gives null.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return new File(path);
    }

    private void openWithOtherApp() {
        File local = localFile();
        if (local == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileUtil.getUriFromFile(this, local));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
