package com.sytarix.baselib.net;

import rx.functions.Func1;

/**
 * For uploadImg, whose answer has no ResponseModel around it: values pass through unchanged.
 */
public class HttpResultForImageFunc<T> implements Func1<T, T> {
    @Override
    public T call(T object) {
        return object;
    }
}
