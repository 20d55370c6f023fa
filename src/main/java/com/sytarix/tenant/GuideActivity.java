/*
 * Shows the first-run walkthrough: one full-size image per entry of imgs in a ViewPager, with a
 * row of dot indicators that follow the current page. initData builds the image views, hands them
 * to the adapter and creates the dots, and onPageSelected keeps the dots and the start button in
 * step with the page. The start button is shown only on the last page; tapping it clears the
 * first-open flag, opens MainActivity and closes this screen.
 */
package com.sytarix.tenant;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.adapter.GuideAdapter;
import com.sytarix.tenant.utils.UIUtils;

import java.util.ArrayList;

/**
 * des:引导页
 */

public class GuideActivity extends BaseBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.dot_Layout)
    LinearLayout dotLayout;
    @BindView(R.id.btn_start)
    TextView btnStart;
    private GuideAdapter mGuideAdapter;

    /**
     * The order of these drawables sets the page order; the array length also fixes the dot count
     * and which index counts as the last page.
     */
    private static int[] imgs = {R.mipmap.guide_1,R.mipmap.guide_2,R.mipmap.guide_3,R.mipmap.guide_4};
    private ArrayList<ImageView> imageViews;
    /**
     * One dot per page, indexed like the pager, so onPageSelected can address each dot by
     * position.
     */
    private ImageView[] dotViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_guide);


    }

    @Override
    protected void initData() {

        imageViews = new ArrayList<>();
        for(int i=0;i<imgs.length;i++){
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgs[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
        mGuideAdapter = new GuideAdapter(imageViews);
        vpGuide.setAdapter(mGuideAdapter);
        initDots();
        // The listener is added after initDots because onPageSelected reads dotViews.
        vpGuide.addOnPageChangeListener(this);
    }

    private void initDots(){
        // Each dot is 8dp square with an 8dp right margin; all dots share this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dip2Px(8),UIUtils.dip2Px(8));
        params.setMargins(0,0,UIUtils.dip2Px(8),0);
        dotViews = new ImageView[imgs.length];
        for(int i=0;i<imageViews.size();i++){
            ImageView img_Dot = new ImageView(this);
            img_Dot.setLayoutParams(params);
            img_Dot.setImageResource(R.drawable.dots_selector);
            // Page 0 is shown first, so only the first dot starts selected; dots_selector draws
            // the selected and unselected states.
            if(i==0){
                img_Dot.setSelected(true);
            }else{
                img_Dot.setSelected(false);
            }
            dotViews[i] = img_Dot;
            dotLayout.addView(img_Dot);
        }
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selects only the dot at position; for example position 2 of 4 selects dotViews[2] and
        // clears dots 0, 1 and 3.
        for(int i=0;i<dotViews.length;i++){
            if(position==i){
                dotViews[i].setSelected(true);
            }else{
                dotViews[i].setSelected(false);
            }
        }
        // With four images the button appears only at position 3 and is hidden again when the user
        // swipes back.
        if(position==imgs.length-1){
            btnStart.setVisibility(View.VISIBLE);
        }else{
            btnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        // Writing false to FIRST_OPEN_APP makes SplashActivity open MainActivity instead of this
        // screen on later launches.
        SPHelper.setBooleanSF(UIUtils.getContext(),Keys.FIRST_OPEN_APP,false);
        UIUtils.openActivity(this,MainActivity.class);
        finish();
    }
}
