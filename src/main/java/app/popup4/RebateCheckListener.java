/*
 * Click handler for the consumer rebate window's dismiss action. If the no-prompt box is checked,
 * it saves the rebate activity id in preferences. It then tells the listener that loading is true,
 * closes the window, and dispatches an event with action 2, the activity id as content_id and the
 * checkbox state as no_prompt.
 */
package app.popup4;

import android.view.View;
import android.widget.CheckBox;

import app.core.sdk.client.event.EventDispatcher;
import app.listener.OperateListener;
import app.util.SdkUtils;
import com.mivarex.servicepopupwindow.view.BsConsumerRebateWindow;

import java.util.HashMap;
import java.util.Objects;

public final class RebateCheckListener implements View.OnClickListener {
    public final BsConsumerRebateWindow window;
    public final CheckBox checkBox;

    public RebateCheckListener(BsConsumerRebateWindow window, CheckBox checkBox) {
        this.window = window;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View it) {
        BsConsumerRebateWindow rebateWindow = this.window;
        CheckBox noPromptBox = this.checkBox;
        Objects.requireNonNull(rebateWindow);
        boolean checked = noPromptBox.isChecked();
        // Only a checked box writes the preference; an unchecked one leaves any earlier saved id
        // in place.
        if (checked) {
            SdkUtils.putPref(rebateWindow.getContext(), "sp_check_consumer_rebate_id", rebateWindow.rebateBean.getActivityId());
        }
        OperateListener operateListener = rebateWindow.listener;
        if (operateListener != null) {
            operateListener.onLoadingChanged(true);
        }
        rebateWindow.close();
        long activityId = rebateWindow.rebateBean.getActivityId();
        HashMap hashMap = new HashMap();
        hashMap.put("action", 2);
        hashMap.put("content_id", String.valueOf(activityId));
        hashMap.put("no_prompt", checked);
        EventDispatcher.DispatcherHolder.instance.dispatch(1710032L, hashMap);
    }
}
