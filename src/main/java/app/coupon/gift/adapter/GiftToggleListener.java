/*
 * Handles the same press-driven expand and collapse of a gift row as GiftExpandListener. It
 * fetches the format strings with SdkUtils.getStringByName and String.format, and it applies no
 * dimPrefix, so the texts keep plain styling. It updates the adapter's checkedIds by gift ID in
 * the same way.
 */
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
    public final CouponGiftAdapter adapter;

    /**
     * The arguments map in order: textView to summaryView, textView2 to descView, textView3 to
     * instructionView.
     */
    public GiftToggleListener(CouponGiftAdapter giftPopupAdapter, TextView textView, TextView textView2, GiftInfo giftInfo, LinearLayout linearLayout, TextView textView3) {
        this.adapter = giftPopupAdapter;
        this.summaryView = textView;
        this.descView = textView2;
        this.giftInfo = giftInfo;
        this.detailLayout = linearLayout;
        this.instructionView = textView3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Calls to setChecked from code are ignored here. Only a press updates the views and
        // checkedIds.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                this.summaryView.setVisibility(8);
                // The "gift_desc" string is looked up by name and filled with the gift content
                // through String.format.
                this.descView.setText(String.format(SdkUtils.getStringByName(this.descView.getContext(), "gift_desc"), new Object[]{this.giftInfo.getContent()}));
                this.detailLayout.setVisibility(0);
                this.instructionView.setText(String.format(SdkUtils.getStringByName(this.descView.getContext(), "gift_instruction"), new Object[]{this.giftInfo.getInstruction()}));
            } else {
                this.summaryView.setVisibility(0);
                // The texts are left as they are. The next expand sets them again.
                this.detailLayout.setVisibility(8);
            }
            // Relayout up to the item root because the item's height changes.
            this.detailLayout.requestLayout();
            // Keeps checkedIds in step with the check state, keyed by gift ID.
            if (isChecked) {
                this.adapter.checkedIds.add(this.giftInfo.getID());
            } else {
                this.adapter.checkedIds.remove(this.giftInfo.getID());
            }
        }
    }
}
