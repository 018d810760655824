package app.coupon.gift.adapter;

import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.GiftInfo;

public final class GiftToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final GiftInfo giftInfo;
    public final TextView summaryView;
    public final LinearLayout detailLayout;
    public final TextView instructionView;
    public final TextView descView;
    public final GiftPopupAdapter adapter;

    public GiftToggleListener(GiftPopupAdapter giftPopupAdapter, TextView textView, TextView textView2, GiftInfo giftInfo, LinearLayout linearLayout, TextView textView3) {
        this.adapter = giftPopupAdapter;
        this.summaryView = textView;
        this.descView = textView2;
        this.giftInfo = giftInfo;
        this.detailLayout = linearLayout;
        this.instructionView = textView3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reacts only to user presses, not to setChecked calls made while binding.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                this.summaryView.setVisibility(8);
                // Formats the named string with String.format. Unlike GiftExpandListener, it
                // leaves the prefix undimmed.
                this.descView.setText(String.format(SdkUtils.getStringByName(this.adapter.rootView.getContext(), "gift_desc"), new Object[]{this.giftInfo.getContent()}));
                this.detailLayout.setVisibility(0);
                this.instructionView.setText(String.format(SdkUtils.getStringByName(this.adapter.rootView.getContext(), "gift_instruction"), new Object[]{this.giftInfo.getInstruction()}));
            } else {
                this.summaryView.setVisibility(0);
                this.detailLayout.setVisibility(8);
            }
            // Relayout the root because the item's height changes.
            this.adapter.rootView.requestLayout();
            // Keeps selectedIds in step with the check state, keyed by gift ID.
            if (isChecked) {
                this.adapter.selectedIds.add(this.giftInfo.getID());
            } else {
                this.adapter.selectedIds.remove(this.giftInfo.getID());
            }
        }
    }
}
