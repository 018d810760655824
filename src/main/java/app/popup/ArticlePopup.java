/*
 * Shows an article as a full-screen overlay window with a title, an optional logo, a list of text
 * and image items built by ArticleAdapter, a close icon and a jump button. When the content is
 * attached, it notifies the lifecycle callback, stores the show time, then fills the views from
 * the article data. The close icon and the jump button both close the window. Only the jump passes
 * the article's link fields to the OperateListener, which is set separately through
 * setJumpListener.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.ArticleAdvertiseInfo;

import app.article.ArticleAdapter;
import app.listener.OperateListener;
import app.net.http.JsonUtils;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

@SuppressLint("ViewConstructor")
public class ArticlePopup extends LifecycleWindowView {

    public static final String TAG = ArticlePopup.class.getSimpleName();

    public OperateListener jumpListener;
    public final ArticleAdvertiseInfo article;

    public ArticlePopup(Context context, ArticleAdvertiseInfo article) {
        super(context);
        this.article = article;
    }

    @Override
    public void onInit() {
        // The window fills the screen in both directions, matching getSize below.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;
    }

    @Override
    public int getLayoutRes() {
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_article");
    }

    @Override
    public void onContentAttached(View contentView) {
        // The callback is told of the update before any view is looked up. The stored record then
        // holds the show time in whole seconds, for example 12,345 ms gives 12, with its flag
        // false.
        if (lifecycleCallback != null)
            lifecycleCallback.onItemUpdate(this, 0);
        // when the notice was last shown: ArticleFetcher's rate rules read it
        SdkUtils.putPref(getContext(), "SP_ARTICLE", JsonUtils.toJson(new BsSharkRecord(null, System.currentTimeMillis() / 1000L, false).toMap()));
        RelativeLayout topView = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_rel_top"));
        ImageView logo = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_img_icon"));
        TextView tvTitle = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_tv_title"));
        ListView listView = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_list"));
        Button jumpButton = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_bt_jump"));

        ImageView close = contentView.findViewById(SdkUtils.getIdId(getContext(), "window_article_img_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpListener != null) {
                    // Closing reports true through onLoadingChanged before the window goes away;
                    // without a listener it only closes.
                    jumpListener.onLoadingChanged(true);
                }
                ArticlePopup.this.close();
            }
        });

        // The logo appears only for source 0; any other source removes it from the layout.
        logo.setVisibility(article.getSource() == 0 ? VISIBLE : GONE);
        tvTitle.setText(article.getTitle());
        // Image taps are only logged here and start no jump.
        ArrayAdapter<ArticleAdvertiseInfo.ArticleItemInfo> adapter = new ArticleAdapter(getContext(), -1, new ArticleAdapter.ArticleListener() {
            @Override
            public void loadedView(ArticleAdvertiseInfo.ArticleItemInfo item) {
                SdkUtils.logInfoPopUp(TAG + " loadedView: " + item);
            }
        });
        adapter.addAll(article.getContent());
        listView.setAdapter(adapter);
        // INVISIBLE keeps the button's space in the layout; a null or empty deep link hides it.
        jumpButton.setVisibility(article.getDeepLink() == null || article.getDeepLink().isEmpty() ? INVISIBLE : VISIBLE);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpListener != null) {
                    // The bean carries the article's game link, link type, URL, deep link and
                    // package name, with 0 and an empty string as the last two values.
                    jumpListener.onOperateJump(ArticlePopup.this, new OperateJumpBean(article.getGameLink(), article.getLinkType(), article.getLinkUrl(), article.getDeepLink(), article.getDeepLinkPkgName(),0, ""));
                }
                // The window closes after the jump whether or not a listener was set.
                ArticlePopup.this.close();

            }
        });
    }

    @Override
    public Point getSize() {
        return new Point(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Point getLocation() {
        return null;

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public void setJumpListener(OperateListener jumpListener) {
        this.jumpListener = jumpListener;
    }

}
