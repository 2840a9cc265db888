// Stand-in for Huawei HMS's ApiException (not served by any registry): the failure of an HMS request.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
