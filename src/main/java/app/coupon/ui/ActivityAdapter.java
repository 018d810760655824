/*
 * Shows a list of game activities, one row per entry, each with a rounded background image and a
 * title. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. Binding also
 * attaches an ActivityItemClickListener that holds the holder and the bound position. That
 * listener reaches back through the holder's adapter field to the listener given here.
 */
package app.coupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.GameActivityInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.bumptech.glide.Glide;

import app.net.http.RoundedRectTransformation;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and read on every bind and by getItemCount, so changes to it show only
     * after this adapter is notified.
     */
    public List<GameActivityInfo> activities;

    /**
     * The click listener casts this to GiftListCallback, so callers must pass one.
     */
    public ActivityListener listener;

    public ActivityAdapter(List<GameActivityInfo> activities, ActivityListener listener) {
        this.activities = activities;
        this.listener = listener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_activity_item, parent, false);

        return new ActivityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ActivityAdapter.ActivityViewHolder viewHolder = (ActivityAdapter.ActivityViewHolder) holder;
        // Reads through the holder's adapter, which is this same adapter, so binding indexes the
        // same list that getItemCount counts.
        GameActivityInfo activityInfo = viewHolder.adapter.activities.get(i);

        ImageView activityImg = viewHolder.rootView.findViewById(R.id.activity_image);
        // Glide loads the big background asynchronously into the view, passing 16 to the
        // rounded-rect transform together with the view's context.
        Glide.with(activityImg.getContext())
                .load(activityInfo.getBigBg())
                .transform(new RoundedRectTransformation(activityImg.getContext(), 16))
                .into(activityImg);

        TextView activityTV = viewHolder.rootView.findViewById(R.id.activity_tv_detail);
        activityTV.setText(activityInfo.getTitle());

        // A new listener is made on each bind and captures this position, so a tap reports the
        // index the row had when it was last bound.
        viewHolder.rootView.setOnClickListener(new ActivityItemClickListener(viewHolder, i));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Declares no methods; the adapter only carries it, and the click path casts it to a concrete
     * type.
     */
    public interface ActivityListener {
    }

    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the item click listener
        public final ActivityAdapter adapter = ActivityAdapter.this;

        public final View rootView;

        public ActivityViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
