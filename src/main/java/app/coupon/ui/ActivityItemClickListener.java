/*
 * Handles a tap on an activity row. It finds the benefit-list window through the adapter's
 * listener and stores the tapped activity there. It then sends an analytics event and closes the
 * window.
 */
package app.coupon.ui;

import android.view.View;

import com.mivarex.floatwindow.bean.GameActivityInfo;

import app.coupon.view.ActivityBenefitList;
import app.coupon.view.GiftListCallback;
import app.core.sdk.client.event.EventListener;
import app.core.sdk.client.event.EventDispatcher;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.List;

public final class ActivityItemClickListener implements View.OnClickListener {
    public final int position;

    public final ActivityAdapter.ActivityViewHolder holder;

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a GiftListCallback, or this cast throws.
        GiftListCallback callback = (GiftListCallback) holder.adapter.listener;
        ActivityBenefitList benefitList = callback.window;
        // The item is taken from the callback's own list rather than the adapter's, so both lists
        // must share the same order for the position to pick the tapped row.
        List activities = callback.items;
        benefitList.activityInfo = (GameActivityInfo) activities.get(position);
        SdkUtils.logInfoFloatWindow(benefitList.logTag + "onClick: " + benefitList.activityInfo.toString());
        // The selection and result code must be set before close reports them.
        benefitList.resultCode = 4;
        int feedID = benefitList.activityInfo.getFeedID();
        int linkType = benefitList.activityInfo.getLinkType();
        String title = benefitList.activityInfo.getTitle();
        HashMap<String, Object> map = new HashMap<>();
        // The feed ID is sent as a string, while the link type goes in as a boxed integer and the
        // title as text.
        map.put("content_id", String.valueOf(feedID));
        map.put("content_type", linkType);
        map.put("content_name", title);
        EventListener eventListener = EventDispatcher.DispatcherHolder.instance.listener;
        // No event is sent when no dispatcher listener is registered, but the window is still
        // closed below.
        if (eventListener != null) {
            eventListener.onEvent(1710019L, map);
        }
        benefitList.close();
    }

    public ActivityItemClickListener(ActivityAdapter.ActivityViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
