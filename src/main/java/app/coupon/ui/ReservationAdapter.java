/*
 * Shows a read-only list of booked games, one row per game, with the game name, the booking count
 * and the online time. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from
 * the game at the bound index. No click handling is attached to the rows.
 */
package app.coupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.mivarex.floatwindow.bean.BookGameInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.util.SdkUtils;

import java.util.List;

public class ReservationAdapter extends RecyclerView.Adapter {
    /**
     * Set once in the static block to the class's simple name and used as a log prefix.
     */
    public static final String TAG;

    /**
     * Kept by reference; getItemCount reads its size on every call.
     */
    public final List<BookGameInfo> games;

    public ReservationAdapter(List<BookGameInfo> games) {
        this.games = games;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reservation_game_item, parent, false);
        return new ReservationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ReservationAdapter.ReservationViewHolder viewHolder = (ReservationAdapter.ReservationViewHolder) holder;
        ImageView gameImgView = viewHolder.rootView.findViewById(R.id.reservation_img_game);
        TextView gameNameTv = viewHolder.rootView.findViewById(R.id.reservation_tv_game);
        TextView countNameTv = viewHolder.rootView.findViewById(R.id.reservation_tv_count);
        TextView bookTimeTv = viewHolder.rootView.findViewById(R.id.reservation_tv_coupon_valid_period);
        // Read through the holder's adapter, which is this adapter, so the same list backs both
        // binding and the item count.
        BookGameInfo game = viewHolder.adapter.games.get(i);

        SdkUtils.logInfoFloatWindow(TAG + " setPosition: " + game.toString());
        gameNameTv.setText(game.getAppName());
        // The label and the total are joined directly, so any spacing between them must come from
        // the label string.
        countNameTv.setText(viewHolder.rootView.getContext().getString(R.string.book_count) + String.valueOf(game.getTotalCount()));
        // The online time is scaled by 1000 to milliseconds and shown as yyyy-MM-dd HH:mm:ss, as the
        // other book-game lists show it.
        String bookTimeTimestamp = TimeUtils.millis2String(game.getOnlineTime() * 1000L);
        // The long literal 1000L keeps the millisecond value in long range, and the formatted time
        // follows the label with no separator.
        bookTimeTv.setText(viewHolder.rootView.getContext().getString(R.string.book_time) + bookTimeTimestamp);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    static {
        TAG = ReservationAdapter.class.getSimpleName();
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read when binding
        public final ReservationAdapter adapter = ReservationAdapter.this;

        public final View rootView;

        public ReservationViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
