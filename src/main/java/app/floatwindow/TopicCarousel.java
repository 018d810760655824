package app.floatwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.floatview.listener.TopicSelectListener;
import app.net.http.RoundedRectTransformation;
import app.net.http.SystemUtils;

import com.mivarex.floatview.bean.RespMenuTopicInfo.MenuTopicInfo.Topics;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Horizontal carousel that renders a list of topics as images
 */
public class TopicCarousel extends HorizontalScrollView{

    public interface OnPageChangeListener {
    }

    public LinearLayout container = null;
    public LinearLayout.LayoutParams containerParams = null;
    public TopicSelectListener itemClickListener;
    public List<Topics> topics;
    public int count;
    public int currPage = 0;
    /**
     * Scroll offsets are multiples of this width. The child at index k sits at k * pageWidth, so
     * page p is at (p + 1) * pageWidth.
     */
    public final int pageWidth= SystemUtils.dpToPx(getContext(),258);
    // Horizontal padding on each side of a page
    public final int pageSpacing = SystemUtils.dpToPx(getContext(),5);
    public VelocityTracker velocityTracker;
    public OnPageChangeListener scrollListener;
    
    public TopicCarousel(Context context) {
        super(context);
        
        container = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // getWidth() and getHeight() are still 0 here. onMeasure overwrites width and height
        // later, and every item view shares this one params object.
        containerParams = new LinearLayout.LayoutParams(getWidth(), getHeight());
        addView(container);

        this.setSmoothScrollingEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
    }

    private int getCurrPage() {
        return currPage;
    }

    /**
     * Creates an image to be shown as a topic
     *
     * @param topic the topic to be shown
     * @return the created view
     */
    public final ImageView createItemView(final Topics topic) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(containerParams);
        iv.setPadding(pageSpacing, 0 , pageSpacing, 0);
        
        if (itemClickListener != null) {
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onTopicSelected(topic);
                }
            });
        }

        Glide.with(getContext()).load(topic.getIcon())
                .transform(new RoundedRectTransformation(getContext(), 4.36f))
                .into(iv);
        return iv;
    }

    /**
     * Scroll this view to a specified page number
     *
     * @param page the page number to scroll to
     * @param animate true if an animation should be used, else false
     */
    public void scrollToPage(int page, boolean animate) {
        // Smaller page number will be scrolled to the last page
        if (page < 0) {
            page = count - 1;
        // Pages with larger number than count will be mapped to first page
        } else if (page >= count){
            page = 0;
        }

        currPage = page;

        // The first child is a copy of the last topic, so page n sits at offset n + 1
        if (animate) {
            // For example, page 2 scrolls to 3 * 258dp, which is 774dp, because child 0 is the
            // copy of the last topic.
            smoothScrollTo((page + 1) * pageWidth, 0);
        } else {
            scrollTo((page + 1) * pageWidth, 0);
        }

        if(scrollListener != null) {
            // Notify the banner that the carousel moved to a new page
            AutoScrollBanner.PageListener pageListener = (AutoScrollBanner.PageListener) scrollListener;
            AutoScrollBanner banner = pageListener.banner;

            // The banner is touched only when the page actually changed. The indicator refreshes
            // only if it is shown and the user was touching.
            if (page != banner.currentIndex) {
                banner.currentIndex = page;

                if (banner.showIndicator && banner.userTouching) {
                    banner.userTouching = false;
                    banner.updateIndicator();
                }
            }
        }
    }
    
    /**Number of pages */
    public int getCount() {
        return count;
    }
    
    public List<Topics> getTopics() {
        return topics;
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass restores the current page without animation. Page 0 is the first
        // real topic, not the leading copy.
        scrollToPage(getCurrPage(), false);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This fixes each item at 258 x 53 dp, the same width as pageWidth, so the page offset
        // math matches the children.
        containerParams.width = SystemUtils.dpToPx(getContext(),258);
        containerParams.height = SystemUtils.dpToPx(getContext(),53);
        containerParams.gravity = Gravity.CENTER;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final int scrollX = getScrollX();
                final int viewWidth = getWidth();
                final int whichPage;
                
                // Velocity is in pixels per second, capped at 2000. Anything above 1000 counts as
                // a fling.
                velocityTracker.computeCurrentVelocity(1000, 2000);
                float xVelocity = velocityTracker.getXVelocity();
                
                if (Math.abs(xVelocity) > 1000) {
                    // The floored child index k is the child the left edge is in. k - 1 is the
                    // page behind it, and k is the page ahead. For example, on page 2 with width
                    // 100 (scrollX 300), releasing at 250 gives k = 2. A right fling then goes to
                    // page 1, and a left fling from 350 (k = 3) goes to page 3.
                    whichPage = scrollX / viewWidth;
                    
                    if (xVelocity > 0) { // fling back to the previous page
                        scrollToPage((whichPage - 1), true);
                    } else {
                        scrollToPage((whichPage), true);
                    }
                } else {
                    // A slow release snaps to the nearest child. For example, scrollX 340 with
                    // width 100 rounds to child 3, which is page 2.
                    whichPage = (int) Math.round(scrollX * 1.0 / viewWidth);
                    scrollToPage(whichPage -1 , true);
                }

                // Consuming the event stops HorizontalScrollView from running its own fling on
                // release.
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Sets the topics to be shown in the carousel
     *
     * @param topics the list of topics
     */
    public void setData(List<Topics> topics) {
        this.topics = topics;

        // topics must be non-null.
        int size = topics.size();
        // First element to be shown in this list is the last topic
        if (size > 1) {
            container.addView(createItemView(topics.get(size - 1)));
        }

        for (Topics t : topics) {
            container.addView(createItemView(t));
            // count only grows, so calling setData again appends views and adds to count.
            count++;
        }

        // Last element to be shown in this list is the first topic
        if (size > 1) {
            container.addView(createItemView(topics.get(0)));
        }
    }
    
    public void setItemOnClickListener(TopicSelectListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Notifies the listener whenever the view is scrolling to new page
     */
    public void setOnScrollListener(OnPageChangeListener listener) {
        scrollListener = listener;
    }

}
