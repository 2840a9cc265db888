package com.lorbedor.domain.interactor.qiniu;

/**
 * An upload to the file store failed; the message is the store's error text.
 */
public class QiNiuException extends Exception {

    public QiNiuException(String error) {
        super(error);
    }
}
