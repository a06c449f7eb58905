/*
 * Shows one order's details: goods, paid price, quantity, order number, payment type, status,
 * validity period and delivery information. onResume takes the order number from the intent and
 * starts LoadOrderDetailTask. fillData maps the orderDetail field onto the views, using
 * buildStatusText to turn payment type, flag, goods type and delivery type into a status label.
 * That label decides whether the pay button appears. onClick routes taps to goods details, to
 * payment, or to a reload of the order.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

/**
 * 订单详情页面
 */
public class PayOrderDetailActivity extends Activity implements View.OnClickListener {

	private RelativeLayout topLayout;// 顶部layout
	private ImageButton returnButton;// 返回按钮

	private LayoutInflater layoutInflater;
	Resources resources;
	Context context;
	LinearLayout reloadLayout;
	View loadingView;
	private com.image.loader.ImageLoader imageLoader;
	// 内容控件
	private RelativeLayout titleLayout;
	private ImageView goodsImage;// 商品图片
	private TextView nameText;// 商品名称
	private TextView priceText;// 支付价格
	private TextView countText;// 购买数量
	private TextView numText;// 订单号
	private TextView payTypeText;// 支付方式
	private TextView statusText;// 状态
	private LinearLayout payTimeLayout;// 支付时间
	private TextView payTimeText;

	private LinearLayout validTimeLayout;// 有效期
	private TextView validTimeText;// 有效期字段

	private Button submitButton;// 提交按钮
	private Activity activity;

	String orderNum;

	// 地址相关
	private LinearLayout addressLayout;//地址布局
	private TextView deliverTypeText;//派送方式
	private TextView deliverAddressText;//派送地址
	private LinearLayout deliverAddressLayout;//派送地址布局
	
	/**
	 * Copied from orderDetail in fillData and sent as "goodsOrActivityId" when the title row is
	 * tapped.
	 */
	private String goodsId;
	// 订单详情对象
	OrderDetailDto orderDetail = new OrderDetailDto();

	/**
	 * 初始化所有的控件
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.payorderdetail_top);// 顶部layout
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());// 背景颜色
		returnButton = (ImageButton) findViewById(R.id.orderdetail_return);// 返回按钮
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));// 返回键
		returnButton.setOnClickListener(new PayOrderDetailCloseListener(this));// 返回事件
		reloadLayout = (LinearLayout) findViewById(R.id.orderdetail_reload);// 重新加载layout
		// The reload layout and the loading overlay both route to onClick. Only the reload id has
		// a case there, so taps on the overlay are absorbed with no action.
		reloadLayout.setOnClickListener(this);// 重新加载事件
		loadingView = findViewById(R.id.orderdetail_loading);
		loadingView.setOnClickListener(this);// 加载事件
		// 内容控件
		titleLayout = (RelativeLayout) findViewById(R.id.orderdetail_rl_title);// 跳转到商品详情
		titleLayout.setOnClickListener(this);
		goodsImage = (ImageView) findViewById(R.id.orderdetail_image);// 商品图片
		nameText = (TextView) findViewById(R.id.orderdetail_name);// 商品名称
		priceText = (TextView) findViewById(R.id.orderdetail_price);// 支付价格
		countText = (TextView) findViewById(R.id.orderdetail_count);// 购买数量
		numText = (TextView) findViewById(R.id.orderdetail_num);// 订单号
		payTypeText = (TextView) findViewById(R.id.orderdetail_paytype);// 支付方式
		statusText = (TextView) findViewById(R.id.orderdetail_status);// 状态
		payTimeLayout = (LinearLayout) findViewById(R.id.orderdetail_ll_paytime);// 支付时间
		payTimeText = (TextView) findViewById(R.id.orderdetail_paytime);

		validTimeLayout = (LinearLayout) findViewById(R.id.orderdetail_ll_validtime);// 有效期
		validTimeText = (TextView) findViewById(R.id.orderdetail_validtime);

		submitButton = (Button) findViewById(R.id.orderdetail_submit);// 提交按钮

		addressLayout = (LinearLayout) findViewById(R.id.orderdetail_ll_address);// 地址布局layout
		deliverTypeText = (TextView) findViewById(R.id.orderdetail_delivertype);// 派送方式
		deliverAddressText = (TextView) findViewById(R.id.orderdetail_deliveraddress);//派送地址
		deliverAddressLayout = (LinearLayout) findViewById(R.id.orderdetail_ll_deliveraddress);//派送地址布局
		
	}

	/**
	 * 填充数据
	 */
	final void fillData() {
		goodsId = orderDetail.getGoodid();
		// A null or empty picture URL hides the image. Otherwise it loads with loading and failure
		// placeholders, sized 80 dp square, which needs activity and imageLoader to have been set
		// in onCreate.
		if (orderDetail.getGoodpic() == null
				|| orderDetail.getGoodpic().equals("")) {
			goodsImage.setVisibility(View.GONE);
		} else {
			goodsImage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(orderDetail.getGoodpic(), goodsImage,// 商品的图片地址
					R.drawable.smallloading,
					R.drawable.smallloadfail,AppHelper.dpToPx(activity, 80.0f), AppHelper.dpToPx(activity, 80.0f));

		}
		nameText.setText(orderDetail.getGoodname());// 商品名称
		priceText.setText(orderDetail.getOrderprice());// 支付价格
		countText.setText(orderDetail.getQuantity());// 购买数量
		numText.setText(orderDetail.getOrdernum());// 订单号
		String payType = null;
		// paytype must be a numeric string, or parseInt throws. Only 1, 2 and 4 get a name; any
		// other value leaves payType null, so the text shows empty.
		switch (Integer.parseInt(orderDetail.getPaytype())) {
		case 1:

			payType = AppUtils.getPayTypeName(1);
			break;
		case 2:

			payType = AppUtils.getPayTypeName(2);
			break;
		case 4:

			payType = AppUtils.getPayTypeName(4);
			break;
		}
		payTypeText.setText(payType);
		// 订单状态显示
		String status = buildStatusText(orderDetail.getPaytype(),Integer.parseInt(orderDetail.getFlag()), orderDetail.getGoodtype(),orderDetail.getDelivertype());
		statusText.setText(status);
		// Only payType "1" with flag -1 or 0 yields "未支付", so only such orders show the pay
		// button.
		if (status.equals("未支付")) {
			submitButton.setVisibility(View.VISIBLE);// 提交按钮的显示
			submitButton.setOnClickListener(this);
		} else {
			submitButton.setVisibility(View.GONE);
		}

		// 订单支付时间显示
		if (orderDetail.getFlag().equals("2")
				&& orderDetail.getPaytype().equals("1")) {
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(orderDetail.getPaytime());
		} else {
			payTimeLayout.setVisibility(View.GONE);
		}

		// Goods type "1" shows its validity as start and end joined by "至", e.g. "A至B".
		if (orderDetail.getGoodtype().equals("1")) {
			validTimeLayout.setVisibility(View.VISIBLE);
			validTimeText.setText(orderDetail.getStarttime() + "至"
					+ orderDetail.getEndtime());
		} else {
			validTimeLayout.setVisibility(View.GONE);
		}

		//地址相关
		if (orderDetail.getGoodtype().equals("2"))
		{
			addressLayout.setVisibility(View.VISIBLE);
			deliverTypeText.setText(orderDetail.getDelivertype().equals("1")?"物流配送":"到店自提");
			deliverAddressText.setText(orderDetail.getAddresses());
			if(orderDetail.getDelivertype().equals("2"))
			{
				deliverAddressLayout.setVisibility(View.GONE);
			}
		} else {
			addressLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 建立商品状态
	 * @param payType     支付类型
	 * @param flag        订单状态标志
	 * @param goodType   1:代金券   2:商品
	 * @param deliverType  1:物流配送，2：门店自提
	 * @return      字符串描述
	 */
	public String buildStatusText(String payType,int flag,String goodType,String deliverType) {
		// Combinations that no case matches return an empty string, e.g. payType "2" with flag 1.
		String status = "";
		// Worked example: payType "1", flag 1, goodType "2", deliverType "2" gives "已支付/未提取". When
		// goodType is "1", deliverType is never consulted.
		if (payType.equals("1")) {
			switch (flag) {
			case -1:
			case 0:
				status = "未支付";
				break;
			case 1:
				status = goodType.equals("1") ? "已支付/未消费"
						: (deliverType.equals("1") ? "已支付/未发货"
								: "已支付/未提取");
				break;
			case 2:
				status = goodType.equals("1") ? "已支付/已消费"
						: (deliverType.equals("1") ? "已支付/已发货"
								: "已支付/已提取");
				break;
			}
		} else if (payType.equals("2")) {
			switch (flag) {
			case -1:
			case 0:
				status = goodType.equals("1") ? "未消费" : "未发货";
				break;
			case 2:
				status = goodType.equals("1") ? "已消费" : "已发货";
				break;
			}
		} else {                                 //其他支付类型
			switch (flag) {
			case -1:
			case 0:
				status = goodType.equals("1") ? "未消费" : "未提取";
				break;
			case 2:
				status = goodType.equals("1") ? "已消费" : "已提取";
				break;
			}
		}

		return status;
	}

	/**
	 * 单击事件回调
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderdetail_rl_title:// 标题布局的事件					
			// Only Resources.NotFoundException is caught here; it shows a centered toast and
			// prints the stack trace.
			try {
				Intent intent = new Intent(activity, GoodDetailActivity.class);// 跳转商品详情
				intent.putExtra("goodsOrActivityId", goodsId);
				intent.putExtra("type", 2);
				startActivity(intent);
			} catch (Resources.NotFoundException e) {
				AppUtils.showCenteredToast(context,
						resources.getString(R.string.wxerror),
						Toast.LENGTH_SHORT);
				e.printStackTrace();
			}
			break;
		case R.id.orderdetail_submit:// 提交点击事件
			// The order number reaches the payment screen through the "currengOrderNum"
			// preference, not an intent extra. "orderFrom" marks where the payment screen was
			// opened from.
			AppHelper.saveString(getApplicationContext(),"currengOrderNum", orderNum);// 存放订单号
			Intent intent = new Intent(activity, PayOrderFormActivity.class);// 跳转
			intent.putExtra("orderFrom", "MyOrderList");
			startActivity(intent);
			break;
		case R.id.orderdetail_reload:// 重新加载
			// Each reload starts a fresh LoadOrderDetailTask.
			new LoadOrderDetailTask(this).execute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payorderdetail);
		layoutInflater = getLayoutInflater();
		resources = getResources();
		context = this;
		// imageLoader and activity are assigned here, before any load, because fillData uses both.
		imageLoader = com.image.loader.ImageLoader
				.getInstance(getApplicationContext());
		activity = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 没有订单号时直接关闭页面
		if(getIntent().getStringExtra("ordernum")  == null  ||   getIntent().getStringExtra("ordernum").equals(""))
		{
			finish();
			return;
		}
		orderNum = getIntent().getStringExtra("ordernum");
		new LoadOrderDetailTask(this).execute();			// 加载任务		
	}

}
