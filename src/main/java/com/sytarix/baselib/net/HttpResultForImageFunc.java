package com.sytarix.baselib.net;

import rx.functions.Func1;

/**
 * ImageBean is a type parameter here, and values pass through unchanged.
 */
public class HttpResultForImageFunc<ImageBean> implements Func1<ImageBean, ImageBean> {
    @Override
    public ImageBean call(ImageBean object) {
        return object;
    }
}
