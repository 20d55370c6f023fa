/*
 * Unwraps a ResponseModel in an Rx map, returning its result on success or throwing its status as
 * a JesException.
 */
package com.sytarix.baselib.net;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.entity.ResponseModel;

import rx.functions.Func1;

public class HttpResultFunc<T> implements Func1<ResponseModel<T>, T> {

    @Override
    public T call(ResponseModel<T> responseModel) {
        if (!responseModel.getStatus().getCode().equals(Constants.REQUEST_SUCCESS)) {
            // The status code must parse as an int, or parseInt throws NumberFormatException
            // instead.
            throw new JesException(responseModel.getStatus().getMsg(), Integer.parseInt(responseModel.getStatus().getCode()));
        }

        return responseModel.getResult();
    }
}
