/*
 * Represents one navigation entry identified by a type string. Each entry is either a fixed system
 * entry or one backed by a HomeApp (type "APP") or an AppWorkSheet (type "APP_ITEM"). The name,
 * icon, id and section getters pick the field from whichever backing object matches the type and
 * return "" when it is missing. equals and hashCode both rely on the hash of getAppOrItemId.
 * Parcelling writes type, homeApp and appWorkSheet in that order.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.app.AppWorkSheet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MyNavigation implements Parcelable {
        @Retention(RetentionPolicy.SOURCE)
        public @interface NavigationType {
            String CHAT = "CHAT";
            String WORK_SITE = "WORK_SITE";
            String MY = "MY";
            String AI_BOT = "AI_BOT";
            /**
             * The Java constant names differ from their stored values: Cooperation holds
             * "COOPERATION" and App holds "APP".
             */
            String Cooperation = "COOPERATION";
            String App = "APP";
            String APP_ITEM = "APP_ITEM";
        }
        /**
         * Entries of type WORK_SITE, COOPERATION, APP and APP_ITEM are deletable. CHAT, MY, AI_BOT
         * and any other type are not.
         */
        public boolean canDelete() {
            return NavigationType.WORK_SITE.equals(type)
                    || NavigationType.Cooperation.equals(type)
                    || NavigationType.App.equals(type)
                    || NavigationType.APP_ITEM.equals(type);
        }
        String type;
        HomeApp homeApp;
        AppWorkSheet appWorkSheet;
        public MyNavigation(@NavigationType String type) {
            this.type = type;
        }

        public String getIconUrl() {
            if (NavigationType.App.equals(type)) {
                return homeApp != null ? homeApp.iconUrl : "";
            } else if (NavigationType.APP_ITEM.equals(type)) {
                return appWorkSheet != null ? appWorkSheet.iconUrl : "";
            }
            return "";
        }

        public String getAppOrItemName() {
            if (NavigationType.App.equals(type)) {
                return homeApp != null ? homeApp.name : "";
            } else if (NavigationType.APP_ITEM.equals(type)) {
                return appWorkSheet != null ? appWorkSheet.workSheetName : "";
            }
            return "";
        }
        public String getAppOrItemId() {
            if (NavigationType.App.equals(type)) {
                return homeApp != null ? homeApp.appId : "";
            } else if (NavigationType.APP_ITEM.equals(type)) {
                return appWorkSheet != null ? appWorkSheet.workSheetId : "";
            }
            // Non-app types get a synthetic id built from the type, for example "CHAT" gives
            // "system_nav_CHAT". A null type gives "system_nav_null". An APP or APP_ITEM entry
            // with no backing object gives "".
            return "system_nav_" + type;
        }

        public int getAppOrItemIdHash() {
            // This is the String hash of the id, so two APP entries with the same appId produce
            // the same value.
            return getAppOrItemId().hashCode();
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public HomeApp getHomeApp() {
            return homeApp;
        }

        public void setHomeApp(HomeApp homeApp) {
            this.homeApp = homeApp;
        }

        public AppWorkSheet getAppWorkSheet() {
            return appWorkSheet;
        }

        public void setAppWorkSheet(AppWorkSheet appWorkSheet) {
            this.appWorkSheet = appWorkSheet;
        }

        /**
         * This set overlaps canDelete but is not the same. WORK_SITE and COOPERATION are system
         * entries and also deletable, while AI_BOT is neither.
         */
        public boolean isSystemNav() {
            return NavigationType.CHAT.equals(type)
                    || NavigationType.WORK_SITE.equals(type)
                    || NavigationType.Cooperation.equals(type)
                    || NavigationType.MY.equals(type);
        }

        public Pair<String, String> getTitleAndIconPair() {
            // The pair holds (display name, icon URL). Both are "" for system types.
            return new Pair<>(getAppOrItemName(), getIconUrl());
        }

        public String getAppId() {
            if (NavigationType.App.equals(type)) {
                return homeApp != null ? homeApp.appId : "";
            } else if (NavigationType.APP_ITEM.equals(type)) {
                return appWorkSheet != null ? appWorkSheet.appId : "";
            }
            return "";
        }

        public String getSectionId() {
            if (NavigationType.App.equals(type)) {
                // The section id comes from HomeApp.mSectionId for apps and from
                // AppWorkSheet.appSectionId for worksheet items.
                return homeApp != null ? homeApp.mSectionId : "";
            } else if (NavigationType.APP_ITEM.equals(type)) {
                return appWorkSheet != null ? appWorkSheet.appSectionId : "";
            }
            return "";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MyNavigation)) return false;
            final MyNavigation myNavigation = (MyNavigation) other;

            // For system types, super.equals is Object identity. Because the this == other case
            // already returned true, two distinct system objects are never equal. Other types are
            // equal when their id hashes match, for example two APP_ITEM entries with the same
            // workSheetId.
            if (isSystemNav()) {
                return super.equals(other);
            }else {
                return !(getAppOrItemIdHash() != myNavigation.getAppOrItemIdHash());
            }
        }

        @Override
        public int hashCode() {
            // The hash comes from the same id as equals, so entries that are equal also hash
            // alike.
            return getAppOrItemIdHash();
        }

        public MyNavigation() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // writeParcelable accepts null, and readParcelable then yields null. Entries without a
            // backing object therefore round-trip unchanged.
            dest.writeParcelable(this.homeApp, flags);
            dest.writeParcelable(this.appWorkSheet, flags);
        }

        protected MyNavigation(Parcel in) {
            this.type = in.readString();
            // The concrete class loaders are passed so that the nested HomeApp and AppWorkSheet
            // objects can be unmarshalled.
            this.homeApp = in.readParcelable(HomeApp.class.getClassLoader());
            this.appWorkSheet = in.readParcelable(AppWorkSheet.class.getClassLoader());
        }

        public static final Creator<MyNavigation> CREATOR = new Creator<MyNavigation>() {
            @Override
            public MyNavigation createFromParcel(Parcel source) {
                return new MyNavigation(source);
            }

            @Override
            public MyNavigation[] newArray(int size) {
                return new MyNavigation[size];
            }
        };
    }
