/*
 * Shows or hides the soft keyboard through the system InputMethodManager, acting on whichever view
 * in the activity has focus; when no view has focus, both methods do nothing.
 */
package com.sytarix.tenant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ImmUtils {

    /**
     * 隐藏输入法软键盘
     */
    public static void hideSoftInput(Activity activity){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token tells the input method which window's keyboard to hide.
        if(activity.getCurrentFocus() != null){
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);//隐藏软键盘（可以用来收起键盘）
        }
    }

    /**
     * 弹出输入法软键盘
     */
    public static void showInputMethod(Activity activity){

        if(activity.getCurrentFocus() != null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.getCurrentFocus(),0);
        }
    }
}
