/*
 * Shows an order confirmation screen and lets the user choose a payment type and pay. onCreate
 * fills the screen in one of two ways: from intent extras when it comes from the order form, or
 * otherwise through LoadOrderAndGoodsTask, with fillOrderDetails filling an order loaded earlier.
 * The header, the payment list and the footer all live inside one PullLoadListView. payTypeList
 * and payTypeBuffer are handed to PayTypeAdapter, and payTypeBuffer holds the selected payment
 * key. The current order number is read from stored preferences, and the screen closes itself once
 * that value is empty.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.gui.adapter.PayTypeAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Both listeners and the pay flow reach these package-private fields through the activity
 * reference passed to their constructors.
 */
public class PayOrderFormActivity extends Activity implements View.OnClickListener {

    PtGoodsDetailsDto goodsDetails;
    PayTypeAdapter payTypeAdapter;
    private ImageButton returnButton;
    private RelativeLayout topLayout;
    private PullLoadListView payStyleList;
    private TextView goodsNameText, priceText, promotionPriceText, quantityText, phoneText, deliverStyleText, addressText;
    TextView totalPriceText;
    private View promotionPriceDivider, promotionPriceLayout, goodsTypeDivider;
    View loadingView;
    LinearLayout reloadLayout;
    Button submitButton;

    Context context;
    Activity activity;
    Resources resources;
    /**
     * Defaults to "1" until the order-form intent supplies a count.
     */
    private String goodCount = "1";
    private String phone,deliverType,addressName,addressPhone,addressStreet;
    String orderNum;

    ArrayList<KeyValueDto> payTypeList = new ArrayList<KeyValueDto>();
    /**
     * Holds the key of the selected payment type, and the adapter gets this same buffer. Clearing
     * or appending here therefore changes which row counts as selected.
     */
    StringBuffer payTypeBuffer = new StringBuffer();

    OrderDetailDto orderDetails = new OrderDetailDto();
    /**
     * Formats totals with exactly two decimals, so 37.5 is shown as "37.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Unit price after the currency sign is removed; the displayed total is derived from it.
     */
    private double price;
    private LinearLayout deliverTypeLayout,addressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payorderform);
        resources = getResources();
        context = this;
        activity = this;
        initViews();
        // The order number comes from preferences rather than the intent, so it must be saved
        // before this activity starts.
        orderNum = AppHelper.getString(activity, "currengOrderNum", "");
        AppHelper.saveBoolean(getApplicationContext(), "orderend", false);
        String orderFrom = getIntent().getStringExtra("orderFrom");
        // orderFrom is dereferenced without a null check, so the starting intent must always carry
        // this extra.
        if (orderFrom.equals("OrderForm")) {
            goodsDetails = getIntent().getParcelableExtra(
                    "goodsDetails");
            payTypeList = getIntent().getParcelableArrayListExtra("paytypelist");
            goodCount = getIntent().getStringExtra("goodCount");
            phone = getIntent().getStringExtra("phone");
            deliverType = getIntent().getStringExtra("deliverType");
            addressName = getIntent().getStringExtra("addressName");
            addressPhone = getIntent().getStringExtra("addressPhone");
            addressStreet = getIntent().getStringExtra("addressStreet");
            fillGoodsDetails();
        }else {
            // Any other origin has no goods data in the intent, so the order and goods are loaded
            // asynchronously.
            new LoadOrderAndGoodsTask(PayOrderFormActivity.this).execute();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order number is read again on every resume. An empty value means the order no longer
        // exists, and the screen closes instead of showing stale data.
        orderNum = AppHelper.getString(activity, "currengOrderNum", "");
        if (orderNum.equals("")) {
            finish();
        }

    }

    private void initViews() {

        topLayout = (RelativeLayout) findViewById(R.id.payorderform_top);
        // The bar color and button background come from the application-wide configuration, so
        // each built app can theme this screen.
        topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        returnButton = (ImageButton) findViewById(R.id.payorderform_return);
        returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        returnButton.setOnClickListener(new ClearAndFinishListener(PayOrderFormActivity.this));
        reloadLayout = (LinearLayout) findViewById(R.id.payorderform_reload);
        reloadLayout.setOnClickListener(this);
        loadingView = findViewById(R.id.payorderform_loading);
        loadingView.setOnClickListener(this);
        payStyleList = (PullLoadListView) findViewById(R.id.payorderform_paystyle);
        // Pull-to-refresh and load-more are both disabled; the list is only used so the header and
        // footer scroll along with the payment rows.
        payStyleList.setPullLoadEnable(false);
        payStyleList.setPullRefreshEnable(false);
        View headerView = getLayoutInflater().inflate(
                R.layout.payorderform_header, null);
        View footerView = getLayoutInflater().inflate(
                R.layout.payorderform_footer, null);
        // Both views are added before any adapter is set, and the fields below are looked up
        // inside the inflated views, not the activity layout.
        payStyleList.addFooterView(footerView);
        payStyleList.addHeaderView(headerView);
        goodsNameText = (TextView) headerView.findViewById(R.id.payorderform_name);
        priceText = (TextView) headerView.findViewById(R.id.payorderform_price);
        promotionPriceText = (TextView) headerView.findViewById(R.id.payorderform_promotionprice);
        promotionPriceDivider = headerView.findViewById(R.id.payorderform_promotionprice_divider);
        promotionPriceLayout = headerView.findViewById(R.id.payorderform_ll_promotionprice);
        goodsTypeDivider = headerView.findViewById(R.id.payorderform_promotionprice_divider);
        quantityText = (TextView) headerView.findViewById(R.id.payorderform_number);
        totalPriceText = (TextView) headerView.findViewById(R.id.payorderform_totalprice);
        phoneText = (TextView) headerView.findViewById(R.id.payorderform_phone);
        deliverStyleText = (TextView) headerView.findViewById(R.id.payorderform_style);
        addressText = (TextView) headerView.findViewById(R.id.payorderform_address);
        deliverTypeLayout = (LinearLayout) headerView.findViewById(R.id.payorderform_ll_delivertype);
        addressLayout = (LinearLayout) headerView.findViewById(R.id.payorderform_ll_address);
        submitButton = (Button) footerView.findViewById(R.id.payorderform_submit);

        submitButton.setOnClickListener(new PayClickListener(PayOrderFormActivity.this));
    }


    /**
     * Builds the payment request from the order number, the goods name and the total text shown on
     * screen, so the header must already be filled.
     */
    final void pay() {
        try {
            String info = com.alipay.android.app.a.OrderInfo.getNewOrderInfo(orderNum,
                    goodsNameText.getText().toString(), "商品body", totalPriceText.getText().toString(), resources);
            String sign = com.alipay.android.app.a.Rsa.sign(info, resources.getString(R.string.key));
            // The signature is URL-encoded before it is quoted into the request, so characters
            // such as '+' and '/' survive the transport.
            sign = URLEncoder.encode(sign);
            info += "&sign=\"" + sign + "\"&" + com.alipay.android.app.a.OrderInfo.getSignType();

            // The request is handed to a background thread so the UI thread is not blocked; the
            // result arrives through handler.
            new AlipayThread(PayOrderFormActivity.this, info).start();

        } catch (Exception ex) {
            // On any failure while building the request, the submit button is enabled again so the
            // user can retry, and a failure toast is shown.
            submitButton.setEnabled(true);
            ex.printStackTrace();
            AppUtils.showCenteredToast(context, resources.getString(R.string.remote_call_failed), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Created when the activity is constructed, bound to this activity.
     */
    Handler handler = new PayResultHandler(PayOrderFormActivity.this);

    /**
     * Fills the header from the goods passed in the intent and builds the payment list from the
     * supplied payTypeList.
     */
    private void fillGoodsDetails() {
        goodsNameText.setText(goodsDetails.getGoodsname());
        quantityText.setText(goodCount);

        // A non-empty price means the goods also have a promotional show price, and the show price
        // is what gets charged.
        if (goodsDetails.getPrice() != null && !"".equals(goodsDetails.getPrice())) {
            priceText.setText(goodsDetails.getPrice().replace("￥", ""));
            promotionPriceText.setText(goodsDetails.getShowprice().replace("￥", ""));
            price = Double.valueOf(goodsDetails.getShowprice().replace("￥", ""));
        } else {
            priceText.setText(goodsDetails.getShowprice().replace("￥", ""));
            price = Double.valueOf(goodsDetails.getShowprice().replace("￥", ""));
            promotionPriceDivider.setVisibility(View.GONE);
            promotionPriceLayout.setVisibility(View.GONE);
        }
        // The total is the quantity times the unit price; for example a count of "3" at "￥12.5"
        // gives "37.50".
        totalPriceText.setText(priceFormat.format(Double.valueOf(quantityText.getText().toString()) * price));
        // Numbers of at least 11 characters are masked, so "13812345678" becomes "138****5678";
        // shorter input falls back to the stored username.
        if (phone.length() >= 11) {
            phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            phoneText.setText(AppHelper.getString(context, "username", ""));
        }
        // A goods type of "1" hides the delivery and address sections.
        if ("1".equals(goodsDetails.getGoodtype())) {
            payTypeBuffer.append(String.valueOf(0));
            goodsTypeDivider.setVisibility(View.GONE);
            deliverTypeLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
        addressText.setText(addressName + "   " + addressPhone + "\n" + addressStreet);
        // A delivery type of "1" means logistics delivery and shows the address; any other value
        // means in-store pickup and hides it.
        if (deliverType.equals("1")) {
            deliverStyleText.setText("物流配送");
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            deliverStyleText.setText("到店自提");
            addressLayout.setVisibility(View.GONE);
        }
        payTypeBuffer.delete(0, payTypeBuffer.length());
        // The first supplied payment type is preselected; an empty list throws here.
        payTypeBuffer.append(payTypeList.get(0).getKey());
        payTypeAdapter = new PayTypeAdapter(PayOrderFormActivity.this, payTypeList, payTypeBuffer);
        payStyleList.setAdapter(payTypeAdapter);
        payTypeAdapter.setSelectListener(new PayTypeSelectListener(PayOrderFormActivity.this));
    }


    /**
     * Fills the header from orderDetails and rebuilds the allowed payment types from the goods'
     * paytype bits.
     */
    final void fillOrderDetails() {
        goodsNameText.setText(orderDetails.getGoodname());
        quantityText.setText(orderDetails.getQuantity());
        if (orderDetails.getGoodprice() != null && !"".equals(orderDetails.getGoodprice())) {
            priceText.setText(orderDetails.getGoodprice());
            promotionPriceText.setText(orderDetails.getGoodproprice());
            price = Double.valueOf(orderDetails.getGoodproprice().replace("￥", ""));
        } else {
            priceText.setText(orderDetails.getGoodproprice());
            price = Double.valueOf(orderDetails.getGoodproprice().replace("￥", ""));
            promotionPriceDivider.setVisibility(View.GONE);
            promotionPriceLayout.setVisibility(View.GONE);
        }
        // The total is taken directly from the order rather than recomputed from quantity and
        // price.
        totalPriceText.setText(orderDetails.getOrderprice());
        if (orderDetails.getAddressContactPhone().equals("")){
            String userPhone = AppHelper.getString(getApplicationContext(), "username", "");
            // Contacts longer than 7 characters keep their first three characters, then "****",
            // then everything from index 7 on, so "1234567890" becomes "123****890".
            phoneText.setText(userPhone.length() > 7 ? userPhone.substring(0, 3) + "****" + userPhone.substring(7) : userPhone);
        }else if(orderDetails.getAddressContactPhone().length()>7){
            phoneText.setText(orderDetails.getAddressContactPhone().substring(0, 3) + "****"
                    + orderDetails.getAddressContactPhone().substring(7));
        }else {
            phoneText.setText(orderDetails.getAddressContactPhone());
        }
        
        addressText.setText(orderDetails.getReceiveuser() + "   " + orderDetails.getAddressContactPhone() + "\n"
                + orderDetails.getAddresses());
        // "1" shows logistics delivery; otherwise pickup is shown, and for goods type "1" the
        // delivery and address rows are hidden.
        if (orderDetails.getDelivertype().equals("1")) {
            deliverStyleText.setText("物流配送");
        } else {
            deliverStyleText.setText("到店自提");
            if (goodsDetails != null && "1".equals(goodsDetails.getGoodtype())) {
                goodsTypeDivider.setVisibility(View.GONE);
                deliverTypeLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
            }
        }

        payTypeBuffer.append(orderDetails.getPaytype());
        payTypeList.clear();

        // Without goods data the allowed payment types cannot be known, so a "failed to get goods
        // info" toast is shown and the screen closes.
        if (goodsDetails == null || goodsDetails.getPaytype() == null) {
            AppUtils.showCenteredToast(context, "获取商品信息失败！", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // the goods' paytype is a bit mask of the allowed payment types
        int payType = Integer.parseInt(goodsDetails.getPaytype());
        // Each bit adds one key. For example, paytype "7" allows keys 1, 2 and 4, and paytype "5"
        // allows keys 1 and 4.
        if ((payType & 0x01) == 0x01) {
            KeyValueDto payTypeDto = new KeyValueDto();
            payTypeDto.setKey("1");
            payTypeDto.setValue(AppUtils.getPayTypeName(1));
            payTypeList.add(payTypeDto);
        }
        if ((payType & 0x02) == 0x02) {
            KeyValueDto payTypeDto = new KeyValueDto();
            payTypeDto.setKey("2");
            payTypeDto.setValue(AppUtils.getPayTypeName(2));
            // Key 2 is left out when the order's delivery type is "2".
            if (!orderDetails.getDelivertype().equals("2")){
                payTypeList.add(payTypeDto);
            }
        }
        if ((payType & 0x04) == 0x04) {
            KeyValueDto payTypeDto = new KeyValueDto();
            payTypeDto.setKey("4");
            payTypeDto.setValue(AppUtils.getPayTypeName(4));
            
            // Key 4 is added for goods type "1" or for any delivery type other than "1"; so
            // paytype "5" with delivery "1" and goods type "0" leaves only key 1.
            if(goodsDetails.getGoodtype().equals("1")||!orderDetails.getDelivertype().equals("1")){
                payTypeList.add(payTypeDto);
            }
        }
        // A new adapter replaces any earlier one; it shares payTypeBuffer, which already holds the
        // order's own payment type.
        payTypeAdapter = new PayTypeAdapter(PayOrderFormActivity.this, payTypeList, payTypeBuffer);
        payStyleList.setAdapter(payTypeAdapter);
        payTypeAdapter.setSelectListener(new OrderPayTypeSelectListener(PayOrderFormActivity.this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payorderform_reload:
                // Tapping the reload area runs the load again.
                new LoadOrderAndGoodsTask(PayOrderFormActivity.this).execute();
                break;
            default:
                break;
        }
    }
}
