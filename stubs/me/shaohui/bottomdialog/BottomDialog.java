// Stand-in for BottomDialog (me.shaohui:bottomdialog 1.x), which is not on Maven Central: a
// full-width support DialogFragment anchored to the bottom of the screen, showing a layout whose
// views the ViewListener binds. The library's dialog style BottomDialog lives in the app's
// resources.
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sytarix.tenant.R;

public class BottomDialog extends DialogFragment {
    private static final String TAG = "bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;

    private FragmentManager mFragmentManager;
    @LayoutRes
    private int mLayoutRes;
    private ViewListener mViewListener;

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Closing on an outside touch is always on and the dim is fixed at 0.2. The library's
        // setCancelOutside and setDimAmount, which set these, are not in this stub.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            mViewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by now; full width, content height, at the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = DEFAULT_DIM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public BottomDialog show() {
        show(mFragmentManager, TAG);
        return this;
    }
}
