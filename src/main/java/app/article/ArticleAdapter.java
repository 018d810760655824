/*
 * Turns a list of article items into two kinds of row. An item whose text field is "text" shows
 * its value as text. Any other item loads its value as an image with Glide, with rounded corners.
 * createView, createViewHolder and bindViewHolder each branch on getItemViewType, so the inflated
 * layout, the holder class and the cast in binding always agree for a position. Taps on an image
 * row go to the ArticleListener given at construction.
 */
package app.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.popupwindow.bean.ArticleAdvertiseInfo;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import app.net.http.RoundedCornersTransformation;
import app.util.SdkUtils;
import app.widget.adapter.BaseViewHolderAdapter;

public class ArticleAdapter extends BaseViewHolderAdapter<ArticleAdvertiseInfo.ArticleItemInfo> {

    /**
     * Receives the item of a tapped image row; text rows never call it.
     */
    public final ArticleListener listener;

    public ArticleAdapter(Context context, int resource, ArticleListener listener) {
        super(context, resource);
        this.listener = listener;
    }

    @Override
    public View createView(int position, int viewType, ViewGroup parent) {
        // Layouts are looked up by resource name at run time through SdkUtils, one for each kind
        // of row.
        if (getItemViewType(position) == 0) {
            return LayoutInflater.from(parent.getContext()).inflate(SdkUtils.getLayoutId(parent.getContext(), "sharkgc_layout_article_text_item"), parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(SdkUtils.getLayoutId(parent.getContext(), "sharkgc_layout_article_image_item"), parent, false);
        }
    }

    @Override
    public ViewHolder createViewHolder(int position, View rootView) {
        if (getItemViewType(position) == 0) {
            TextViewHolder vh = new TextViewHolder();
            vh.text = rootView.findViewById(SdkUtils.getIdId(getContext(), "article_tv_text"));
            return vh;
        } else {
            ImageViewHolder vh = new ImageViewHolder();
            vh.image = rootView.findViewById(SdkUtils.getIdId(getContext(), "article_img_image"));
            return vh;
        }
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, View rootView, int position) {
        if (getItemViewType(position) == 0) {
            TextViewHolder vh = (TextViewHolder) viewHolder;
            vh.text.setText(getItem(position).getValue());
        } else {
            // For image rows the item's value is the image source given to Glide; it is the same
            // field that text rows display as text.
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(getItem(position).getValue()).transform(new RoundedCornersTransformation(getContext(), 6, 0));
            ImageViewHolder vh = (ImageViewHolder) viewHolder;
            builder.into(vh.image);
            // Each bind sets a new click listener, replacing the one left from an earlier position
            // when the row view is reused.
            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.loadedView(getItem(position));
                }
            });
        }
    }

    // 0: text item, 1: image item
    @Override
    public int getItemViewType(int position) {
        // Because the comparison starts from the literal, a null text field makes the item an
        // image row instead of throwing.
        if ("text".equals(getItem(position).getText()))
            return 0;
        else
            return 1;
    }

    public interface ArticleListener {
        void loadedView(ArticleAdvertiseInfo.ArticleItemInfo item);
    }

    public static class TextViewHolder extends ViewHolder {
        public TextView text;
    }

    public static class ImageViewHolder extends ViewHolder {
        public ImageView image;
    }

}
