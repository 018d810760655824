package app.coupon.gift.adapter;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.GiftInfo;

public final class GiftExpandListener implements CompoundButton.OnCheckedChangeListener {
    public final GiftInfo giftInfo;
    public final TextView summaryView;
    public final LinearLayout detailLayout;
    public final TextView instructionView;
    public final TextView descView;
    public final GiftPopupAdapter adapter;

    public GiftExpandListener(GiftPopupAdapter giftPopupAdapter, TextView textView, TextView textView2, GiftInfo giftInfo, LinearLayout linearLayout, TextView textView3) {
        this.adapter = giftPopupAdapter;
        this.summaryView = textView;
        this.descView = textView2;
        this.giftInfo = giftInfo;
        this.detailLayout = linearLayout;
        this.instructionView = textView3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only user presses count, so setChecked calls made while binding leave the views and
        // selectedIds untouched.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                // 8 is View.GONE and 0 is View.VISIBLE. Checking swaps the summary for the detail
                // block, filling in the formatted description and instruction.
                this.summaryView.setVisibility(8);
                this.descView.setText(this.adapter.rootView.getContext().getString(SdkUtils.getStringId(this.adapter.rootView.getContext(), "gift_desc"), new Object[]{this.giftInfo.getContent()}));
                GiftPopupAdapter.dimPrefix(this.descView);
                this.detailLayout.setVisibility(0);
                this.instructionView.setText(this.adapter.rootView.getContext().getString(SdkUtils.getStringId(this.adapter.rootView.getContext(), "gift_instruction"), new Object[]{this.giftInfo.getInstruction()}));
                GiftPopupAdapter.dimPrefix(this.instructionView);
            } else {
                this.summaryView.setVisibility(0);
                this.detailLayout.setVisibility(8);
            }
            // Relayout the root because the item's height changes.
            this.adapter.rootView.requestLayout();
            if (isChecked) {
                // selectedIds holds the checked gift IDs and follows the check state.
                this.adapter.selectedIds.add(this.giftInfo.getID());
            } else {
                this.adapter.selectedIds.remove(this.giftInfo.getID());
            }
        }
    }
}
