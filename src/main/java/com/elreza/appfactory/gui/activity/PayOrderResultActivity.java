/*
 * Shows the outcome of a payment on a themed result screen, using four string extras from the
 * launching intent. onCreate reads the extras, then initViews binds the views and applies the app
 * configuration's top-bar color and return-button background. After that, showResult fills either
 * the success block or the failure message. On success the stored "currengOrderNum" value is
 * cleared when the result is shown and again in onPause, where the "orderend" flag is also set to
 * true.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayOrderResultActivity extends Activity{

    private ImageButton returnButton;
    private Activity activity;
    Resources resources;
    /**
     * payResult and payType must be present in the intent, because showResult and onPause call
     * equals on them directly.
     */
    private String orderNum, orderPrice,payResult,payType;
    private LinearLayout successLayout;
    private ImageView icon;
    private TextView payTypeText,payTimeLabel,payTimeText,failText,
        numText,priceText,resultTitle;
    private Button submitButton;
    private RelativeLayout topLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payorderresult);
        resources = getResources();
        activity = this;
        payResult = getIntent().getStringExtra("payresult");
        orderNum = getIntent().getStringExtra("ordernum");
        orderPrice = getIntent().getStringExtra("orderprice");
        payType = getIntent().getStringExtra("paytype");
        // initViews must run before showResult, since showResult writes into the views that
        // initViews binds.
        initViews();
        showResult();
    }

    
    
    private void showResult() {
        // Any payResult other than exactly "success" takes the failure branch.
        if (payResult.equals("success")){
            AppHelper.saveString(getApplicationContext(), "currengOrderNum", "");
            failText.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            numText.setText(orderNum);
            priceText.setText(orderPrice+"元");
            // A payType of "1" shows the purchase title, pay type name 1 and a payment-time label.
            // "2" maps to pay type name 2, and every other value maps to pay type name 4. Both of
            // those show the order-submitted title and an order-time label.
            if(payType.equals("1")){
                resultTitle.setText("恭喜您，购买成功");
                payTypeText.setText(AppUtils.getPayTypeName(1));
                payTimeLabel.setText("付款时间：");
            }else {
                resultTitle.setText("订单提交成功");
                if (payType.equals("2")){
                    payTypeText.setText(AppUtils.getPayTypeName(2));    
                }else {
                    payTypeText.setText(AppUtils.getPayTypeName(4));
                }
                payTimeLabel.setText("下单时间：");
            }
            // The displayed time is the device clock when the screen is built, not a time taken
            // from the order. It uses a year-month-day format with a 24-hour clock.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            payTimeText.setText(format.format(date));
            icon.setImageResource(R.drawable.order_result_ok);
            submitButton.setOnClickListener(new ResultDoneClickListener(PayOrderResultActivity.this));
        }else {
            failText.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.order_result_wrong);
            resultTitle.setText("支付失败！");
            // On failure the bottom button is relabeled and gets ResultFinishListener instead of
            // ResultDoneClickListener.
            submitButton.setText("重新支付");
            submitButton.setOnClickListener(new ResultFinishListener(PayOrderResultActivity.this));
        }
    }
    private void initViews(){
        topLayout = (RelativeLayout) findViewById(R.id.payresult_top);
        // The colors and drawables come from the global application configuration, so this screen
        // follows the app-wide theme.
        topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        returnButton = (ImageButton) findViewById(R.id.payresult_return);
        returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        returnButton.setOnClickListener(new ResultCloseListener(PayOrderResultActivity.this));

        resultTitle = (TextView) findViewById(R.id.payresult_titleresult);
        numText = (TextView) findViewById(R.id.payresult_num);
        priceText = (TextView) findViewById(R.id.payresult_price);
        payTypeText = (TextView) findViewById(R.id.payresult_paytype);
        payTimeLabel = (TextView) findViewById(R.id.payresult_ipaytime);
        payTimeText = (TextView) findViewById(R.id.payresult_paytime);
        submitButton = (Button) findViewById(R.id.payresult_submit);
        failText = (TextView) findViewById(R.id.payresult_fail);
        successLayout = (LinearLayout) findViewById(R.id.payresult_success);
        icon = (ImageView) findViewById(R.id.payresult_icon);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // After a successful payment this runs every time the screen pauses, clearing the order
        // number again and setting "orderend". A failed payment leaves both stored values
        // untouched.
        if (payResult.equals("success")){    
            AppHelper.saveString(getApplicationContext(), "currengOrderNum", "");
            AppHelper.saveBoolean(getApplicationContext(), "orderend", true);
        }
    }

    /**
     * Adds nothing beyond the default stop handling.
     */
    @Override
    protected void onStop() {
        super.onStop();

    }

}
