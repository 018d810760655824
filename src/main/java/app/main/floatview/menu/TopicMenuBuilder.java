/*
 * Builds a vertical menu inside one LinearLayout from a list of topic sections, each drawn by its
 * icon type: a three-column card grid, a divider plus a four-column icon grid, or an
 * auto-scrolling banner. render clears the container and rebuilds the sections in list order, so
 * it has to run again after topicItemTypes changes. The constructor creates the container and
 * calls render, but topicItemTypes is still null then, so nothing is drawn until the fields are
 * set and render is called again. Card cells, icon cells and the banner all receive the shared
 * TopicSelectListener.
 */
package app.main.floatview.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.net.http.SystemUtils;
import app.util.SdkUtils;
import app.floatwindow.AutoScrollBanner;
import app.floatwindow.NoTouchGridView;
import app.floatview.listener.TopicSelectListener;

import java.util.List;

public class TopicMenuBuilder {

    public final Context context;
    public final TopicSelectListener listener;
    public final LinearLayout container;
    /**
     * The type-2 branch scans this object's topic list to decide on a divider, so it must be set
     * before such a section is rendered.
     */
    public RespMenuTopicInfo.MenuTopicInfo topicInfo;
    public List<RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo> topicItemTypes;

    public TopicMenuBuilder(@NonNull Context context, TopicSelectListener listener) {
        this.context = context;
        this.listener = listener;
        container = new LinearLayout(context);
        render();
    }

    public final void render() {
        // A null list draws nothing and leaves the container's existing views in place.
        if (topicItemTypes == null)
            return;
        GridView gridView;
        ArrayAdapter adapter;
        AutoScrollBanner autoScrollBanner;
        // Clears earlier views so that repeated renders do not stack duplicate sections.
        container.removeAllViews();
        LinearLayout container;
        List<RespMenuTopicInfo.MenuTopicInfo.Topics> items;
        for (RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo item : topicItemTypes) {
            // Icon types other than 0, 1 and 2 match no case and are skipped.
            switch (item.getIconType()) {
                case 0:
                    container = this.container;
                    items = item.getItems();
                    // Sections with a null or empty item list add nothing, not even a divider.
                    if (items == null || items.size() == 0)
                        break;
                    adapter = new CardAdapter(context,
                            SdkUtils.getLayoutId(context, "sharkgc_layout_menu_topic_card_item"), listener);
                    gridView = new NoTouchGridView(container.getContext());
                    gridView.setNumColumns(3);
                    gridView.setGravity(Gravity.CENTER);
                    adapter.addAll(items);
                    // -1 is MATCH_PARENT for both sides; the height is then overwritten with a
                    // value sized to the number of rows.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    params.topMargin = SystemUtils.dpToPx(container.getContext(), 10);
                    params.bottomMargin = SystemUtils.dpToPx(container.getContext(), 6);
                    params.leftMargin = SystemUtils.dpToPx(context, 16.73f);
                    params.rightMargin = SystemUtils.dpToPx(context, 16.73f);
                    // Rows round up: 7 cards over 3 columns give ceil(2.33) = 3 rows, so the grid
                    // is 3 × 60.5 = 181.5 dp tall.
                    int rows = (int) Math.ceil(items.size() / 3f);
                    params.height = SystemUtils.dpToPx(context, rows * 60.5f);
                    params.gravity = Gravity.CENTER;
                    gridView.setLayoutParams(params);
                    gridView.setAdapter(adapter);
                    container.addView(gridView);
                    break;
                case 1:
                    container = this.container;
                    items = item.getItems();
                    if (items == null || items.size() == 0)
                        break;
                    // Inflated with the container as parent only for its params; addView below
                    // attaches it, with a 250 × 1 dp size.
                    View line = LayoutInflater.from(container.getContext()).inflate(SdkUtils.getLayoutId(container.getContext(), "sharkgc_layout_line"), container, false);
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(SystemUtils.dpToPx(container.getContext(), 250), SystemUtils.dpToPx(container.getContext(), 1));
                    lineParams.topMargin = SystemUtils.dpToPx(container.getContext(), 8);
                    lineParams.gravity = Gravity.CENTER;
                    line.setLayoutParams(lineParams);
                    container.addView(line);

                    adapter = new IconAdapter(context,
                            SdkUtils.getLayoutId(context, "sharkgc_layout_menu_topic_icon_item"), listener);
                    gridView = new NoTouchGridView(container.getContext());
                    gridView.setNumColumns(4);
                    gridView.setGravity(Gravity.CENTER);
                    adapter.addAll(items);
                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(-1, -1);
                    params0.topMargin = SystemUtils.dpToPx(container.getContext(), 8);
                    params0.leftMargin = SystemUtils.dpToPx(container.getContext(), 8);
                    params0.rightMargin = SystemUtils.dpToPx(container.getContext(), 3);
                    // Four columns at 64 dp per row: 5 icons give ceil(1.25) = 2 rows, so the grid
                    // is 128 dp tall.
                    int rows0 = (int) Math.ceil(items.size() / 4f);
                    params0.height = SystemUtils.dpToPx(container.getContext(), rows0 * 64);
                    params0.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                    gridView.setLayoutParams(params0);
                    gridView.setAdapter(adapter);
                    container.addView(gridView);
                    break;
                case 2:
                    container = this.container;
                    items = item.getItems();
                    if (items == null || items.size() == 0)
                        break;
                    // sameLine becomes true if any topic type in topicInfo is 1; that section
                    // draws its own divider, so the banner then adds none of its own.
                    boolean sameLine = false;
                    for (RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo topicInfo : topicInfo.getTopics()) {
                        if (1 == topicInfo.getIconType()) {
                            sameLine = true;
                            break;
                        }
                    }
                    if (!sameLine) {
                        View line0 = LayoutInflater.from(container.getContext()).inflate(SdkUtils.getLayoutId(container.getContext(), "sharkgc_layout_line"), container, false);
                        LinearLayout.LayoutParams lineParams0 = new LinearLayout.LayoutParams(SystemUtils.dpToPx(container.getContext(), 250), SystemUtils.dpToPx(container.getContext(), 1));
                        lineParams0.topMargin = SystemUtils.dpToPx(container.getContext(), 2);
                        line0.setLayoutParams(lineParams0);
                        container.addView(line0);
                    }
                    // The banner gets the section's items and the listener, shows an indicator and
                    // auto-plays with an interval of 7000 as set on AutoScrollBanner.
                    autoScrollBanner = new AutoScrollBanner(context, items, listener);
                    autoScrollBanner.setShowIndicator(true);
                    autoScrollBanner.setInterval(7000);
                    autoScrollBanner.setAutoPlaying(true);
                    LinearLayout.LayoutParams banerParams = new LinearLayout.LayoutParams(-1, -1);
                    banerParams.topMargin = SystemUtils.dpToPx(container.getContext(), 14);
                    banerParams.bottomMargin = SystemUtils.dpToPx(container.getContext(), 17.4f);
                    banerParams.leftMargin = SystemUtils.dpToPx(container.getContext(), 14.23f);
                    banerParams.rightMargin = SystemUtils.dpToPx(container.getContext(), 14.23f);
                    banerParams.gravity = Gravity.CENTER;
                    autoScrollBanner.setLayoutParams(banerParams);
                    container.addView(autoScrollBanner);
                    break;
            }
        }
        // Vertical orientation stacks the sections top to bottom; it is set even when every
        // section was skipped.
        this.container.setOrientation(LinearLayout.VERTICAL);
    }
}
