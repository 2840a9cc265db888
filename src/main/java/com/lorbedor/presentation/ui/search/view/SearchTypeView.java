/*
 * Shows one search category as an icon and a title chosen from a search-type value. Every
 * constructor ends in the five-argument one, which inflates the layout, binds the views, may read
 * the type from XML attributes and applies the matching resources. The (Context, int) constructor
 * then overwrites the type and applies the resources again, because the chain it goes through
 * passes type 0.
 */
package com.lorbedor.presentation.ui.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.net.search.ISearchService.SearchType;

public class SearchTypeView extends LinearLayout {

    /**
     * Search category shown. It is 0 unless set by a constructor or an XML attribute, and it is
     * read back through getSearchType.
     */
    private int mSearchType;

    public int getSearchType() {
        return mSearchType;
    }

    /**
     * Goes through this(context, null), so init has already run with type 0 before the given type
     * is stored and the icon and title are set again.
     */
    public SearchTypeView(Context context, int type) {
        this(context, null);
        mSearchType = type;
        setIconText();
    }

    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private Context mContext;

    public SearchTypeView(Context context) {
        this(context, null);
    }

    public SearchTypeView(Context context, AttributeSet attrs) {
        // Uses -1 as defStyleAttr, which reaches the superclass and init unchanged.
        this(context, attrs, -1);
    }

    public SearchTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 0);
    }

    /**
     * The four-argument LinearLayout constructor it calls exists from API level 21 onward.
     */
    public SearchTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int type) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSearchType = type;
        init(context, attrs, defStyleAttr);
    }

    /**
     * Binding must come before setIconText, which writes to mIv and mTvTitle. When attrs is
     * present, the XML value replaces the type given to the constructor.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_type, this, true);
        ButterKnife.bind(this, this);
        if (attrs != null) {
            final TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.SearchTypeView);
            // Reads the searchType attribute. It yields 0 when the attribute is
            // absent, which leaves the layout defaults.
            mSearchType = typedArray.getInteger(R.styleable.SearchTypeView_searchType, 0);
            typedArray.recycle();
        }
        setIconText();
    }

    /**
     * A resource id of 0 marks an unmatched type, and such types leave the icon and text from the
     * inflated layout untouched. APPS and APP_ITEMS share one icon, as do GROUP and Session.
     */
    private void setIconText() {
        int iconRes = 0;
        int textRes = 0;
        switch (mSearchType) {
            case SearchType.GROUP:
                textRes = R.string.group;
                iconRes = R.drawable.ic_search_group;
                break;
            case SearchType.POST:
                textRes = R.string.trend;
                iconRes = R.drawable.ic_search_post_gray;
                break;
            case SearchType.TASK:
                textRes = R.string.task;
                iconRes = R.drawable.ic_search_btn_task_gray;
                break;
            case SearchType.KNOWLEDGE:
                textRes = R.string.knowledge;
                iconRes = R.drawable.ic_search_btn_knowledge_gray;
                break;
            case SearchType.ROWS:
                textRes = R.string.work_sheet_row;
                iconRes = R.drawable.ic_search_row;
                break;
            case SearchType.CHAT:
                textRes = R.string.message_history;
                iconRes = R.drawable.ic_search_message;
                break;
            case SearchType.APPS:
                textRes = R.string.application;
                iconRes = R.drawable.ic_application;
                break;
            case SearchType.APP_ITEMS:
                textRes = R.string.recent_app_item;
                iconRes = R.drawable.ic_application;
                break;
            case SearchType.Session:
                textRes = R.string.chat;
                iconRes = R.drawable.ic_search_group;
                break;
            case SearchType.CONTACT:
                textRes = R.string.address_book;
                iconRes = R.drawable.ic_search_btn_contacts;
                break;
            default:
                break;
        }
        if (iconRes != 0) {
            mIv.setImageResource(iconRes);
        }

        if (textRes != 0) {
            mTvTitle.setText(textRes);
        }
    }
}
