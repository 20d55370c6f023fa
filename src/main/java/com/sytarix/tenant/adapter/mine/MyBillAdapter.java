/*
 * Binds one row of a bill's nested list and draws it in one of three roles chosen by position: the
 * header at position 0, the footer at position size - 1, and a plain charge row everywhere else.
 * The header shows the bill date as a title. The footer shows either the unpaid total with a pay
 * button or the paid time and total. Charge rows show a key and an amount, and a late-fee row adds
 * a help icon that opens a dialog. The constructor values ids and payTime are shared by every row
 * built for the same bill.
 */
package com.sytarix.tenant.adapter.mine;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.mine.BillBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.event.PayBillEvent;
import com.sytarix.tenant.utils.UIUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class MyBillAdapter implements AdapterItem<BillBean.ListBean.BalanceBean> {
    private LinearLayout mLayout;
    private ImageView mBillHelper, iconPay;
    private TextView mTextView1, mTextView2, mTextViewTitle;
    private TextView mTextViewTip1, mTextViewTip2;
    private TextView mPayNow;
    private View line;
    private Activity mActivity;
    private int size;
    /**
     * Passed unchanged into the PayBillEvent that the unpaid footer's pay button posts.
     */
    private String ids;
    /**
     * Shown as the paid footer's left text. The header hides iconPay when this is null or empty.
     */
    private String payTime;

    public MyBillAdapter(Activity activity, int size, String ids, String payTime) {
        this.mActivity = activity;
        // This is the row count of the list, used only for the footer
        // test (position == size - 1). With a single row, position 0 takes the header branch, so
        // no footer is drawn.
        this.size = size;
        this.ids = ids;
        this.payTime = payTime;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_bill_for_second;
    }

    @Override
    public void bindViews(View root) {
        mLayout = root.findViewById(R.id.item_bill_text_layout);
        mBillHelper = root.findViewById(R.id.bill_helper);
        iconPay = root.findViewById(R.id.icon_pay);
        mTextView1 = root.findViewById(R.id.item_bill_text_1);
        mTextView2 = root.findViewById(R.id.item_bill_text_2);
        mTextViewTip1 = root.findViewById(R.id.item_bill_right_tip1);
        mTextViewTip2 = root.findViewById(R.id.item_bill_right_tip2);
        mTextViewTitle = root.findViewById(R.id.item_bill_text_title);
        mPayNow = root.findViewById(R.id.pay_now);
        line = root.findViewById(R.id.line);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final BillBean.ListBean.BalanceBean balanceBean, int position) {
        // The header check comes first, so position 0 is always a header, even when size is 1.
        if (position == 0) {  //title
            ViewGroup.LayoutParams params = mLayout.getLayoutParams();
            params.height = UIUtils.dip2Px(60);
            mLayout.setLayoutParams(params);
            mLayout.setBackgroundResource(R.mipmap.item_bill_header);
            mTextView1.setVisibility(View.GONE);
            mTextView2.setVisibility(View.GONE);
            mTextViewTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            mPayNow.setVisibility(View.GONE);
            mBillHelper.setVisibility(View.GONE);
            mTextViewTip1.setVisibility(View.GONE);
            mTextViewTip2.setVisibility(View.GONE);
            // parse with a ParsePosition returns null instead of throwing when the text does not
            // match yyyy-MM-dd. In that case the title text is left as it was. Characters after a
            // valid date are ignored.
            SimpleDateFormat dtFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            ParsePosition ps = new ParsePosition(0);
            Date date = dtFormat1.parse(balanceBean.getTime(), ps);
            if (date != null) {
                // The parsed date is rewritten with Chinese year, month and day characters, and
                // the bill suffix is appended.
                SimpleDateFormat dtFormat2 = new SimpleDateFormat("yyyy年MM月dd日");
                mTextViewTitle.setText(dtFormat2.format(date) + "账单");
            }
            iconPay.setVisibility(TextUtils.isEmpty(payTime) ? View.GONE : View.VISIBLE);
        } else if (position == size - 1) {  //footer
            ViewGroup.LayoutParams params = mLayout.getLayoutParams();
            mTextView2.setTextColor(UIUtils.getColor(R.color.red_bg));
            mBillHelper.setVisibility(View.GONE);
            iconPay.setVisibility(View.GONE);
            // An indentType of exactly "1" means unpaid and gets a 120dp footer with the pay
            // button. Any other value, including null, gets the 60dp paid footer.
            if ("1".equals(balanceBean.getIndentType())) {  //未支付
                mPayNow.setVisibility(View.VISIBLE);
                mTextViewTip1.setVisibility(View.GONE);
                mTextViewTip2.setVisibility(View.GONE);
                mPayNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click posts to the default EventBus and does not open a payment
                        // screen itself. Subscribers receive the bill total and the ids given to
                        // the constructor.
                        EventBus.getDefault().post(new PayBillEvent(balanceBean.getTotalMoney(), ids));
                    }
                });
                mTextView1.setText("合计");
                mTextView2.setText("¥" + balanceBean.getTotalMoney());
                params.height = UIUtils.dip2Px(120);
            } else {
                mPayNow.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                mTextView1.setText(payTime);
                mTextViewTip1.setVisibility(View.VISIBLE);
                mTextViewTip2.setVisibility(View.VISIBLE);
                // This total is set without the ¥ prefix that the unpaid footer adds.
                mTextView2.setText(balanceBean.getTotalMoney());
                params.height = UIUtils.dip2Px(60);
            }
            mLayout.setLayoutParams(params);
            mLayout.setBackgroundResource(R.mipmap.item_bill_footer);
            mTextView1.setVisibility(View.VISIBLE);
            mTextView2.setVisibility(View.VISIBLE);
            mTextViewTitle.setVisibility(View.GONE);
        } else {  //item
            ViewGroup.LayoutParams params = mLayout.getLayoutParams();
            params.height = UIUtils.dip2Px(50);
            mLayout.setLayoutParams(params);
            mLayout.setBackgroundResource(R.mipmap.item_bill_content);
            mTextView1.setTextSize(15f);
            mTextView1.setVisibility(View.VISIBLE);
            mTextView2.setVisibility(View.VISIBLE);
            mTextViewTitle.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
            mPayNow.setVisibility(View.GONE);
            iconPay.setVisibility(View.GONE);
            mTextViewTip1.setVisibility(View.GONE);
            mTextViewTip2.setVisibility(View.GONE);
            mTextView2.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            mTextView1.setText(balanceBean.getKey());
            // Only a key equal to the late-fee label gets the help icon, and its click opens the
            // explanation dialog.
            if ("滞纳金".equals(balanceBean.getKey())) {
                mBillHelper.setVisibility(View.VISIBLE);
                mBillHelper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialog();
                    }
                });
            } else {
                mBillHelper.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats null and "" the same, so both show ¥0.
            if (TextUtils.isEmpty(balanceBean.getMoney())) {
                mTextView2.setText("¥0");
            } else {
                mTextView2.setText("¥" + balanceBean.getMoney());
            }
        }
    }

    /**
     * Builds the dialog from dialog_bill_helper inside the given Activity. A new dialog is created
     * on each call.
     */
    private void openDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_bill_helper, null);
        ImageView close = view.findViewById(R.id.close);
        final AlertDialog alertDialog = builder.setView(view).create();
        // Touching outside does not dismiss the dialog, so the close icon is the in-dialog way to
        // dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close:
                        alertDialog.dismiss();
                        break;
                }
            }
        });
        alertDialog.show();
    }
}
