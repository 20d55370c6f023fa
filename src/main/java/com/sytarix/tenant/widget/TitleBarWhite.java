/*
 * Compound view that inflates its bar layout into itself and keeps the back icon, title and right
 * text views found there. Callers set it up after inflation: setTitle fills the title,
 * setBackBtn2FinishPage gives the back icon its only action, and setRightText shows and wires the
 * right text.
 */
package com.sytarix.tenant.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytarix.tenant.R;

/**
 * White title bar: a back icon on the left, a centred title and an optional text button on the
 * right. The right text stays hidden until setRightText is called.
 */
public class TitleBarWhite extends RelativeLayout {

    private ImageView mBackImg;
    private TextView mTitleText;
    private TextView mRightText;

    public TitleBarWhite(Context context) {
        this(context, null);
    }

    public TitleBarWhite(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarWhite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the layout's views become its children; the lookups that
        // follow depend on this running first.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar_white, this, true);
        mBackImg = findViewById(R.id.title_bar_white_back);
        mTitleText = findViewById(R.id.title_bar_white_title);
        mRightText = findViewById(R.id.title_bar_white_right);
        // A background given in the layout wins; otherwise the bar is white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    /**
     * The back icon finishes the given page.
     */
    public void setBackBtn2FinishPage(final Activity activity) {
        // Until this is called, a tap on the back icon does nothing.
        mBackImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Shows the right text; a tap on it calls the listener.
     */
    public void setRightText(String text, final OnRightClickListener listener) {
        // Calling again replaces both the text and the listener. A null listener leaves the text
        // shown but with no action on tap.
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onclick();
                }
            }
        });
    }

    public interface OnRightClickListener {
        void onclick();
    }
}
