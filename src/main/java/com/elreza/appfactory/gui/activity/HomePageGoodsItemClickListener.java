/*
 * Opens the detail screen for a tapped entry in the home page goods list. onItemClick first turns
 * the list position into an index into mainFormItems, skipping the leading rows, and then chooses
 * the target screen by the entry's type: type 4 opens VoteDetailsActivity with the id as "voteId",
 * and every other type opens GoodDetailActivity with the id as "goodsOrActivityId".
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

class HomePageGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageActivity activity;

    HomePageGoodsItemClickListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
        int trueItem;
        // With an ad header the entries start at position 2, otherwise at 1; positions before that
        // or past the last entry are ignored. For example, with 5 entries and a header, positions
        // 2 to 6 are accepted and position 6 maps to index 4.
        if(this.activity.hasAdHeader) {
            if(item <= 1) {
                return;
            }

            if(item > this.activity.mainFormItems.size() + 1) {
                return;
            }

            trueItem = item - 2;
        }
        else {
            if(item <= 0) {
                return;
            }

            if(item > this.activity.mainFormItems.size()) {
                return;
            }

            trueItem = item - 1;
        }

        SpecialGoodsDto dto = this.activity.mainFormItems.get(trueItem);
        int type = dto.getType();
        // Type 3 passes type 1 to GoodDetailActivity, while the other non-vote types pass type 2.
        if(type == 3) {
            try {
                // The detail page is only opened when the configured class is available
                Class.forName(this.activity.resources.getString(R.string.wxpackagename));
                Intent intent = new Intent(this.activity, GoodDetailActivity.class);
                intent.putExtra("goodsOrActivityId", dto.getId());
                intent.putExtra("type", 1);
                this.activity.startActivity(intent);
            }
            catch(ClassNotFoundException e) {
                // A missing class and a missing resource both end in the same error toast instead
                // of opening the screen.
                AppUtils.showCenteredToast(this.activity.context, this.activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
            catch(Resources.NotFoundException e) {
                AppUtils.showCenteredToast(this.activity.context, this.activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
        else if(type == 4) {
            Intent intent = new Intent(this.activity, VoteDetailsActivity.class);
            intent.putExtra("voteId", dto.getId());
            this.activity.startActivity(intent);
        }
        else {
            try {
                Class.forName(this.activity.resources.getString(R.string.wxpackagename));
                Intent intent = new Intent(this.activity, GoodDetailActivity.class);
                intent.putExtra("goodsOrActivityId", dto.getId());
                intent.putExtra("type", 2);
                this.activity.startActivity(intent);
            }
            catch(ClassNotFoundException e) {
                AppUtils.showCenteredToast(this.activity.context, this.activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
            catch(Resources.NotFoundException e) {
                AppUtils.showCenteredToast(this.activity.context, this.activity.resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);
                e.printStackTrace();
            }
        }
    }
}
