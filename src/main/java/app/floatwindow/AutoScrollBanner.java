/*
 * Horizontal topic carousel that advances one page every interval milliseconds and marks the
 * current page with a row of dots drawn over its top-left corner. A self-reposting Runnable on a
 * Handler drives the advance, and setPlaying is the one gate that posts or cancels it, with
 * isPlaying recording whether a post is pending. A press pauses playback, as does a mostly
 * horizontal drag, and release or cancel resumes it; attach and detach restart and stop it.
 * currentIndex is shared by the task, the dot repaint and the touch path.
 */
package app.floatwindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.floatview.listener.TopicSelectListener;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import java.util.List;

public class AutoScrollBanner extends FrameLayout {
    /**
     * Page the banner treats as shown; only autoScrollTask advances it, and updateIndicator reads
     * it to pick the highlighted dot.
     */
    public int currentIndex;
    /**
     * Press position recorded on ACTION_DOWN, used as the origin for the drag direction on later
     * moves.
     */
    public int downX;
    public int downY;
    public boolean isPlaying;
    public LinearLayout indicatorContainer;
    /**
     * Delay in milliseconds between page advances, read each time the task is posted.
     */
    public int interval = 2000;
    public boolean showIndicator = true;
    public boolean autoPlaying = true;
    public boolean infinityScroll = true;
    public TopicCarousel scrollView;
    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * banner.
     */
    public final Handler handler = new Handler();
    public final Runnable autoScrollTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // Example with three pages: at index 2 with infinityScroll set, the index becomes -1
            // and the increment below lands on 0; without infinityScroll the chain stops at index
            // 2 and isPlaying is cleared so a later setPlaying(true) can post again.
            if (infinityScroll && currentIndex == scrollView.getCount() - 1) {
                currentIndex = -1;
            } else if (currentIndex >= scrollView.getCount() - 1) {
                isPlaying = false;
                return;
            }

            // Either branch pre-increments, so the carousel always moves to currentIndex + 1 with
            // animation.
            if (currentIndex == -1) {
                scrollView.scrollToPage(++currentIndex, true);
            } else {
                scrollView.scrollToPage(++currentIndex, true);
            }
            if (showIndicator) {
                updateIndicator();
            }
            // The task reposts itself. The chain ends through setPlaying(false), detachment, or
            // reaching the last page without infinityScroll.
            handler.postDelayed(this, interval);
        }
    };
    /**
     * The selected dot is a 12x3 dp pill and normal dots are 3x3 dp; both are built during field
     * initialization, which needs no Context because dpToPx uses system resources.
     */
    public Drawable selectedDot = createDot(12, 3, 3, Color.parseColor("#00D766"));
    public Drawable normalDot = createDot(3, 3, 3, Color.parseColor("#66FFFFFF"));
    public boolean userTouching;

    /**
     * Starting needs autoPlaying, not already playing, and more than one page. isPlaying keeps the
     * task from being posted twice. With autoPlaying false only the stopping branch can run.
     */
    private void setPlaying(boolean z) {
        synchronized (this) {
            if (this.autoPlaying || !z) {
                if (!this.isPlaying && z && null != this.scrollView && this.scrollView.getCount() > 1) {
                    this.handler.postDelayed(this.autoScrollTask, this.interval);
                    this.isPlaying = true;
                } else if (this.isPlaying && !z) {
                    // Clears every pending callback and message on this handler, not just the
                    // scroll task.
                    this.handler.removeCallbacksAndMessages(null);
                    this.isPlaying = false;
                }
            }
        }
    }

    public final int dpToPx(float f) {
        // Unit 1 is dp; the cast truncates, so 1.5 dp at density 1.5 gives 2.25 and becomes 2 px.
        return (int) TypedValue.applyDimension(1, f, Resources.getSystem().getDisplayMetrics());
    }

    public GradientDrawable createDot(int width, int height, int radius, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setSize(dpToPx(width), dpToPx(height));
        gradientDrawable.setCornerRadius(dpToPx(radius));
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Repaints every dot from currentIndex; if currentIndex is outside the child range, no dot is
     * highlighted. Each child must be an ImageView.
     */
    public final void updateIndicator() {
        LinearLayout linearLayout = this.indicatorContainer;
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            for (int i = 0; i < this.indicatorContainer.getChildCount(); i++) {
                ((ImageView) this.indicatorContainer.getChildAt(i)).setImageDrawable(i == this.currentIndex ? selectedDot : normalDot);
            }
        }
    }

    public AutoScrollBanner(Context context, List<RespMenuTopicInfo.MenuTopicInfo.Topics> list, final TopicSelectListener topicSelectListener) {
        super(context, null, -1);
        // The carousel must be filled before getCount is used below to size the dot row and decide
        // whether playback can start.
        this.scrollView = new TopicCarousel(context);
        this.scrollView.setItemOnClickListener(topicSelectListener);
        this.scrollView.setData(list);
        this.indicatorContainer = new LinearLayout(context);
        this.currentIndex = 0;
        this.scrollView.scrollToPage(0, true);
        // Dots are built only for more than one page; a single page leaves the container empty,
        // and updateIndicator then does nothing.
        if (showIndicator && this.scrollView.getCount() > 1) {
            this.indicatorContainer.removeAllViews();
            for (int i = 0; i < this.scrollView.getCount(); i++) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
                int dpToPx = dpToPx(1.5f);
                layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
                imageView.setImageDrawable(i == 0 ? selectedDot : normalDot);
                this.indicatorContainer.addView(imageView, layoutParams);
            }
        }

        // Posts the first advance here; isPlaying then stops onAttachedToWindow from posting a
        // second chain.
        setPlaying(true);

        TopicCarousel.OnPageChangeListener onPageChangeListener = new PageListener(this);
        this.scrollView.setOnScrollListener(onPageChangeListener);
        this.indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        this.indicatorContainer.setGravity(Gravity.CENTER);
        // The carousel fills the frame. The dot row wraps its content at the top-left with 8.09 dp
        // and 3.64 dp margins, and it is added second so it draws above the carousel.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        int dpToPx2 = dpToPx(8.09f);
        int dpToPx3 = dpToPx(3.64f);
        layoutParams2.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = Gravity.TOP | Gravity.START;
        layoutParams3.leftMargin = dpToPx2;
        layoutParams3.topMargin = dpToPx3;
        addView(this.scrollView, layoutParams2);
        addView(this.indicatorContainer, layoutParams3);
    }

    /**
     * Page-change listener handed to the carousel; the carousel reaches this banner through it.
     */
    public static class PageListener implements TopicCarousel.OnPageChangeListener {
        public final AutoScrollBanner banner;

        public PageListener(AutoScrollBanner banner) {
            this.banner = banner;
        }
    }

    public TopicCarousel getScrollView() {
        return this.scrollView;
    }

    public LinearLayout getIndicatorContainer() {
        return this.indicatorContainer;
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setPlaying(true);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The task is removed and isPlaying cleared, so attaching again restarts auto-play.
        this.handler.removeCallbacks(this.autoScrollTask);
        this.isPlaying = false;
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action codes are 0 down, 1 up, 2 move and 3 cancel; up and cancel fall through to the
        // shared resume block below.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    // Example: dx 10 and dy 15 give 20 > 15, a horizontal drag that pauses
                    // playback; dx 5 and dy 15 give 10 > 15 false, so the parent may intercept and
                    // playback is left as is.
                    int i = x - this.downX;
                    int i2 = y - this.downY;
                    // mostly horizontal drags belong to the banner, not to the parent
                    boolean z = Math.abs(i) * 2 > Math.abs(i2);
                    getParent().requestDisallowInterceptTouchEvent(z);
                    if (z) {
                        setPlaying(false);
                    }
                    if (showIndicator) {
                        updateIndicator();
                    }

                    return super.dispatchTouchEvent(motionEvent);
                } else if (action != 3) {
                    return super.dispatchTouchEvent(motionEvent);
                }
            }
            // On release or cancel, playback restarts if it was stopped; setPlaying still refuses
            // when autoPlaying is off or there is only one page.
            if (!this.isPlaying) {
                this.userTouching = true;
                setPlaying(true);
            }
        } else {
            // A press pauses playback and blocks parent interception until the first move decides
            // the direction.
            setPlaying(false);
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }


    /**
     * Turning this off stops a running chain at once; turning it on only allows the next
     * setPlaying(true) from attach or touch release.
     */
    public void setAutoPlaying(boolean value) {
        this.autoPlaying = value;
        if (!value) {
            setPlaying(false);
        }
    }

    /**
     * The new delay applies from the next post; an advance already pending keeps its old delay.
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Read on each run of the task, so it takes effect at the next advance.
     */
    public void setInfinityScroll(boolean infinityScroll) {
        this.infinityScroll = infinityScroll;
    }

    /**
     * Controls only the dot repaint in the task and on drag; dots already built in the constructor
     * stay in the container.
     */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }
}
