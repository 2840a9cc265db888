/*
 * Error that carries the maximum allowed size and a count of oversize files, which defaults to
 * one.
 */
package com.lorbedor.domain.interactor.qiniu;

public class MdQiniuOverException extends Throwable {

    public int maxSize;

    public int allOverFileCount = 1;

    public MdQiniuOverException(String error,int maxSize) {
        super(error);
        this.maxSize = maxSize;
    }
}
