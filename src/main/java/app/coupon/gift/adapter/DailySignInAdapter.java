/*
 * Shows daily sign-in awards in a RecyclerView and lets the user toggle one of them as selected.
 * Binding picks each item's icon, status label and colors from the award's status and from
 * mCurrentSelectPosition. A click only acts once a SignInItemCallback is set as the listener: it
 * updates the checked flags in the callback's gift list and the selected index, moves and fills
 * the shared tag view, then asks the owning window's adapter to rebind.
 */
package app.coupon.gift.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net.http.SystemUtils;
import app.popup4.DailySignInWindow;
import app.popup4.DailySignTagView;
import app.popup4.SignInItemCallback;
import app.util.SdkUtils;

import com.mivarex.gamecenter.base.bean.DailySignInBean;

import java.util.List;

public class DailySignInAdapter extends RecyclerView.Adapter {
    public final DailySignInBean dailySignInBean;
    public DailySignInListener mDailySignListener;
    /**
     * Index of the selected award, or -1 when none is selected. Only the click handler writes it;
     * binding reads it to color the title and the status-2 label.
     */
    public int mCurrentSelectPosition = -1;

    public DailySignInAdapter(DailySignInBean dailySignInBean) {
        this.dailySignInBean = dailySignInBean;
    }

    /**
     * Declares no methods. The click handler only tests the listener for null and then casts it to
     * SignInItemCallback, so any other implementation makes a click throw ClassCastException.
     */
    public interface DailySignInListener {
    }

    @Override
    public int getItemCount() {
        // A null bean or a null award list gives an empty list.
        return dailySignInBean == null || dailySignInBean.getAwardList() == null ? 0 : dailySignInBean.getAwardList().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DailySignInViewHolder holders = (DailySignInViewHolder) holder;
        // The holder keeps this because its click listener is created once, in the constructor,
        // and must read the position of whatever item the holder was last bound to.
        holders.position = position;

        DailySignInBean.AwardBean signInBean = (DailySignInBean.AwardBean) dailySignInBean.getAwardList().get(position);
        SdkUtils.logDebugPopUp(" DailySingInAdapter " + " dailySignInBean: " + signInBean.toString());
        // The selected item's title is orange; every other title uses a translucent black.
        holders.title.setTextColor(mCurrentSelectPosition == holders.position ? Color.parseColor("#FF6F00") : Color.parseColor("#66000000"));

        int iconResId;
        // Status 2 gets the signed icon and a visible label, status 4 the unsigned icon and a
        // visible label, and any other value the unsigned icon with the label hidden.
        switch (signInBean.getStatus()) {
            case 2://已领
                iconResId = SdkUtils.getDrawableId(holders.itemView.getContext(), "icon_daily_signed");
                holders.state.setVisibility(View.VISIBLE);
                holders.state.setText("已领");
                holders.state.setTextColor(mCurrentSelectPosition == holders.position ? Color.parseColor("#FF6F00") : Color.parseColor("#66000000"));
                break;
            case 4://未领
                iconResId = SdkUtils.getDrawableId(holders.itemView.getContext(), "icon_daily_unsigned");
                holders.state.setVisibility(View.VISIBLE);
                holders.state.setText("未领");
                // Unlike status 2, this label stays gray even when the item is selected.
                holders.state.setTextColor(Color.parseColor("#66000000"));
                break;
            default:
                iconResId = SdkUtils.getDrawableId(holders.itemView.getContext(), "icon_daily_unsigned");
                // INVISIBLE rather than GONE keeps the label's layout space.
                holders.state.setVisibility(View.INVISIBLE);
        }

        holders.icon.setImageResource(iconResId);
        holders.title.setText(signInBean.getTitle());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DailySignInViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(SdkUtils.getLayoutId(parent.getContext(), "layout_daily_sign_in_item"), parent, false));
    }

    public class DailySignInViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView state;
        public int position;

        public DailySignInViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(SdkUtils.getIdId(itemView.getContext(), "daily_sign_iv"));
            title = itemView.findViewById(SdkUtils.getIdId(itemView.getContext(), "daily_sign_tv"));
            state = itemView.findViewById(SdkUtils.getIdId(itemView.getContext(), "daily_sign_state"));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击奖励项时，切换选中状态并显示或隐藏对应位置的奖励提示
                    if (DailySignInAdapter.this.mDailySignListener != null) {
                        final float x = v.getX();
                        final int width = v.getWidth();
                        final float signx = x + SystemUtils.dpToPx(v.getContext(), 8);
                        final float signxPlus2Times = signx * 2;
                        final float signxPlus2TimesPlusWidth = signxPlus2Times + width;
                        // Algebraically the tag center is x + 8dp + width / 2, the item's
                        // horizontal midpoint shifted by 8dp. For example, x 100, width 60 and 8dp
                        // as 24px give signx 124, doubled 248, plus 60 makes 308, halved 154.
                        float centerPoint = signxPlus2TimesPlusWidth / 2;
                        int flWidth = (int) centerPoint;
                        SdkUtils.logDebugPopUp("DailySingInViewHolder onClick " + x + " , " + width + " , " + flWidth);
                        SignInItemCallback callback = (SignInItemCallback) DailySignInAdapter.this.mDailySignListener;
                        DailySignInWindow signInWindow = callback.owner;
                        List<? extends DailySignInBean.AwardBean> awardList = callback.gifts;
                        DailySignTagView tagView = callback.tagView;
                        SdkUtils.logDebugPopUp(signInWindow.logTag + " setDailSignInClickListener: " + flWidth + " , " + position);
                        // Every award other than the clicked one is unchecked, so at most one
                        // award is checked after a click.
                        for (int i = 0; i < awardList.size(); i++) {
                            if (position == i) {
                                // Clicking the checked award deselects it and hides the tag.
                                // Clicking any other award selects it and moves the tag to its
                                // center, showing that award's resource description.
                                if (awardList.get(i).isChecked()) {
                                    awardList.get(i).setChecked(false);
                                    DailySignInAdapter.this.mCurrentSelectPosition = -1;
                                    if (tagView.getVisibility() == View.VISIBLE) {
                                        SdkUtils.logDebugPopUp(signInWindow.logTag + " bsDailySignTagView setVisibility INVISIBLE");
                                        tagView.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    awardList.get(i).setChecked(true);
                                    DailySignInAdapter.this.mCurrentSelectPosition = position;
                                    tagView.setTagPosition(flWidth);
                                    tagView.setTagText(awardList.get(i).getResourceDesc());
                                    if (tagView.getVisibility() != View.VISIBLE) {
                                        tagView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                awardList.get(i).setChecked(false);
                            }
                        }
                        // Rebinding is needed because the title and label colors are only computed
                        // in onBindViewHolder, from mCurrentSelectPosition.
                        signInWindow.signInAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
