/*
 * Exit dialog that shows the promotion's images in a grid. After the base dialog attaches content,
 * it sets the title to the other_game text. If there are images, it builds an ImageAdapter with an
 * ExitMultipleItemListener and a GridLayoutManager whose span count equals the image count, so all
 * images sit in one row. On close, it dispatches the logout pop-up duration event if openTime is
 * positive.
 */
package app.floatwindow.exit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.sdk.util.SdkUtils;
import app.core.sdk.client.event.EventDispatcher;
import app.coupon.ui.ImageAdapter;
import app.floatwindow.ui.PromoteDialog;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class MultipleExitWindow extends PromoteDialog
{
    /**
     * -1 means no open time is recorded, which suppresses the close event until something stores a
     * positive value.
     */
    public long openTime = -1;

    public MultipleExitWindow(Context context, PromoteInfo promoteInfo,
                              ExitWindowCallback callback
    )
    {
        super(context, promoteInfo, callback);
    }


    @Override
    public int getLayoutRes()
    {
        return R.layout.window_exit_multiple;
    }

    @Override
    public void onInit()
    {

    }

    @Override
    public void onContentAttached(View content)
    {
        super.onContentAttached(content);
        TextView title = (TextView)content.findViewById(R.id.tv_title);
        title.setText(this.context.getText(R.string.other_game));
        // With a null or empty image list, the recycler gets no adapter or layout manager, and a
        // span count of 0 is never created.
        if(this.promoteInfo.getImages()!=null && this.promoteInfo.getImages().size()>0){
            RecyclerView recyclerView = (RecyclerView)content.findViewById(R.id.recycler);
            ImageAdapter adapter = new ImageAdapter(this.promoteInfo.getImages(), new ExitMultipleItemListener(this));
            // Example: 3 images give 3 spans, so they fill a single row of three cells.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), this.promoteInfo.getImages().size(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onClose() {
        // Example: with openTime 2000 and a close at 9000, total_duration is 7000.
        if (openTime > 0)
        {
            HashMap<String, Object> extras = SdkUtils.newSingleEntryMap("page", "logout_pop");
            extras.put("total_duration", System.currentTimeMillis() - openTime);
            EventDispatcher.DispatcherHolder.instance.dispatch(1710018L, extras);
        }
    }

    @Override
    public int getAnimStyle() {
        return 0;
    }

    @Override
    public Point getLocation() {
        return null;
    }

}
