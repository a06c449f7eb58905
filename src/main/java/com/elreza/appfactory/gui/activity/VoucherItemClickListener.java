/*
 * Opens MyVoucherDetail for the tapped voucher, passing its id as the "voucherId" extra.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elreza.appfactory.dto.VoucherItemDto;

/**
 * 优惠券条目点击监听器
 *
 */
class VoucherItemClickListener implements AdapterView.OnItemClickListener {

    final VoucherListActivity activity;

    VoucherItemClickListener(VoucherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Row position is one ahead of the vouchers index: position 1 reads vouchers[0].
        VoucherItemDto voucherItemDto = activity.vouchers.get(position - 1);

        Intent intent = new Intent(activity, MyVoucherDetail.class);
        intent.putExtra("voucherId", voucherItemDto.getId());
        activity.startActivity(intent);
    }
}
