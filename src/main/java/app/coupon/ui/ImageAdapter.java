/*
 * Binds a list of Images entries to RecyclerView rows, each showing the entry's app name and its
 * picture loaded through Glide. RecyclerView calls onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it for a position. Both read the same images list held by the adapter,
 * so the list must be non-null and any change to it needs an adapter notification.
 */
package app.coupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.Images;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.net.http.RoundedRectTransformation;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    public final List<Images> images;
    public final ImageClickListener listener;

    public ImageAdapter(List<Images> images, ImageClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiple_dialog_item, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        final Images image = images.get(position);
        final View itemView = imageViewHolder.itemView;
        final ImageView imageGame = itemView.findViewById(R.id.image_game);
        final TextView tvGame = itemView.findViewById(R.id.tv_game);
        tvGame.setText(image.getAppName());

        // DiskCacheStrategy.DATA keeps only the original fetched data on disk, and the
        // transformation is applied to each decode before the result is placed in image_game.
        Glide.with(itemView.getContext())
                .load(image.getImage())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new RoundedRectTransformation(itemView.getContext(), 4 * 4))
                .into(imageGame);

        // A new listener is set on each bind, so it carries the position of the row now shown and
        // a recycled row never keeps an old position.
        itemView.setOnClickListener(new BannerClickListener(imageViewHolder, position));
    }

    public interface ImageClickListener {
    }
}
