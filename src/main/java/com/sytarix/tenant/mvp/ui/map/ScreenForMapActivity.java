/*
 * Shows a filter screen for a house map as groups of tappable chips, and hands the chosen filters
 * back to the calling screen as intent extras. initData reads the current filter values from the
 * launching intent and builds the house-type, discount, price, room-count and orientation chips
 * from fixed labels, marking the chips that match those values. The feature chips come from the
 * dictionary list passed to teSeSuccess. Each chip's click listener updates one filter field.
 * Submit copies all fields into the intent and returns RESULT_OK, and reset puts every group back
 * to its first chip with empty values.
 */
package com.sytarix.tenant.mvp.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.baselib.base.BaseBaseActivity;
import com.sytarix.baselib.entity.ZiDianBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.contract.map.ScreenForMapContract;
import com.sytarix.tenant.mvp.presenter.map.ScreenForMapPresenter;
import com.sytarix.tenant.utils.UIUtils;
import com.sytarix.tenant.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for ScreenForMapPresenter, which is attached in initData; teSeSuccess is the
 * callback that fills the feature group.
 */
public class ScreenForMapActivity extends BaseBaseActivity implements ScreenForMapContract.View {

    @BindView(R.id.screen_for_map_btn)
    LinearLayout screenForMapLayout;
    @BindView(R.id.screen_layout)
    LinearLayout screenLayout;
    @BindView(R.id.commit_screen_reset)
    TextView commitScreenReset;
    @BindView(R.id.flow_house_type)
    FlowLayout flowHouseType;
    @BindView(R.id.flow_house_discount)
    FlowLayout flowHouseDiscount;
    @BindView(R.id.flow_house_money)
    FlowLayout flowHouseMoney;
    @BindView(R.id.flow_house_hu_xing)
    FlowLayout flowHouseHuXing;
    @BindView(R.id.flow_house_chaoxiang)
    FlowLayout flowHouseChaoxiang;
    @BindView(R.id.commit_screen_btn)
    TextView commitScreenBtn;
    @BindView(R.id.flow_house_tese)
    FlowLayout flowHouseTese;
    /**
     * Each list holds its group's chips in display order, so index 0 is always the first chip.
     * resetStatus and setNotSelected rely on this order.
     */
    private List<TextView> mHouseTypeTextViews;
    private List<TextView> mHouseDiscountTextViews;
    private List<TextView> mHouseMoneyTextViews;
    private List<TextView> mHuXingTextViews;
    private List<TextView> mChaoXiangTextViews;
    private List<TextView> mTeSeTextViews;
    private ScreenForMapPresenter mScreenForMapPresenter;
    private String huXingKey = "f3556b81-2f90-4e3b-8138-75070410fc9f";
    private String chaoXiangKey = "5045ea9c-c341-446a-ab7b-a635e57f778d";
    private String teSeKey = "04b91d6b-44ca-43ee-870a-e078ac2c6771";
    /**
     * Filter values use "" to mean no restriction. They start from the launching intent's extras,
     * are changed by chip taps, and are written back on submit. A missing extra leaves the field
     * null, which matches none of the preselection cases in its group.
     */
    private String isShared = "";
    private String isDiscount = "";
    private String minMoney = "";
    private String maxMoney = "";
    private String shi = "";
    private String chaoxiangId = "";
    private String tese = "";
    /**
     * Holds the feature beans that are currently selected, in the order they were selected. Unlike
     * the other groups, submit reads this list rather than the tese field.
     */
    private List<ZiDianBean.ListBean> mTeSeSelectedBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView(R.layout.activity_screen_for_map);
    }

    @Override
    protected void initData() {
        // The view is attached before any request, so getScreenZiDianForTeSe has a view to report
        // back to.
        mScreenForMapPresenter = new ScreenForMapPresenter();
        mScreenForMapPresenter.attachView(this);
        // The extras must be read before the set*Data calls below, because each one marks its
        // initial chip by comparing against these fields.
        isShared = getIntent().getStringExtra("isShared");
        isDiscount = getIntent().getStringExtra("isDiscount");
        minMoney = getIntent().getStringExtra("minMoney");
        maxMoney = getIntent().getStringExtra("maxMoney");
        shi = getIntent().getStringExtra("shi");
        chaoxiangId = getIntent().getStringExtra("chaoxiangId");
        tese = getIntent().getStringExtra("tese");
        setHouseTypeData();
        setHouseDiscountData();
        setHouseMoneyData();
        setHuXingData();
        setChaoXiangData();
        // Feature chips are not built here. They are created only when teSeSuccess receives a
        // non-empty list, and tese must already be set at that point for preselection to work.
        mScreenForMapPresenter.getScreenZiDianForTeSe(teSeKey);

    }

    /**
     * Gives each chip a third of what remains after taking six sevenths of the screen width and
     * subtracting 56 dp. With widthPixels 1080 and dip2Px(56) giving 168, 1080/7 = 154 by integer
     * division, times 6 is 924, minus 168 is 756, and 756/3 = 252 pixels wide.
     */
    private ViewGroup.LayoutParams getTextViewParams(){
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int width = (widthPixels / 7 * 6 - UIUtils.dip2Px(56)) / 3;
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initEvent() {
        // The reset button is made visible only here, so it depends on initEvent being run.
        commitScreenReset.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.commit_screen_reset, R.id.view_shadow, R.id.commit_screen_submit, R.id.map_for_house_head_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // resetStatus skips a null list, which covers the feature group if teSeSuccess never
            // built it. Clearing every field to "" matches selecting each group's first chip.
            case R.id.commit_screen_reset:
                resetStatus(mHouseTypeTextViews);
                resetStatus(mHouseDiscountTextViews);
                resetStatus(mHouseMoneyTextViews);
                resetStatus(mHuXingTextViews);
                resetStatus(mChaoXiangTextViews);
                resetStatus(mTeSeTextViews);
                isShared = "";
                isDiscount = "";
                shi = "";
                chaoxiangId = "";
                tese = "";
                minMoney = "";
                maxMoney = "";
                mTeSeSelectedBeans.clear();
                break;
            // The shadow and back views finish without calling setResult, so the caller gets the
            // default cancelled result and its filters stay as they were.
            case R.id.view_shadow:
                finish();
                break;
            case R.id.map_for_house_head_back:
                finish();
                break;
            case R.id.commit_screen_submit:
                // The launching intent is reused as the result, so any other extras it carried are
                // returned along with the filter values.
                Intent intent = getIntent();
                intent.putExtra("isShared",isShared);
                intent.putExtra("isDiscount",isDiscount);
                intent.putExtra("minMoney",minMoney);
                intent.putExtra("maxMoney",maxMoney);
                intent.putExtra("shi",shi);
                intent.putExtra("chaoxiangId",chaoxiangId);
                // The feature value comes from the ids in mTeSeSelectedBeans, not from the
                // tese field. Ids "a" then "b" give "a,b", and an empty list gives "".
                intent.putExtra("tese",getTeSeString());
                intent.putExtra("search", getIntent().getStringExtra("search"));
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Places a comma before every id except the first, so the result has no leading or trailing
     * separator.
     */
    private String getTeSeString() {
        if (mTeSeSelectedBeans.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mTeSeSelectedBeans.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(mTeSeSelectedBeans.get(i).getId());
                }else{
                    stringBuilder.append("," + mTeSeSelectedBeans.get(i).getId());
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }

    /**
     * 初始化房型布局
     */
    private void setHouseTypeData() {
        mHouseTypeTextViews = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("整租");
        list.add("合租");
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            final int position = i;
            tv.setText(list.get(i));
            tv.setLayoutParams(getTextViewParams());
            tv.setPadding(0,UIUtils.dip2Px(5),0,UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // The initial chip follows isShared: "" marks index 0, "0" marks index 1 and "1" marks
            // index 2. Any other value leaves every chip unselected.
            if ("".equals(isShared) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("0".equals(isShared) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("1".equals(isShared) && i == 2) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseType.addView(tv);
            mHouseTypeTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected chip clears it and resets isShared to "", which leaves
                    // no chip visibly selected even though the value equals that of the first
                    // chip.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isShared = "";
                    }else{
                        // Clearing the whole group before marking this chip keeps at most one
                        // house-type chip selected.
                        setNotSelected(mHouseTypeTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            isShared = "";
                        }else if (position == 1) {
                            isShared = "0";
                        }else if (position == 2) {
                            isShared = "1";
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化优惠布局
     */
    private void setHouseDiscountData() {
        // These chips get no width from getTextViewParams. Their size comes from the horizontal
        // padding set below instead.
        mHouseDiscountTextViews = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("只看优惠房源");
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            tv.setText(list.get(i));
            tv.setPadding(UIUtils.dip2Px(25),UIUtils.dip2Px(5),UIUtils.dip2Px(25),UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            final int position = i;
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // isDiscount "" marks the first chip and "1" marks the second. Tapping the second chip
            // sets "1", and tapping either selected chip again sets "".
            if ("".equals(isDiscount) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("1".equals(isDiscount) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseDiscount.addView(tv);
            mHouseDiscountTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        isDiscount = "";
                    }else{
                        setNotSelected(mHouseDiscountTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            isDiscount = "";
                        }else if (position == 1) {
                            isDiscount = "1";
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化价格布局
     */
    private void setHouseMoneyData() {
        mHouseMoneyTextViews = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("800元以下");
        list.add("800-1000元");
        list.add("1000-1500元");
        list.add("1500-2000元");
        list.add("2000-2500元");
        list.add("2500元以上");
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            final int position = i;
            tv.setText(list.get(i));
            tv.setLayoutParams(getTextViewParams());
            tv.setPadding(0,UIUtils.dip2Px(5),0,UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // A chip starts selected only when both bounds match its pair exactly, with "" for an
            // open end. For example, minMoney "1000" with maxMoney "1500" marks index 3, while
            // "1000" with "" marks nothing.
            if ("".equals(minMoney) && "".equals(maxMoney) && i == 0) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("".equals(minMoney) && "800".equals(maxMoney) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("800".equals(minMoney) && "1000".equals(maxMoney) && i == 2) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("1000".equals(minMoney) && "1500".equals(maxMoney) && i == 3) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("1500".equals(minMoney) && "2000".equals(maxMoney) && i == 4) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("2000".equals(minMoney) && "2500".equals(maxMoney) && i == 5) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else if ("2500".equals(minMoney) && "".equals(maxMoney) && i == 6) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseMoney.addView(tv);
            mHouseMoneyTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        minMoney = "";
                        maxMoney = "";
                    }else{
                        setNotSelected(mHouseMoneyTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        // Each position maps to a pair of bounds. Tapping index 1 gives "" and
                        // "800", meaning no lower bound, and tapping index 6 gives "2500" and "",
                        // meaning no upper bound.
                        if (position == 0) {
                            minMoney = "";
                            maxMoney = "";
                        } else if (position == 1) {
                            minMoney = "";
                            maxMoney = "800";
                        }else if (position == 2) {
                            minMoney = "800";
                            maxMoney = "1000";
                        }else if (position == 3) {
                            minMoney = "1000";
                            maxMoney = "1500";
                        }else if (position == 4) {
                            minMoney = "1500";
                            maxMoney = "2000";
                        }else if (position == 5) {
                            minMoney = "2000";
                            maxMoney = "2500";
                        }else if (position == 6) {
                            minMoney = "2500";
                            maxMoney = "";
                        }
                    }
                }
            });
        }
    }

    /**
     * 户型字典数据
     * @param huXing
     */
    @Override
    public void huXingSuccess(ZiDianBean huXing) {
        // Reads the list and its size but changes no field or view. The room-count chips come from
        // the fixed labels in setHuXingData.
        List<ZiDianBean.ListBean> list = huXing.getList();
        if (list != null) {
            int huxinSize = list.size();
        }
    }


    private void setHuXingData() {
        mHuXingTextViews = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("不限");
        list.add("一居室");
        list.add("两居室");
        list.add("三居室");
        list.add("三居室以上");
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            final int position = i;
            tv.setText(list.get(i));
            tv.setLayoutParams(getTextViewParams());
            tv.setPadding(0,UIUtils.dip2Px(5),0,UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // shi "" marks the first chip, and "1" to "4" mark the chip at that same index.
            if (i == 0 && "".equals(shi)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("1".equals(shi) && i == 1) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("2".equals(shi) && i == 2) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("3".equals(shi) && i == 3) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if ("4".equals(shi) && i == 4) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseHuXing.addView(tv);
            mHuXingTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        shi = "";
                    }else {
                        setNotSelected(mHuXingTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        if (position == 0) {
                            shi = "";
                        }else{
                            // The room value is the chip's index as text, so the last chip gives
                            // "4" and the first gives "".
                            shi = String.valueOf(position);
                        }

                    }
                }
            });
        }
    }

    /**
     * Deselects every chip in the given group and resets its colour. A null or empty list is
     * skipped.
     */
    public void setNotSelected(List<TextView> textViews) {
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0;i < textViews.size();i++){
                textViews.get(i).setSelected(false);
                textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
        }
    }

    /**
     * 朝向字典数据
     * @param chaoXiang
     */
    @Override
    public void chaoXiangSuccess(ZiDianBean chaoXiang) {
        // Reads the list and its size but changes no field or view. The orientation chips are
        // built from the beans in setChaoXiangData.
        List<ZiDianBean.ListBean> list = chaoXiang.getList();
        if (list != null) {
            int size = list.size();
        }
    }

    private void setChaoXiangData() {
        mChaoXiangTextViews = new ArrayList<>();
        // Builds five beans in code, each pairing a label with an id. Index 0 has id "", so
        // selecting it sends an empty chaoxiangId.
        List<ZiDianBean.ListBean> list = new ArrayList<>();
        for (int i = 0;i < 5;i++) {
            ZiDianBean.ListBean bean = new ZiDianBean.ListBean();
            if (i == 0) {
                bean.setKey("不限");
                bean.setId("");
                list.add(bean);
            }else if (i == 1) {
                bean.setKey("南");
                bean.setId("0092228e-fb7d-4992-a9e6-ada767c11e86");
                list.add(bean);
            }else if (i == 2) {
                bean.setKey("北");
                bean.setId("d3a36363-2053-40f2-a366-fc4c88e36826");
                list.add(bean);
            }else if (i == 3) {
                bean.setKey("西");
                bean.setId("2e8d668c-1079-460e-a814-0e80f88c14d9");
                list.add(bean);
            }else if (i == 4) {
                bean.setKey("东");
                bean.setId("6e833098-7a65-4b54-a5d3-edcadfe14491");
                list.add(bean);
            }
        }
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            final ZiDianBean.ListBean listBean = list.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(getTextViewParams());
            tv.setPadding(0,UIUtils.dip2Px(5),0,UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // The first chip is marked when chaoxiangId is "". Any other chip is marked when its
            // id equals chaoxiangId exactly, and a value that matches no bean leaves all chips
            // unselected.
            if (i == 0 && "".equals(chaoxiangId)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if (list.get(i).getId().equals(chaoxiangId)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseChaoxiang.addView(tv);
            mChaoXiangTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        chaoxiangId = "";
                    }else {
                        setNotSelected(mChaoXiangTextViews);
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        // The filter value becomes the tapped bean's id, so tapping the first chip
                        // gives "" like a reset does.
                        chaoxiangId = listBean.getId();
                    }
                }
            });
        }
    }

    /**
     * 特色
     * @param teSe
     */
    @Override
    public void teSeSuccess(ZiDianBean teSe) {
        // A null or empty list builds no feature chips, and mTeSeTextViews then stays null.
        List<ZiDianBean.ListBean> list = teSe.getList();
        if (list != null && list.size() > 0) {
            setTeSeData(list);
        }
    }

    private void setTeSeData(List<ZiDianBean.ListBean> list) {
        mTeSeTextViews = new ArrayList<>();
        // The list is passed before the loop, so any change the presenter makes to it shows up in
        // the chips built below.
        mScreenForMapPresenter.addZiDianForUnlimited(list);
        for (int i = 0;i < list.size();i++){
            final TextView tv = new TextView(this);
            final ZiDianBean.ListBean listBean = list.get(i);
            tv.setText(listBean.getKey());
            tv.setLayoutParams(getTextViewParams());
            tv.setPadding(0,UIUtils.dip2Px(5),0,UIUtils.dip2Px(5));
            tv.setBackgroundResource(R.drawable.green_black_ccc_4_selector);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_color_selector));
            // With tese empty, only index 0 starts selected and mTeSeSelectedBeans stays empty, so
            // an untouched submit returns "".
            if (i == 0 && "".equals(tese)) {
                tv.setSelected(true);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
            } else if (!TextUtils.isEmpty(tese)) {
                // tese is either a comma-joined id list, as getTeSeString builds it, or a single
                // id. For "a,b", both beans with id "a" and id "b" are marked. Each match is also
                // added to mTeSeSelectedBeans, so submitting without any tap returns the same
                // ids.
                if (tese.contains(",")) {
                    String[] teses = tese.split(",");
                    for (int j = 0; j < teses.length; j++) {
                        if (teses[j].equals(listBean.getId())) {
                            mTeSeSelectedBeans.add(listBean);
                            tv.setSelected(true);
                            tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        }
                    }
                }else {
                    // When tese holds no comma, it is compared with each bean id as a whole.
                    if (listBean.getId().equals(tese)) {
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                        mTeSeSelectedBeans.add(listBean);
                    }
                }
            }else {
                tv.setSelected(false);
                tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
            }
            flowHouseTese.addView(tv);
            mTeSeTextViews.add(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting removes the bean from the selection. If the bean is not in the
                    // list, the selection does not change.
                    if (tv.isSelected()) {
                        tv.setSelected(false);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                        mTeSeSelectedBeans.remove(listBean);
                    }else {
                        // Chips are told apart by label here, not by index. Tapping "不限" empties
                        // the selection, so submit sends "".
                        if ("不限".equals(tv.getText().toString())) {
                            mTeSeSelectedBeans.clear();
                            setNotSelected(mTeSeTextViews);
                            // Clearing tese only matters if the chips are rebuilt. Submit reads
                            // mTeSeSelectedBeans.
                            tese = "";
                        }else {
                            // Choosing any other feature adds it to the selection and only unmarks
                            // the "不限" chip. Several features can be selected at once.
                            setUnlimitedNotSelected();
                            mTeSeSelectedBeans.add(listBean);
                        }
                        tv.setSelected(true);
                        tv.setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                    }
                }
            });
        }
    }

    /**
     * Finds the "不限" chip by its text rather than its position, and deselects any chip with that
     * label.
     */
    private void setUnlimitedNotSelected() {
        if (mTeSeTextViews != null && mTeSeTextViews.size() > 0) {
            for (int i = 0;i < mTeSeTextViews.size();i++){
                if ("不限".equals(mTeSeTextViews.get(i).getText().toString())) {
                    mTeSeTextViews.get(i).setSelected(false);
                    mTeSeTextViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }
            }
        }
    }

    /**
     * Marks only index 0 as selected and deselects the rest. A null or empty list is skipped.
     */
    private void resetStatus(List<TextView> textViews) {
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0;i < textViews.size();i++){
                if (i == 0) {
                    textViews.get(i).setSelected(true);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_pressed_color));
                }else {
                    textViews.get(i).setSelected(false);
                    textViews.get(i).setTextColor(UIUtils.getColor(R.color.main_bottom_normal_color));
                }

            }
        }
    }
}
