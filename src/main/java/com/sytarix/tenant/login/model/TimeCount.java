/*
 * Countdown timer for a retry button. While it counts down, it makes a text view unclickable and
 * shows the whole seconds left. When it finishes, it restores the retry label and makes the view
 * clickable again. With the two-argument constructor no view is set, so ticks and finish change
 * nothing.
 */
package com.sytarix.tenant.login.model;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private TextView view;

    public TimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
    }

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        this(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (view != null) {
            view.setClickable(false);//设置不能点击
            // Integer division drops the remainder, so 59999 ms left shows as 59s.
            view.setText(millisUntilFinished / 1000 + "s后重新获取");//设置倒计时时间
        }
    }

    @Override
    public void onFinish() {//计时完毕时触发
        if (view != null) {
            view.setText("重新获取");
            view.setClickable(true);//重新获得点击
        }
    }
}
