package com.elreza.appfactory.gui.adapter;

/**
 * 列表选择回调（地址、收货方式、支付方式、投票选项的适配器共用）
 */
public interface ItemSelectCallback {

	/**
	 * 选中了第 position 条
	 */
	void onItemSelected(int position);

	/**
	 * 选中了某个值（收货方式编码、支付方式、投票选项的 key）
	 */
	void onTextSelected(String text);
}
