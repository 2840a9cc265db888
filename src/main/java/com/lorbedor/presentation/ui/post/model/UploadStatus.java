/*
 * Source-only int constants for upload states, numbered out of step order: DONE is 1, UPLOADING is
 * 2.
 */
package com.lorbedor.presentation.ui.post.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface UploadStatus {
    int WAIT = 0;
    int UPLOADING = 2;
    int DONE = 1;
    int FAILED = 3;
    int PAUSE =4;
    int OverSize =5;
}
