/*
 * Binds a list of BookGameInfo entries to book_game_item rows, one row per entry. Each row shows
 * the game icon, loaded through Glide with a RoundedRectTransformation, along with the name, a
 * labelled total count and a labelled online time formatted from epoch seconds. onCreateViewHolder
 * always returns an ItemViewHolder, and the cast in onBindViewHolder relies on that.
 */
package app.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import app.net.http.RoundedRectTransformation
import com.mivarex.gamesdkapp.data.BookGameInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.TimeUtils
import java.util.Date

class BookGameAdapter(private val games: List<BookGameInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        Glide.with(holder.itemView.context).load(games[position].AppIcon).transform(RoundedRectTransformation(holder.itemView.context, 44)).into(holder.itemView.findViewById<ImageView>(R.id.img_game))
        holder.itemView.findViewById<TextView>(R.id.tv_game).text = games[position].AppName
        holder.itemView.findViewById<TextView>(R.id.tv_count).text = holder.itemView.context.getString(R.string.book_count) + games[position].TotalCount
        // Date takes milliseconds, so OnlineTime is treated as seconds and multiplied by 1000; for
        // example, 90 becomes 90000.
        val time = games[position].OnlineTime * 1000
        var formatted = ""
        // The pattern yields a zero-padded, 24-hour timestamp, and format runs on the object
        // returned by getSafeDateFormat.
        with(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")) {
            formatted = format(Date(time))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_coupon_valid_period).text = holder.itemView.context.getString(R.string.book_time) + formatted
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.book_game_item, parent, false)
        return ItemViewHolder(view)
    }
}
