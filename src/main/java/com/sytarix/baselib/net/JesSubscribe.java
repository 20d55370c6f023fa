/*
 * Adapts an RxJava Subscriber for network calls. onNext passes each value straight to the
 * subclass's _onSuccess. onError first maps any Throwable to a JesException with a message and a
 * numeric code, then lets the view react, and finally calls _onError with that same exception. The
 * view given to the constructor must not be null, because every failure calls it. onCompleted does
 * nothing, so subclasses learn of a finished request only through the two abstract callbacks.
 */
package com.sytarix.baselib.net;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.sytarix.baselib.JesException;
import com.sytarix.baselib.constant.Constants;
import com.sytarix.baselib.mvp.IView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of every request: the result goes to _onSuccess, and any failure is turned into a
 * JesException, shown to the view through showError(e, isShowErrorWindow) (which acts only on
 * the login codes) and then handed to _onError.
 */
public abstract class JesSubscribe<T> extends Subscriber<T> {

    /**
     * No connection, or the connection broke.
     */
    private static final int NET_CODE_NETWORK = 1001;

    /**
     * Any other failure.
     */
    private static final int NET_CODE_UNKNOWN = 1000;

    private IView mView;
    private boolean isShowErrorWindow;

    public JesSubscribe(IView view, boolean isShowErrorWindow) {
        this.mView = view;
        this.isShowErrorWindow = isShowErrorWindow;
    }

    public abstract void _onSuccess(T t);

    public abstract void _onError(JesException e);

    @Override
    public void onNext(T t) {
        _onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Order matters here: the view reacts to the mapped exception before the subclass's
        // _onError sees it.
        JesException ex = toJesException(e);
        mView.showError(ex, isShowErrorWindow);
        _onError(ex);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * The checks run from most to least specific, and their order matters: SocketTimeoutException
     * and MalformedJsonException are both IOExceptions and would otherwise land in the network
     * case. For example, a SocketTimeoutException fails the first three tests and gets
     * NET_CODE_408, while a ConnectException reaches the IOException test and gets
     * NET_CODE_NETWORK.
     */
    private static JesException toJesException(Throwable e) {
        if (e instanceof JesException) {
            // An error already raised as a JesException upstream keeps its own message and code
            // unchanged.
            return (JesException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // HTTP status errors keep the server's status code and its reason phrase.
            return new JesException(httpException.message(), httpException.code());
        }
        // Gson's parse errors (a malformed body is an IOException too), and HttpResultFunc's
        // NumberFormatException for a non-numeric code
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof IllegalStateException || e instanceof NumberFormatException) {
            return new JesException("数据解析错误", Constants.NET_CODE_400);
        }
        if (e instanceof SocketTimeoutException) {
            return new JesException("网络连接超时，请稍后重试", Constants.NET_CODE_408);
        }
        if (e instanceof IOException) {
            // ConnectException, UnknownHostException and other broken connections
            return new JesException("网络连接失败，请检查网络", NET_CODE_NETWORK);
        }
        // Every remaining Throwable ends here with NET_CODE_UNKNOWN, so the result is never null.
        return new JesException("未知错误", NET_CODE_UNKNOWN);
    }
}
