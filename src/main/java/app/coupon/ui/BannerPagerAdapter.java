/*
 * Feeds a ViewPager from two parallel lists, page titles and prebuilt page views. A page's view is
 * added to the container when the page is created and removed when the page is destroyed.
 */
package app.coupon.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.util.SdkUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    public final static String TAG;

    public final List<String> titles;

    public final List<View> views;

    public BannerPagerAdapter(List<String> titles, List<View> views) {
        this.titles = titles;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The page count comes from titles, but pages read views at the same index, so views needs
        // at least as many entries as titles.
        return this.titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        SdkUtils.logInfoFloatWindow(TAG + " getPageTitle: " + titles.get(position));
        return titles.get(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    static {
        TAG = BannerPagerAdapter.class.getSimpleName();
    }
}
