/*
 * Binds menu topic entries to icon cells in a grid, each showing a Glide-loaded icon above the
 * topic name. Views are inflated in createView, looked up by resource name in createViewHolder and
 * filled in bindViewHolder; a click passes the item at the clicked position to the
 * TopicSelectListener.
 */
package app.main.floatview.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.floatview.bean.RespMenuTopicInfo;
import com.bumptech.glide.Glide;

import app.widget.adapter.BaseViewHolderAdapter;
import app.util.SdkUtils;
import app.floatview.listener.TopicSelectListener;

public class IconAdapter extends BaseViewHolderAdapter<RespMenuTopicInfo.MenuTopicInfo.Topics> {

    public final TopicSelectListener listener;

    public IconAdapter(Context context, int res, TopicSelectListener listener) {
        super(context, res);
        this.listener = listener;
    }

    @Override
    public View createView(int position, int res, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(res, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(int position, View convertView) {
        IconHolder holder = new IconHolder();
        // IDs are looked up by resource name at run time, so the layout must contain image_icon
        // and tv_name.
        holder.icon = (ImageView) convertView.findViewById(SdkUtils.getIdId(getContext(), "image_icon"));
        holder.label = (TextView) convertView.findViewById(SdkUtils.getIdId(getContext(), "tv_name"));
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, View convertView, int position) {
        RespMenuTopicInfo.MenuTopicInfo.Topics topics = getItem(position);
        // Unlike the card cells, the icon is loaded with no corner transform.
        Glide.with(getContext())
                .load(topics.getIcon())
                .into(((IconHolder) holder).icon);

        ((IconHolder) holder).label.setText(topics.getName());
        // Set again on every bind; each listener resolves the item from the click position, so
        // whichever is current behaves the same.
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onTopicSelected(getItem(position));
            }
        };
    }

    public static final class IconHolder extends ViewHolder {
        public ImageView icon;
        public TextView label;
    }
}
