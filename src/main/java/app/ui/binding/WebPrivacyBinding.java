/*
 * Declares the binding holder whose one exposed view is a UserPrivacyWebLayout, set once through
 * the constructor; WebPrivacyBindingImpl finds that view and supplies it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivarex.gamesdkapp.innerweb.UserPrivacyWebLayout;

public abstract class WebPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final UserPrivacyWebLayout webLayout;

  public WebPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserPrivacyWebLayout web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webLayout = web;
  }
}
