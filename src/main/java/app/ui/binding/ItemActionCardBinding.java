/*
 * Wraps an existing CardView and exposes its action button, icon and two text views. It offers
 * bind but no inflate, so it only works on a view already in a hierarchy, as when
 * ActivityCollapsingBinding passes it the view found under item_action_card. bind checks four ids
 * in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ItemActionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from action_card_button; every id read here carries the action_card_ prefix.
   */
  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ItemActionCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonAction, @NonNull AppCompatImageView icon,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.icon = icon;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break leaves id on the failed lookup, so the exception names that view and the rest are
    // skipped.
    missingId: {
      id = R.id.action_card_button;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.action_card_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_card_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.action_card_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a CardView; another type throws ClassCastException here, after all four
      // lookups pass.
      return new ItemActionCardBinding((CardView) rootView, buttonAction, icon, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
