/*
 * Exit dialog that shows the promotion's first image. Once content is attached, it loads the image
 * URL with Glide, adding rounded corners and no animation. It makes the image open the promotion
 * jump through ExitImageClickListener. With no images, the view gets neither an image nor a click
 * listener. On close, it dispatches the logout pop-up duration event if openTime is positive.
 */
package app.floatwindow.exit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.mivarex.floatwindow.bean.Images;
import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.sdk.util.SdkUtils;
import app.net.http.RoundedCornersTransformation;
import app.core.sdk.client.event.EventDispatcher;
import app.floatwindow.ui.PromoteDialog;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public class SingleExitWindow extends PromoteDialog
{

    /**
     * -1 means no open time is recorded, which suppresses the close event until something stores a
     * positive value.
     */
    public long openTime = -1;

    public SingleExitWindow(Context context, PromoteInfo promoteInfo,
                            ExitWindowCallback callback
    )
    {
        super(context, promoteInfo, callback);

    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.window_exit_single;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onContentAttached(View content) {
        super.onContentAttached(content);
        ImageView imageView = (ImageView)content.findViewById(R.id.promote_image);
        // The guard keeps get(0), here and in ExitImageClickListener, from running on a null or
        // empty list.
        if(this.promoteInfo.getImages()!=null && this.promoteInfo.getImages().size()>0){
            String url = ((Images) this.promoteInfo.getImages().get(0)).getImage();
            // DiskCacheStrategy.DATA caches the original download rather than the transformed
            // bitmap.
            Glide.with(this.context).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).
                    transform(new RoundedCornersTransformation(getContext(), 5, 0)).dontAnimate().into(imageView);
            // The listener is attached only inside the guard, so a tap can never reach get(0) on
            // an empty list.
            imageView.setOnClickListener(new ExitImageClickListener(this));
        }
    }

    @Override
    public void onClose() {
        // Example: with openTime 500 and a close at 3500, total_duration is 3000.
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
