/*
 * Collects an order for one goods item: quantity, phone, delivery type, shipping address and
 * remarks, and shows the running total. onCreate reads the goods details passed in the intent and
 * builds a list with a header (prices, quantity, phone) and a footer (address, remarks, submit).
 * It then starts AddressListLoadTask. fillData fills these views from goodsDetails and the
 * addresses field. Click and text listeners are separate classes that receive this activity and
 * work on its package-visible fields, such as numberText, payPrice, deliveryTypeCode and
 * addressId. An "orderend" preference is reset on create and checked on restart, so the form
 * closes if it was set meanwhile.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.adapter.DeliveryTypeAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商品订单输入页面
 */
public class OrderFormActivity extends Activity {
	private RelativeLayout topLayout;// 顶部
	private ImageButton returnButton;// 返回
	private TextView goodsNameText;// 商品名
	private TextView priceText;// 原价
	private TextView promotionPriceText;// 代金券价格
	private View promotionDivider;// 分割线
	private View promotionLayout;// 代金券价布局
	private View deliveryTypeLayout;// 配送布局
	TextView numberText;// 购买数目
	private Button minusButton;// 数目减
	private Button addButton;// 数目加
	TextView totalPriceText;// 总价
	EditText phoneEdit;// 用户输入的手机号
	ImageButton phoneDelButton;// 手机删除按钮
	Button addAddressButton;// 添加地址
	TextView addressProText;// 地址说明
	View addressInfo;// 选中地址之后的显示该布局
	TextView addPhoneText;// 收件人
	TextView addNameText;// 收件人
	TextView addAddressText;// 收件地址
	EditText remarksEdit;// 备注信息
	private Button submitButton;// 提交
	private PullLoadListView styleList;//派送方式列表
	PtGoodsDetailsDto goodsDetails;// 商品详情
	Resources resources;
	Context context;

	/**
	 * Unit price used for the total: the show price with the "￥" sign removed.
	 */
	float payPrice;// 单价

	/**
	 * For goods type "1" this holds "0"; otherwise it starts as the key of the first delivery
	 * option. The same buffer object is handed to DeliveryTypeAdapter.
	 */
	StringBuffer deliveryTypeCode = new StringBuffer();// 代金券所含的配送方式
	ArrayList<KeyValueDto> payTypes = new ArrayList<KeyValueDto>();// 可选的支付方式
	ArrayList<UserAddressItemDto> addresses;// 地址
	DeliveryTypeAdapter deliveryTypeAdapter;// 配送方式适配器

	/**
	 * "0" means no address is selected; fillData and onActivityResult replace it with a real
	 * address id.
	 */
	String addressId = "0";// 地址ID
	View loadingView;
	View reloadView;

	/**
	 * Always two decimals, e.g. 25 is shown as "25.00".
	 */
	DecimalFormat priceFormat = new DecimalFormat("0.00");

	private void initViews() {
		loadingView = findViewById(R.id.orderform_loading);
		// With a click listener the loading overlay becomes clickable, so taps on it are handled
		// there and not by the form underneath.
		loadingView.setOnClickListener(new OrderFormNoopClickListener(this));// 点击事务委托给别的对象。
		reloadView = findViewById(R.id.orderform_reload);
		reloadView.setOnClickListener(new OrderAddressLoadClickListener(this));// 重新加载点击事件

		topLayout = (RelativeLayout) findViewById(R.id.orderform_top);// 顶部的布局
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.orderform_return);// 返回键
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new OrderFormCloseListener(this));// 返回键事件

		styleList = (PullLoadListView) findViewById(R.id.orderform_style);
		// The list only hosts the delivery options between header and footer, so pull-to-refresh
		// and pull-to-load are both turned off.
		styleList.setPullLoadEnable(false);
		styleList.setPullRefreshEnable(false);

		View orderform_header = getLayoutInflater().inflate(R.layout.orderform_header, null);
		View orderform_footer = getLayoutInflater().inflate(R.layout.orderform_footer, null);
		
		// Header and footer are added here, before fillData sets any adapter, because older
		// ListView versions reject headers added after setAdapter.
		styleList.addFooterView(orderform_footer);
		styleList.addHeaderView(orderform_header);
		
		// 导入头部的控件
		goodsNameText = (TextView) orderform_header.findViewById(R.id.orderform_name);// 标题
		priceText = (TextView) orderform_header.findViewById(R.id.orderform_price);// 原价
		promotionPriceText = (TextView) orderform_header.findViewById(R.id.orderform_promotionprice);// 代金券价
		promotionDivider = orderform_header.findViewById(R.id.orderform_promotionprice_divider);// 分割线
		promotionLayout = orderform_header.findViewById(R.id.orderform_ll_promotionprice);// 代金券价布局
		deliveryTypeLayout = orderform_header.findViewById(R.id.deliverytype_pro);// 布局
		numberText = (TextView) orderform_header.findViewById(R.id.orderform_number);// 购买数目
		minusButton = (Button) orderform_header.findViewById(R.id.orderform_plus);// 减法
		minusButton.setOnClickListener(new QuantityMinusListener(this));// 减法的点击事件
		addButton = (Button) orderform_header.findViewById(R.id.orderform_add);// 加法
		addButton.setOnClickListener(new QuantityPlusListener(this));// 加法的点击事件
		totalPriceText = (TextView) orderform_header.findViewById(R.id.orderform_totalprice);// 总价
		phoneEdit = (EditText) orderform_header.findViewById(R.id.orderform_phone);// 手机号
		phoneDelButton = (ImageButton) orderform_header.findViewById(R.id.orderform_phone_del);// 清空手机号的按钮
		phoneDelButton.setOnClickListener(new PhoneClearListener(this));// 清空手机号的按钮

		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));// 手机号的监听

		// 底部的控件布局
		addAddressButton = (Button) orderform_footer.findViewById(R.id.orderform_addaddress);// 添加地址键
		addressProText = (TextView) orderform_footer.findViewById(R.id.orderform_addresspro);// 地址说明
		addressInfo = orderform_footer.findViewById(R.id.orderform_addressinfo);// 地址
		addPhoneText = (TextView) orderform_footer.findViewById(R.id.orderform_add_phone);// 电话
		addNameText = (TextView) orderform_footer.findViewById(R.id.orderform_add_name);// 名字
		addAddressText = (TextView) orderform_footer.findViewById(R.id.orderform_address);// 地址
		remarksEdit = (EditText) orderform_footer.findViewById(R.id.orderform_remarks);// 备注
		submitButton = (Button) orderform_footer.findViewById(R.id.orderform_submit);// 提交
		submitButton.setOnClickListener(new OrderSubmitListener(this));// 提交点击事件
	}

	/**
	 * 验证手机号码
	 * 
	 * @param phone
	 *            待验证的手机号码
	 * @return true：有效
	 */
	final boolean isValidPhone(String phone) {
		// Accepts an optional "+86" or "86" prefix followed by an 11-digit number starting with 1.
		// For example, "+8612345678901" matches and "2345678901" does not. matches() tests the
		// whole string, the pattern is compiled on each call, and phone must not be null.
		String regex = "^((\\+86)|(86))?(1)\\d{10}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 界面数据填充
	 * 
	 */
	final void fillData() {
		goodsNameText.setText(goodsDetails.getGoodsname());// 标题
		// When an original price is present, both prices are shown and payment uses the show
		// price. Otherwise the show price fills the original-price slot and the promotion row and
		// divider are hidden. In both cases getShowprice must parse as a float once "￥" is
		// stripped, or Float.valueOf throws.
		if (goodsDetails.getPrice() != null && !"".equals(goodsDetails.getPrice())) {
			priceText.setText(goodsDetails.getPrice().replace("￥", ""));// 原价
			promotionPriceText.setText(goodsDetails.getShowprice().replace("￥", ""));// 代金券价
			payPrice = Float.valueOf(goodsDetails.getShowprice().replace("￥", ""));// 获取代金券

		} else {
			priceText.setText(goodsDetails.getShowprice().replace("￥", ""));// 如果原价为空，就取代金券价
			payPrice = Float.valueOf(goodsDetails.getShowprice().replace("￥", ""));// 获取代金券
			promotionDivider.setVisibility(View.GONE);
			promotionLayout.setVisibility(View.GONE);
		}
		
		//获取默认的购物数量
		totalPriceText.setText(priceFormat.format(Float.valueOf(numberText.getText().toString())* payPrice));// 真正支付的钱的数目

		// The phone field is prefilled from the stored "username" preference and is empty when
		// none is saved.
		String phone = AppHelper.getString(getApplicationContext(), "username", "");// 手机号在这里获取
		phoneEdit.setText(phone);
		
		// Goods type "1" has no delivery step: the code becomes "0", the list gets no adapter, and
		// every delivery and address view is hidden.
		if ("1".equals(goodsDetails.getGoodtype())) {// 如果商品种类是一种类，就没有配送方式
			deliveryTypeCode.append("0");
			styleList.setAdapter(null);
			deliveryTypeLayout.setVisibility(View.GONE);// 配送方式设置为不可见
			addAddressButton.setVisibility(View.GONE);// 配送经营也不可见
			addressProText.setVisibility(View.GONE);
			addressInfo.setVisibility(View.GONE);
		} else {
			// Otherwise the first delivery option is preselected, so getDeliveryType must be
			// non-empty or get(0) throws. A key of "2" hides the address views because no shipping
			// address is needed.
			deliveryTypeCode.append(goodsDetails.getDeliveryType().get(0).getKey());// 获取服务器返回的配送类型
			if (deliveryTypeCode.toString().equals("2")) {
				addAddressButton.setVisibility(View.GONE);//如果是到店自提，就不可见收货地址
				addressProText.setVisibility(View.GONE);
				addressInfo.setVisibility(View.GONE);
			}
			deliveryTypeAdapter = new DeliveryTypeAdapter(this, goodsDetails.getDeliveryType(), deliveryTypeCode);// 创建代金券的服务方式适配器
			styleList.setAdapter(deliveryTypeAdapter);
			deliveryTypeAdapter.setDeliveryTypeListener(new DeliveryTypeListener(this));// 设置监听
		}

		// 添加收货地址监听设置
		addAddressButton.setOnClickListener(new OrderAddressChooseClickListener(this));
		addressInfo.setOnClickListener(new OrderAddressListClickListener(this));

		// With no saved addresses only the add button remains. Otherwise the add button is hidden
		// and the first entry with isdefault "1" fills the address panel.
		if (addresses == null || addresses.size() == 0) {//如果没有储存的地址
			addressInfo.setVisibility(View.GONE);//收货地址布局就不可见
		} else {
			addAddressButton.setVisibility(View.GONE);//添加地址就不可见
			for (int i = 0; i < addresses.size(); i++) {
				UserAddressItemDto temp = addresses.get(i);
				if (!"1".equals(temp.getIsdefault())) {//1：默认
					continue;
				}
				addressId = temp.getId();
				addPhoneText.setText(temp.getContact());// 收货人
				addNameText.setText(temp.getName());// 名字
				addAddressText.setText(temp.getStreetaddress());// 街道地址
				break;
			}
			// When no address is marked default, addressId stays "0" and the last address is used
			// instead. For example, with three addresses and no default, index 2 is chosen.
			if ("0".equals(addressId)) {//地址ID为空时
				addressId = addresses.get(addresses.size() - 1).getId();//选择数组中最后一个地址项的
				addPhoneText.setText(addresses.get(addresses.size() - 1)
						.getContact());
				addNameText.setText(addresses.get(addresses.size() - 1)
						.getName());
				addAddressText.setText(addresses.get(addresses.size() - 1)
						.getStreetaddress());
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a finger-down is checked. If it lands outside the focused EditText, the soft
		// keyboard is hidden. super is always called afterwards, so the touch still reaches its
		// target view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件等会动的什么东西）
			View v = getCurrentFocus();
			if (AppUtils.isOutsideEditText(v, ev)) {
				AppUtils.hideKeyboard(OrderFormActivity.this, v); // 使软键盘消失
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * 接收返回信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 重新加载地址列表
		new LoadAddressListTask(this).execute();

		// A returned "addressItem" becomes the selected address, and the address panel replaces
		// the add button. A null intent keeps the current selection. When data is present, the
		// extra must be set, or temp.getId() throws.
		if (data != null) {
			UserAddressItemDto temp = data.getParcelableExtra("addressItem");
			
			addressId = temp.getId();
			addPhoneText.setText(temp.getContact());
			addNameText.setText(temp.getName());
			addAddressText.setText(temp.getStreetaddress());

			addressInfo.setVisibility(View.VISIBLE);
			addAddressButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderform);
		resources = getResources();
		context = this;
		goodsDetails = getIntent().getParcelableExtra("goodsDetails");
		initViews();
		// The flag is reset before the form is used, so a true value left over from an earlier
		// order does not close this new form in onRestart.
		AppHelper.saveBoolean(getApplicationContext(), "orderend", false);//下订单之后，再返回的时候，第二次清单页面就要消失
		
		new AddressListLoadTask(this).execute();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// If the flag was set to true while this screen was stopped, the screen closes instead of
		// showing the stale form again.
		if (AppHelper.getBooleanPref(getApplicationContext(), "orderend", false)) {//下订单之后，再返回的时候，第二次清单页面就要消失
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

}
