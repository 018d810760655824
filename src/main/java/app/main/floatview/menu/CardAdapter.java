/*
 * Binds menu topic entries to card cells in a grid; each cell shows an icon loaded by Glide with a
 * corner transform, a name, a description and an optional badge. createView inflates the layout,
 * createViewHolder finds the four child views by resource name once per view, and bindViewHolder
 * fills them for the item at a position. Clicks pass the item at the clicked position to the
 * TopicSelectListener.
 */
package app.main.floatview.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.floatview.bean.RespMenuTopicInfo;
import com.bumptech.glide.Glide;

import app.widget.adapter.BaseViewHolderAdapter;
import app.net.http.RoundedCornersTransformation;
import app.util.SdkUtils;
import app.floatview.listener.TopicSelectListener;

public class CardAdapter extends BaseViewHolderAdapter<RespMenuTopicInfo.MenuTopicInfo.Topics> {

    public final TopicSelectListener listener;

    public CardAdapter(Context context, int res, TopicSelectListener listener) {
        super(context, res);
        this.listener = listener;
    }

    @Override
    public View createView(int position, int res, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the grid attaches the
        // returned view itself.
        return LayoutInflater.from(getContext()).inflate(res, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(int position, View convertView) {
        CardHolder holder = new CardHolder();
        // IDs are resolved by name at run time through SdkUtils.getIdId, so the layout must
        // contain all four named views.
        holder.icon = (ImageView) convertView.findViewById(SdkUtils.getIdId(getContext(), "iv_menu_item_bg"));
        holder.badge = (TextView) convertView.findViewById(SdkUtils.getIdId(getContext(), "tv_menu_item_pending"));
        holder.title = (TextView) convertView.findViewById(SdkUtils.getIdId(getContext(), "tv_menu_item_title"));
        holder.desc = (TextView) convertView.findViewById(SdkUtils.getIdId(getContext(), "tv_menu_item_desc"));
        return holder;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, View convertView, int position) {
        RespMenuTopicInfo.MenuTopicInfo.Topics item = getItem(position);
        Glide.with(getContext())
                .load(item.getIcon())
                .transform(new RoundedCornersTransformation(getContext(), 4, 4))
                .into(((CardHolder) holder).icon);

        ((CardHolder) holder).title.setText(item.getName());
        ((CardHolder) holder).desc.setText(item.getDsec());
        // TextUtils.isEmpty treats null and empty text alike; INVISIBLE hides the badge but keeps
        // its layout space. getBubble() is dereferenced, so each item needs a bubble object.
        if (TextUtils.isEmpty(item.getBubble().getText())) {
            ((CardHolder) holder).badge.setVisibility(View.INVISIBLE);
        } else {
            ((CardHolder) holder).badge.setText(item.getBubble().getText());
            ((CardHolder) holder).badge.setVisibility(View.VISIBLE);
        }

        // Replaced on every bind; each listener looks up the item by the clicked position at click
        // time, so the latest one gives the same result as any earlier one.
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onTopicSelected(getItem(position));
            }
        };
    }

    public static final class CardHolder extends ViewHolder {
        public ImageView icon;
        public TextView badge;
        public TextView title;
        public TextView desc;
    }
}
