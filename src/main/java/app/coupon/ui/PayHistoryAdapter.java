/*
 * Shows a payment history list in a RecyclerView, with each PayInfo becoming one row: app icon,
 * app name, formatted payment time and the total amount as a decimal price. The adapter keeps the
 * list passed in and reads it on every count and bind, so callers that change it must notify the
 * adapter.
 */
package app.coupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.floatwindow.bean.PayInfo;
import com.mivarex.gamecenter.base.view.RoundedRectangleImageView;
import com.mivarex.gamecenter.sdk.floatwindow.R;
import com.bumptech.glide.Glide;

import app.net.http.SystemUtils;

import java.util.List;

public class PayHistoryAdapter extends RecyclerView.Adapter {

    public List<PayInfo> payInfos;

    public PayHistoryAdapter(List<PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    @Override
    public int getItemCount() {
        return payInfos.size();
    }

    public class PayHistoryViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public PayHistoryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_history_item, parent, false);
        return new PayHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PayHistoryViewHolder viewHolder = (PayHistoryViewHolder) holder;

        RoundedRectangleImageView mineImgGame = viewHolder.itemView.findViewById(R.id.mine_pay_history_img_game);
        TextView mineHistoryTvGame = viewHolder.itemView.findViewById(R.id.mine_pay_history_tv_game);
        TextView mineHistoryTvCouponValidPeriod = viewHolder.itemView.findViewById(R.id.mine_pay_history_tv_coupon_valid_period);
        TextView mineHistoryTvPrice = viewHolder.itemView.findViewById(R.id.mine_pay_history_tv_price);

        PayInfo payInfo = payInfos.get(position);
        // Glide loads the icon asynchronously into the rounded image view, tied to the row's
        // context.
        Glide.with(viewHolder.itemView.getContext()).load(payInfo.getAppIcon()).into(mineImgGame);

        mineHistoryTvGame.setText(payInfo.getAppName());

        // The pay success time is multiplied by 1000 as a long, turning seconds into milliseconds
        // before formatting without int overflow.
        mineHistoryTvCouponValidPeriod.setText(SystemUtils.formatDate(payInfo.getPaySuccTime() * 1000L));

        // The total amount is in hundredths: 1999 gives "19.99" and 500 gives "5.0", since
        // String.valueOf prints a float with at least one decimal place.
        String price = String.valueOf(Float.valueOf(payInfo.getTotalAmount()) / 100.0f);
        mineHistoryTvPrice.setText(price);
    }
}
