/*
 * Exit confirmation dialog without promotion content. After the base dialog attaches the content,
 * it logs the content's hash code and sets the title to the exit_confirm string. On close, it
 * dispatches a duration event for the logout pop-up page, but only when openTime holds a positive
 * timestamp.
 */
package app.floatwindow.exit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.sdk.util.SdkUtils;
import app.core.sdk.client.event.EventDispatcher;
import app.floatwindow.ui.PromoteDialog;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class EmptyExitWindow extends PromoteDialog
{

    /**
     * -1 means no open time is recorded, which suppresses the close event until something stores a
     * positive value.
     */
    public long openTime = -1;

    public EmptyExitWindow(Context context, PromoteInfo promoteInfo, int index,
                           ExitWindowCallback callback
    )
    {
        super(context, promoteInfo, callback);

    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.window_exit_empty;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onContentAttached(View content) {
        super.onContentAttached(content);
        app.util.SdkUtils.logInfo(logTag, SdkUtils.newBuilderFromString("Loaded EmptyView: ").append(content.hashCode()).toString());
        TextView title = (TextView)content.findViewById(R.id.tv_title);
        title.setText(context.getString(R.string.exit_confirm));
    }

    @Override
    public void onClose() {
        // Example: with openTime 1000 and a current time of 4500 at close, total_duration is 3500.
        if (openTime > 0)
        {
            HashMap<String, Object> extras = SdkUtils.newSingleEntryMap("page", "logout_pop");
            extras.put("total_duration", System.currentTimeMillis() - openTime);
            EventDispatcher.DispatcherHolder.instance.dispatch(1710018L, extras);
        }
    }

    @Override
    public Point getLocation() {
        return null;
    }

}
