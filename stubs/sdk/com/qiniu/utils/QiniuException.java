// Stand-in for the Qiniu 6.x SDK's QiniuException (not served by any registry; the served Qiniu 7.x has
// another API): why an upload failed.
package com.qiniu.utils;

public class QiniuException extends Exception {

    public QiniuException(String message) {
        super(message);
    }
}
