/*
 * String constants for the file screens: keys for a selected file and an extension filter, and
 * labels for folders.
 */
package com.lorbedor.presentation.ui.file;

public class Constants {
    public static final String KEY_FILE_SELECTED = "FILE_SELECTED";
    public static final String PARENT_FOLDER = "ParentDirectory";
    public static final String FOLDER = "Folder";
    public static final String KEY_FILTER_FILES_EXTENSIONS = "EXTENSIONS";

}
