package app.coupon.ui;

import android.view.View;

import com.mivarex.floatwindow.bean.GameActivityInfo;

import app.coupon.view.ActivityBenefitList;
import app.coupon.view.ActivityItemCallback;
import app.core.sdk.client.event.EventListener;
import app.core.sdk.client.event.EventDispatcher;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Handles a tap on one activity row. It records the selected activity, logs a tracking event and
 * then hands off to the benefit list.
 */
public final class ActivityItemClickListener implements View.OnClickListener {
    public final int position;

    public final ActivityAdapter.ActivityViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be an ActivityItemCallback, or this cast throws.
        ActivityItemCallback callback = (ActivityItemCallback) holder.adapter.listener;
        ActivityBenefitList benefitList = callback.benefitList;
        List activities = callback.activities;
        // The position was captured at bind time, so it indexes the list as it was then.
        benefitList.selectedActivity = (GameActivityInfo) activities.get(position);
        SdkUtils.logInfoFloatWindow(benefitList.TAG + "onClick: " + benefitList.selectedActivity.toString());
        // The selection and action type must be set before dispatchAction runs.
        benefitList.actionType = 4;
        int feedID = benefitList.selectedActivity.getFeedID();
        int linkType = benefitList.selectedActivity.getLinkType();
        String title = benefitList.selectedActivity.getTitle();
        HashMap<String, Object> map = new HashMap<>();
        map.put("content_id", String.valueOf(feedID));
        map.put("content_type", linkType);
        map.put("content_name", title);
        EventListener eventListener = ((EventDispatcher) null).tracker.listener;
        // Tracking is skipped when no event listener is registered.
        if (eventListener != null) {
            eventListener.onEvent(1710019L, map);
        }
        benefitList.dispatchAction();
    }

    public ActivityItemClickListener(ActivityAdapter.ActivityViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
