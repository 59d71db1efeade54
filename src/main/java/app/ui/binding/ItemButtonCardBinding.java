/*
 * Wraps an existing CardView and exposes its button, icon and two text views. It has bind but no
 * inflate, so it is applied to a view already in place, such as the one ActivityCollapsingBinding
 * finds under item_button_card. bind checks four ids in a fixed order and throws on the first one
 * missing.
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

public final class ItemButtonCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Read from button_card_button; all ids here use the button_card_ prefix.
   */
  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private ItemButtonCardBinding(@NonNull CardView rootView, @NonNull AppCompatButton buttonAction,
      @NonNull AppCompatImageView icon, @NonNull TextView textView,
      @NonNull TextView textView2) {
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
  public static ItemButtonCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each break keeps id at the failed value, so the message reports that view only.
    missingId: {
      id = R.id.button_card_button;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_card_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button_card_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.button_card_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting the root to CardView happens last, so a root of another type throws
      // ClassCastException even when every child was found.
      return new ItemButtonCardBinding((CardView) rootView, buttonAction, icon, textView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
