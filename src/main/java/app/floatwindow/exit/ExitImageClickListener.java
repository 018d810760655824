/*
 * Handles a tap on the single exit window's promotion image. It builds an OperateJumpBean from the
 * first image's game link and link type, and hands it to SdkWindowManager to perform the jump. It
 * then dispatches a click event with the promotion's id and type.
 */
package app.floatwindow.exit;

import android.view.View;

import com.mivarex.floatwindow.bean.Images;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.core.sdk.client.event.EventDispatcher;
import app.core.SdkWindowManager;

import java.util.HashMap;

public final class ExitImageClickListener implements View.OnClickListener
{
    public final SingleExitWindow exitWindow;

    public ExitImageClickListener(SingleExitWindow window)
    {
        this.exitWindow = window;
    }

    @Override
    public final void onClick(View v)
    {
        final SingleExitWindow host = this.exitWindow;
        // Only the first image is used; SingleExitWindow attaches this listener only when the
        // image list is non-empty.
        Images image = (Images) host.promoteInfo.getImages().get(0);
        OperateJumpBean jumpBean = new OperateJumpBean(image.getGameLink(), image.getLinkType(),
                image.getGameLink(), image.getGameLink(), "", 0, "");
        SdkWindowManager.getInstance().handleOperateJump(jumpBean);

        HashMap<String, Object> eventExtraMap = new HashMap<>();
        // The id is sent as a string, while the type is put in the map as returned.
        eventExtraMap.put("content_id", String.valueOf(host.promoteInfo.getID()));
        eventExtraMap.put("content_type", host.promoteInfo.getType());

        EventDispatcher.DispatcherHolder.instance.dispatch(1710021L, eventExtraMap);
    }

}
