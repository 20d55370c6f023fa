/*
 * Base for a dialog fragment that is shown full width and centred vertically, where subclasses
 * give only a layout and a way to bind its views. onCreate sets a no-title style with the
 * BottomDialog theme. onCreateView inflates getLayoutRes and passes the root to bindView. onStart
 * then sizes the window and sets its dim from the overridable getters. show(fm) adds the fragment
 * under getFragmentTag.
 */
package com.sytarix.tenant.widget.centerDialog;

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

public abstract class BaseCenterDialog extends DialogFragment {

    private static final float DEFAULT_DIM = 0.2f;
    private static final String TAG = "base_center_dialog";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认使用BottomDialog的样式
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.BottomDialog);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested here, before the inflated view becomes the dialog's
        // content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(),container,false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = getHeight();
        // A positive height is used as a pixel size. The default of -1, or zero, makes the window
        // wrap its content.
        if (height>0){
            params.height=height;
        }else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(params);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);


    public int getHeight(){
        return -1;
    }

    public float getDimAmount(){
        return DEFAULT_DIM;
    }


    public String  getFragmentTag(){
        return TAG;
    }

    public void show(FragmentManager fm){
        show(fm,getFragmentTag());
    }

    public boolean getCancelOutside(){
        return true;
    }

}
