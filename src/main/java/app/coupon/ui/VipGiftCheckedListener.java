/*
 * Handles the detail checkbox on uncollected gift rows, doing what the collected-row listener does
 * there. Toggling shows or hides the detail block and adds or removes the gift's ID in the
 * adapter's shared checkedIds.
 */
package app.coupon.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.GiftInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

public final class VipGiftCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TextView instructionTv;

    public final LinearLayout descLayout;

    public final GiftInfo gift;

    public final TextView descTV;

    public final TextView contentTv;

    public final GiftAdapter.UncollectedViewHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Ignoring unpressed changes stops the restore in bind, which calls setChecked, from being
        // recorded as a user choice.
        if (view.isPressed()) {
            if (isChecked) {
                contentTv.setVisibility(View.GONE);
                // The detail text is rebuilt on every expand, because the bind path never fills
                // it.
                descTV.setText(holder.rootView.getContext().getString(R.string.gift_desc, gift.getContent()));
                GiftAdapter.applyDimSpan(descTV);
                descLayout.setVisibility(View.VISIBLE);
                instructionTv.setText(holder.rootView.getContext().getString(R.string.gift_instruction, gift.getInstruction()));
                GiftAdapter.applyDimSpan(instructionTv);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                descLayout.setVisibility(View.GONE);
            }
            // Needed so the list measures the row again after the block shows or hides.
            holder.rootView.requestLayout();
            if (isChecked) {
                // checkedIds is the adapter's set, shared with the collected rows and keyed by
                // gift ID.
                holder.adapter.checkedIds.add(gift.getID());
            } else {
                holder.adapter.checkedIds.remove(gift.getID());
            }
        }
    }

    public VipGiftCheckedListener(GiftAdapter.UncollectedViewHolder holder, TextView contentTv, TextView descTV, GiftInfo gift, LinearLayout descLayout, TextView instructionTv) {
        this.holder = holder;
        this.contentTv = contentTv;
        this.descTV = descTV;
        this.gift = gift;
        this.descLayout = descLayout;
        this.instructionTv = instructionTv;
    }
}
