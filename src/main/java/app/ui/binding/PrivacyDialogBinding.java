/*
 * Declares the binding holder for a privacy dialog: its views are final fields, and three bindable
 * strings hold the title, subtitle and action label. Besides plain views it keeps three nested
 * bindings, CheckBoxTextBinding, DialogButtonsBinding and WebPrivacyBinding, whose own fields give
 * access to the check box row, the button bar and the web layout. Subclasses supply everything
 * through the constructor and must implement the three abstract setters for the strings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final CheckBoxTextBinding checkBoxBinding;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox noticeCheckBox;

  @NonNull
  public final DialogButtonsBinding buttonsBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView actionButtonText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView linkView;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebPrivacyBinding webPrivacyBinding;

  @Bindable
  public String actionText;

  @Bindable
  public String subtitleText;

  @Bindable
  public String titleText;

  /**
   * Parameters are positional and several share a type, with three FrameLayouts, four ImageViews
   * and many TextViews side by side, so a subclass must pass them in exactly this order.
   */
  public PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, Button confirm, CheckBox notice, ConstraintLayout bottomLayout,
      FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame, ImageView closeIcon,
      ImageView iconImage, ImageView logoImage, ImageView extraImage, WebPrivacyBinding webPrivacy,
      DialogButtonsBinding buttons, CheckBoxTextBinding checkBoxText, LinearLayout actionBar,
      LinearLayout contentLayout, LinearLayout footerLayout, ConstraintLayout rootLayout,
      RecyclerView recyclerView, TextView actionButtonText, TextView footerText, TextView firstExtraText,
      TextView linkView, TextView secondExtraText, TextView noticeLabel, TextView thirdExtraText,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    // Some parameter names differ from their fields: notice becomes noticeCheckBox, noticeLabel
    // becomes noticeView, and subtitle and title become subtitleView and titleView.
    this.checkBoxBinding = checkBoxText;
    this.agreeCheckBox = checkBox;
    this.actionBar = actionBar;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirm;
    this.contentLayout = contentLayout;
    this.noticeCheckBox = notice;
    this.buttonsBinding = buttons;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.closeIcon = closeIcon;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.actionButtonText = actionButtonText;
    this.footerText = footerText;
    this.linkView = linkView;
    this.noticeView = noticeLabel;
    this.subtitleView = subtitle;
    this.titleView = title;
    this.webPrivacyBinding = webPrivacy;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setActionLabel(@Nullable String actionLabel);
}
