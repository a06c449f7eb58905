/*
 * Records a chosen vote option. onTextSelected replaces the contents of the shared myResult buffer
 * with the label, refreshes the adapter so rows show the new choice, and enables and restyles the
 * vote button. Selection by position does nothing.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.gui.adapter.ItemSelectCallback;
import com.elreza.appfactory.malayouhuo.R;

class VoteSelectionListener implements ItemSelectCallback {

    final VoteDetailsActivity activity;

    VoteSelectionListener(VoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String label) {
        activity.myResult.delete(0, activity.myResult.length());
        activity.myResult.append(label);
        activity.adapter.notifyDataSetChanged();
        // 设置按钮可用
        activity.voteButton.setEnabled(true);
        activity.voteButton.setBackgroundResource(R.drawable.orange_goodsortbg);
    }

    @Override
    public void onItemSelected(int position) {
    }
}
