/*
 * Expands or collapses a gift row when the user presses its check button. Expanding hides the
 * summary, fills the description and instruction from string resources found by name, runs
 * CouponGiftAdapter.dimPrefix on each of them, and shows the detail layout. Collapsing swaps the
 * two views back. The gift ID is then added to or removed from the adapter's checkedIds.
 */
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
    public final CouponGiftAdapter adapter;

    /**
     * The arguments map in order: textView to summaryView, textView2 to descView, textView3 to
     * instructionView. Swapping them at a call site would fill the wrong views.
     */
    public GiftExpandListener(CouponGiftAdapter giftPopupAdapter, TextView textView, TextView textView2, GiftInfo giftInfo, LinearLayout linearLayout, TextView textView3) {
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
        // checkedIds untouched.
        if (compoundButton.isPressed()) {
            if (isChecked) {
                // The summary and the detail layout are always set opposite to each other, so
                // exactly one of them shows after a press.
                this.summaryView.setVisibility(8);
                // The text is rebuilt from giftInfo on every expand. "gift_desc" is looked up by
                // name and formatted with the gift content through Context.getString.
                this.descView.setText(this.descView.getContext().getString(SdkUtils.getStringId(this.descView.getContext(), "gift_desc"), new Object[]{this.giftInfo.getContent()}));
                // dimPrefix runs after setText, so it works on the text just formatted.
                CouponGiftAdapter.dimPrefix(this.descView);
                this.detailLayout.setVisibility(0);
                this.instructionView.setText(this.descView.getContext().getString(SdkUtils.getStringId(this.descView.getContext(), "gift_instruction"), new Object[]{this.giftInfo.getInstruction()}));
                CouponGiftAdapter.dimPrefix(this.instructionView);
            } else {
                // Collapsing only hides the detail. The texts set while expanding stay in place
                // until the next expand replaces them.
                this.summaryView.setVisibility(0);
                this.detailLayout.setVisibility(8);
            }
            // Relayout up to the item root because the item's height changes.
            this.detailLayout.requestLayout();
            if (isChecked) {
                // checkedIds holds the checked gift IDs and follows the check state.
                this.adapter.checkedIds.add(this.giftInfo.getID());
            } else {
                this.adapter.checkedIds.remove(this.giftInfo.getID());
            }
        }
    }
}
