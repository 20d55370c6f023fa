/*
 * Forwards each IView call unchanged to the host activity. Loading, messages and login handling
 * therefore use the activity's dialogs, and the page keeps no UI state of its own.
 */
package com.sytarix.baselib.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.sytarix.baselib.JesException;
import com.sytarix.baselib.mvp.IView;

/**
 * Base of the tab pages. Subclasses inflate, bind and set themselves up; the view callbacks go to
 * the host screen (a BaseBaseActivity). A callback that comes after the page has left its screen
 * is dropped.
 */
public class BaseFragment extends Fragment implements IView {

    @Override
    public void showLoading(String title) {
        // getActivity() is null once the page is detached, and instanceof is false for null, so
        // the call is silently dropped; it is also dropped when the host doesn't implement IView.
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading(title);
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showError(JesException e) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showError(e);
        }
    }

    @Override
    public void showError(JesException e, boolean isShowErrorWindow) {
        // isShowErrorWindow is passed through so the host decides about the re-login dialog.
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showError(e, isShowErrorWindow);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showMessage(message);
        }
    }
}
