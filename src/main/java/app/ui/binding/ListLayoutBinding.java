/*
 * Declares the binding holder for a list screen and exposes as final fields a cancel button, back
 * and close icons, an action bar, a ConstraintLayout, a ListView, a RecyclerView and two text
 * views. Subclasses pass views in the constructor's fixed parameter order, and
 * ListLayoutBindingImpl passes null for some positions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are matched by position: the two RecyclerView parameters, and several TextView
   * parameters, sit side by side, so swapping any of them would still compile but bind the wrong
   * view.
   */
  public ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button agreeButton, Button cancelButton, ImageView iconImage, ImageView logoImage,
      ImageView backIcon, ImageView closeIcon, FrameLayout actionPanel, LinearLayout actionBar,
      LinearLayout contentLayout, LinearLayout headerLayout, ConstraintLayout rootContainer, ListView itemList,
      RecyclerView infoRecyclerView, RecyclerView recyclerView, TextView footerText,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.actionBar = actionBar;
    this.rootContainer = rootContainer;
    this.itemList = itemList;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
