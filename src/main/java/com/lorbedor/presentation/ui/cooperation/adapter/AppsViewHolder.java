/*
 * Holds one grid row of up to four app slots and fills them with a group's apps. The constructor
 * finds each slot's icon, name, layout and divider by resource name. bind renders the given apps
 * from left to right and hides the unused trailing slots. Each slot's click is routed to
 * OnAppsItemAction according to the app kind and the bound company id.
 */
package com.lorbedor.presentation.ui.cooperation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.App;
import com.lorbedor.data.model.net.app.CompanyApps;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class AppsViewHolder extends RecyclerView.ViewHolder {
    private  Context mContext;
    private OnAppsItemAction mAction;
    /**
     * Set on every bind and read when a click fires, so a click reports the company of the latest
     * bind.
     */
    private String mCompanyId;

    /**
     * Fixed at four, matching AMOUNT_PER_ROW in AccountAppAdapter; bind takes at most four apps.
     */
    ImageView[] mAppIcons = new ImageView[4];
    TextView[] mAppNames = new TextView[4];
    View[] mAppLayouts = new View[4];
    View[] mAppDividers = new View[4];


    public AppsViewHolder(Context context, ViewGroup parent, OnAppsItemAction action) {
        super(LayoutInflater.from(context).inflate(R.layout.item_cooperation_apps, parent, false));

        mContext = context;
        mAction = action;

        // Slot i uses ids suffixed with i+1, e.g. iv_app_icon_1 for slot 0.
        int i = 0;
        for (i = 0; i< 4; i ++) {
            mAppIcons[i] = (ImageView) itemView.findViewById(getViewId("iv_app_icon", i));
            mAppNames[i] = (TextView) itemView.findViewById(getViewId("tv_app_name", i));
            mAppLayouts[i] = itemView.findViewById(getViewId("ll_app_layout", i));
            mAppDividers[i] = itemView.findViewById(getViewId("v_app_divider", i));
        }
    }

    private int getViewId(String baseName, int position) {
        // Resolves the id by name at runtime; ("tv_app_name", 2) looks up tv_app_name_3.
        return mContext.getResources().getIdentifier(baseName + "_" + (position+1) , "id", mContext.getPackageName());
    }


    public void bind(String companyId, App... apps) {
        // An empty call changes nothing, so the row keeps its previous content.
        if (apps == null || apps.length == 0) {
            return;
        }

        mCompanyId = companyId;
        for (int i = 0; i < apps.length; i ++) {
            renderView(apps[i], mAppIcons[i], mAppNames[i], mAppLayouts[i]);
        }

        // Runs after rendering to hide the slots past apps.length.
        setLayoutVisibility(apps.length);
    }

    private void renderView(final App app, ImageView iv, TextView tv, View layout) {
        // The market entry uses a bundled logo instead of loading an avatar.
        if (app.isAppMarket()) {
            iv.setImageResource(R.drawable.app_market_logo);
        } else {
            ImageLoader.displayImage(mContext, app.avatar, iv);
        }
        tv.setText(app.appName);

        // The app captured here is the one bound in this call.
        RxViewUtil.clicks(layout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mAction != null) {
                    if (app.isAppMarket()) {
                        mAction.onMarketClick();
                    } else if (CompanyApps.isPersonalApps(mCompanyId)){
                        mAction.onAppClick(null, app);
                    } else {
                        mAction.onAppClick(mCompanyId, app);
                    }


                }
            }
        });
    }

    private void setLayoutVisibility(int appCount) {

        // Holders are recycled, so every slot is made visible again first; without this, a row
        // once bound with fewer apps would stay partly hidden.
        resetLayoutVisibility();
        // The cases fall through: 1 app hides slots 1 to 3, 2 apps hide slots 2 and 3, 3 apps hide
        // slot 3, and 4 apps hide none.
        switch (appCount) {
            case 1:
                // INVISIBLE rather than GONE keeps the space of hidden slots.
                mAppLayouts[1].setVisibility(View.INVISIBLE);
                mAppDividers[1].setVisibility(View.INVISIBLE);

            case 2:
                mAppLayouts[2].setVisibility(View.INVISIBLE);
                mAppDividers[2].setVisibility(View.INVISIBLE);

            case 3:
                mAppLayouts[3].setVisibility(View.INVISIBLE);
                mAppDividers[3].setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void resetLayoutVisibility() {
        for (View v : mAppLayouts) {
            v.setVisibility(View.VISIBLE);
        }

        for (View v : mAppDividers) {
            v.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Callback for slot clicks; MarketViewHolder uses it too.
     */
    public interface OnAppsItemAction {
        void onMarketClick();

        void onAppClick(String companyId, App app);
    }
}
