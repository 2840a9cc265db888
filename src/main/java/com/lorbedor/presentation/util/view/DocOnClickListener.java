package com.lorbedor.presentation.util.view;

import android.content.Context;
import android.view.View;

import com.lorbedor.data.model.net.post.PostAttachment;
import com.lorbedor.presentation.ui.preview.PreviewUtil;

/**
 * Opens a post's or reply's document in the file preview when its row is tapped.
 */
public class DocOnClickListener implements View.OnClickListener {

    private final PostAttachment mDoc;
    private final Context mContext;

    public DocOnClickListener(PostAttachment doc, Context context) {
        mDoc = doc;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        PreviewUtil.previewFile(mContext, mDoc, mDoc.allowDown);
    }
}
