/*
 * Generic envelope: T is whatever type the caller asks the parser for, and BaseBean serves when
 * nothing in result is read.
 */
package com.sytarix.baselib.entity;

/**
 * Envelope of every api answer: {"status":{"code":"200","msg":"..."},"result":{...}}.
 * HttpResultFunc passes result on only when code is "200".
 */
public class ResponseModel<T> {
    private StatusBean status;
    private T result;

    public StatusBean getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /**
     * code is numeric text; anything but "200" becomes a JesException with msg.
     */
    public static class StatusBean {
        /**
         * Text, so success is decided with equals("200"), not with a numeric compare.
         */
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
