/*
 * Carries DownloadUploadService's four inputs (an upload list, a download list, a command int and
 * a list of command ids) between Bundles, Intents and the service's fields. Builder collects
 * values and writes only the ones that were set, under the Keys constants, then wraps them in an
 * Intent for the service or starts it directly. Parser reads the same keys back, answering null or
 * a default when the bundle is null, and into() copies only the present keys onto a service.
 * saveState and restoreState move the same fields under different keys, so a bundle written by one
 * pair cannot be read by the other.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;

import java.util.ArrayList;

/**
 * Extras of DownloadUploadService. Intent/argument keys are in Keys; saved state uses the field names.
 */
public class DownloadUploadServiceBundler {
    public static final String TAG = "DownloadUploadServiceBundler";

    /**
     * Keys used by Builder and Parser only; saveState and restoreState write literal keys such as
     * "toUploadInfos" instead, so the two kinds of bundle must not be mixed.
     */
    public interface Keys {
        String TO_UPLOAD_INFOS = "to_upload_infos";
        String TO_DOWNLOAD_INFOS = "to_download_infos";
        String COMMAND = "command";
        String COMMAND_IDS = "command_ids";
    }

    public static Builder build() {
        return new Builder();
    }

    public static Parser parse(Bundle bundle) {
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent) {
        // A null intent still yields a Parser, over a null bundle, so every has method answers
        // false and every getter returns null or the caller's default instead of throwing.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    /**
     * When outState is null a new Bundle is made and returned, so callers must use the return
     * value rather than the argument.
     */
    public static Bundle saveState(DownloadUploadService object, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (object.toUploadInfos != null) {
            outState.putParcelableArrayList("toUploadInfos", object.toUploadInfos);
        }
        if (object.toDownloadInfos != null) {
            outState.putParcelableArrayList("toDownloadInfos", object.toDownloadInfos);
        }
        // Unlike the lists, command is written even if it was never set, so a later restoreState
        // always overwrites the field with this value.
        outState.putInt("command", object.command);
        if (object.commandIds != null) {
            outState.putStringArrayList("commandIds", object.commandIds);
        }
        return outState;
    }

    public static void restoreState(DownloadUploadService object, Bundle savedState) {
        if (savedState == null) return;
        if (savedState.containsKey("toUploadInfos")) {
            object.toUploadInfos = savedState.getParcelableArrayList("toUploadInfos");
        }
        if (savedState.containsKey("toDownloadInfos")) {
            object.toDownloadInfos = savedState.getParcelableArrayList("toDownloadInfos");
        }
        // Passing the current field as the default leaves it unchanged when the key is absent.
        object.command = savedState.getInt("command", object.command);
        if (savedState.containsKey("commandIds")) {
            object.commandIds = savedState.getStringArrayList("commandIds");
        }
    }

    public static class Builder {
        private ArrayList<UploadInfo> toUploadInfos;
        private ArrayList<DownloadInfo> toDownloadInfos;
        /**
         * Boxed so that "never set" differs from 0; bundle() writes COMMAND only after command()
         * was called, and Parser.hasCommand() is false otherwise.
         */
        private Integer command;
        private ArrayList<String> commandIds;

        private Builder() {
        }

        public Builder toUploadInfos(ArrayList<UploadInfo> toUploadInfos) {
            this.toUploadInfos = toUploadInfos;
            return this;
        }

        public Builder toDownloadInfos(ArrayList<DownloadInfo> toDownloadInfos) {
            this.toDownloadInfos = toDownloadInfos;
            return this;
        }

        public Builder command(int command) {
            this.command = command;
            return this;
        }

        public Builder commandIds(ArrayList<String> commandIds) {
            this.commandIds = commandIds;
            return this;
        }

        /**
         * Each call builds a new Bundle; unset fields are left out entirely rather than written as
         * null, so the Parser's has methods report exactly what was set.
         */
        public Bundle bundle() {
            Bundle bundle = new Bundle();
            if (toUploadInfos != null) {
                bundle.putParcelableArrayList(Keys.TO_UPLOAD_INFOS, toUploadInfos);
            }
            if (toDownloadInfos != null) {
                bundle.putParcelableArrayList(Keys.TO_DOWNLOAD_INFOS, toDownloadInfos);
            }
            if (command != null) {
                bundle.putInt(Keys.COMMAND, command);
            }
            if (commandIds != null) {
                bundle.putStringArrayList(Keys.COMMAND_IDS, commandIds);
            }
            return bundle;
        }

        public Intent intent(Context context) {
            Intent intent = new Intent(context, DownloadUploadService.class);
            // putExtras copies every entry of the bundle into the intent's extras, so later
            // changes to this Builder do not reach an intent already made.
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context) {
            context.startService(intent(context));
        }
    }

    public static class Parser {
        private Bundle bundle;

        private Parser(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasToUploadInfos() {
            return !isNull() && bundle.containsKey(Keys.TO_UPLOAD_INFOS);
        }

        /**
         * Returns null both for a null bundle and for a bundle without the key; use
         * hasToUploadInfos() to tell them apart.
         */
        public ArrayList<UploadInfo> toUploadInfos() {
            return isNull() ? null : bundle.getParcelableArrayList(Keys.TO_UPLOAD_INFOS);
        }

        public boolean hasToDownloadInfos() {
            return !isNull() && bundle.containsKey(Keys.TO_DOWNLOAD_INFOS);
        }

        public ArrayList<DownloadInfo> toDownloadInfos() {
            return isNull() ? null : bundle.getParcelableArrayList(Keys.TO_DOWNLOAD_INFOS);
        }

        public boolean hasCommand() {
            return !isNull() && bundle.containsKey(Keys.COMMAND);
        }

        /**
         * defaultVal is returned when the bundle is null or holds no COMMAND, e.g. command(-1) on
         * an empty bundle gives -1.
         */
        public int command(int defaultVal) {
            return isNull() ? defaultVal : bundle.getInt(Keys.COMMAND, defaultVal);
        }

        public boolean hasCommandIds() {
            return !isNull() && bundle.containsKey(Keys.COMMAND_IDS);
        }

        public ArrayList<String> commandIds() {
            return isNull() ? null : bundle.getStringArrayList(Keys.COMMAND_IDS);
        }

        /**
         * Only keys that are present overwrite the fields.
         */
        public void into(DownloadUploadService object) {
            if (hasToUploadInfos()) object.toUploadInfos = toUploadInfos();
            if (hasToDownloadInfos()) object.toDownloadInfos = toDownloadInfos();
            // hasCommand() ensures the key is present, so the current field passed as the default
            // is never the result here.
            if (hasCommand()) object.command = command(object.command);
            if (hasCommandIds()) object.commandIds = commandIds();
        }
    }
}
