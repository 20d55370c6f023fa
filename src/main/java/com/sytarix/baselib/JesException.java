/*
 * Pairs an error message with an int code, so handlers can branch on the code without parsing the
 * message text, as BaseBaseActivity.showError does.
 */
package com.sytarix.baselib;

/**
 * Failure handed to JesSubscribe._onError. The code is the server status code (601/602/401/403
 * mean the login is gone, see Constants) or one set by JesSubscribe for network failures.
 * Unchecked, because HttpResultFunc throws it inside Func1.call.
 */
public class JesException extends RuntimeException {

    private int code;

    public JesException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
