/*
 * Serves the rows of a home-screen widget's button grid. The constructor reads the widget id, the
 * page id and a page component from the launching intent. getCount sizes the grid from the
 * component's button list, and getViewAt builds one row per button with an icon, a label and a
 * background colour. Each row also gets a fill-in intent carrying the position, widget id, page id
 * and the component, so a click on that row delivers those extras.
 */
package com.lorbedor.widget.adapter;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

public class GridCustomBtnViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final int mAppWidgetId;
    /**
     * Read from the intent once in the constructor and not reassigned afterwards; every row is
     * built from its button list.
     */
    CustomPageData.CustomPageComponent mComponent;
    private final String mPageId;

    private final Context mContext;

    public GridCustomBtnViewsFactory(Context context, Intent intent) {
        mContext = context;
        // Falls back to INVALID_APPWIDGET_ID when the extra is absent. The id is part of every key
        // below, so the sender and this factory must use the same one.
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        Bundler.inject(this, intent.getExtras());
        // Both keys carry the widget id as a suffix: id 7 reads "component_bundle7" and then
        // "component7". The intent must carry that bundle, because it is dereferenced without a
        // null check.
        Bundle bundle = intent.getBundleExtra("component_bundle" + mAppWidgetId);
        mComponent = bundle.getParcelable("component" + mAppWidgetId);
        mPageId = intent.getStringExtra("pageId");
        L.d("");
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // Returns zero when the component, its button holder or the list is null, so getViewAt is
        // never asked to index a missing list.
        return mComponent != null && mComponent.mComponentButton != null && mComponent.mComponentButton.buttonList != null ? mComponent.mComponentButton.buttonList.size() : 0;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.item_widget_custom_btn_list);
        ComponentButton.ButtonListBean bean = mComponent.mComponentButton.buttonList.get(position);
        // A one-element array lets the anonymous callback below set a flag this method can read; a
        // plain local boolean could not be assigned from inside it.
        boolean[] isImageLoded = new boolean[1];
        String iconUrl;
        // The config icon wins when it is non-empty; otherwise bean.icon is used. For example, an
        // empty config.iconUrl with icon "a.png" loads "a.png".
        if (bean.config != null && !TextUtils.isEmpty(bean.config.iconUrl)) {
            iconUrl = bean.config.iconUrl;
        } else {
            iconUrl = bean.icon;
        }
        // On either path the flag becomes true: after the loader reports success or failure, or at
        // once when there is no URL and the bundled drawable is shown.
        if (!TextUtils.isEmpty(iconUrl)) {
            rv.setViewVisibility(R.id.iv_icon, View.VISIBLE);
            ImageLoader.displayImageWithGlide(mContext, iconUrl, new ImageLoadGlideCallBack() {
                @Override
                public void onSuccess(Bitmap resource) {
                    // Only a successful load sets a bitmap; on failure the flag is set and no
                    // image is assigned here.
                    rv.setImageViewBitmap(R.id.iv_icon, resource);
                    isImageLoded[0] = true;
                }

                @Override
                public void onFailed() {
                    isImageLoded[0] = true;
                }
            });
        } else {
            isImageLoded[0] = true;
            rv.setImageViewResource(R.id.iv_icon, R.drawable.ic_custom_actions_white);
            rv.setViewVisibility(R.id.iv_icon, View.VISIBLE);
        }
        rv.setTextViewText(R.id.tv_btn, bean.name);

        Intent fillInIntent = new Intent();
        // 填充位置
        fillInIntent.putExtra("Grid_click_position", position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("component" + mAppWidgetId, mComponent);
        fillInIntent.putExtra("widgetId", mAppWidgetId);
        fillInIntent.putExtra("pageId", mPageId);
        // Lets the receiver unparcel the CustomPageComponent inside these extras using that
        // class's own loader.
        fillInIntent.setExtrasClassLoader(CustomPageData.CustomPageComponent.class.getClassLoader());
        fillInIntent.putExtra("component_bundle" + mAppWidgetId, bundle);

        // The component is also stored in WeakDataHolder under the same "component"+widget id key
        // used in the parcel, and as Gson JSON under "componentjson"+widget id in the bundle.
        WeakDataHolder.getInstance().saveData("component" + mAppWidgetId, mComponent);

        bundle.putString("componentjson" + mAppWidgetId, new Gson().toJson(mComponent));

        rv.setOnClickFillInIntent(R.id.root_view, fillInIntent);
        // Wait until the icon has been loaded or has failed
        while (!isImageLoded[0]) {
            try {
                // The loop polls every 500 ms on the calling thread. An exception thrown by sleep
                // is printed, and polling continues.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // bean.color must be a string that Color.parseColor accepts, such as "#FF8800". The colour
        // is applied after the wait, once any bitmap is in place.
        rv.setInt(R.id.ll_container, "setBackgroundColor", Color.parseColor(bean.color));
        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, and hasStableIds reports these ids as stable.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
