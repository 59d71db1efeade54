/*
 * Wraps an existing ConstraintLayout footer and exposes its button, icon, spacer and text. It is
 * built only through bind, with no inflate, as ActivityCollapsingBinding does with the view under
 * item_footer. bind checks four ids in order, throws on the first missing one, and takes the
 * container directly from the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFooter;

  /**
   * The root itself, identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Space space;

  /**
   * Filled from the txtDescription id, the same id name FragmentDetailBinding uses, read here only
   * below this footer's root.
   */
  @NonNull
  public final TextView textView;

  private ItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFooter, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull Space space, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonFooter = buttonFooter;
    this.container = container;
    this.icon = icon;
    this.space = space;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.button_footer;
      MaterialButton buttonFooter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFooter == null) {
        break missingId;
      }

      // Cast between lookups with no check; a root that is not a ConstraintLayout throws
      // ClassCastException after button_footer was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.footer_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A Space is a View, so it is located like any other child and its absence fails binding
      // too.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemFooterBinding((ConstraintLayout) rootView, buttonFooter, container, icon,
          space, textView);
    }
    // Reached only by a break; the name of the id that failed is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
