/*
 * Binds the badgeImage layout to typed fields for two image views, a button, a guideline and two
 * text views. The inflate overloads create the layout and pass its root to bind, which can also
 * wrap a root inflated elsewhere. bind fetches the six children by id in a fixed order and stops
 * at the first one absent. It then throws a NullPointerException naming that id, so a returned
 * holder always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

public final class BadgeImageBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * This image view is looked up under R.id.badgeIcon. The separate badgeImage field below is the
   * one read from R.id.badgeImage, so the two are easy to swap when editing the layout.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView imageView;

  @androidx.annotation.NonNull
  public final AppCompatButton button;

  /**
   * A Guideline is itself a View subclass, so it is fetched by id like the other children.
   */
  @androidx.annotation.NonNull
  public final Guideline guideline;

  @androidx.annotation.NonNull
  public final AppCompatImageView badgeImage;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  private BadgeImageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView imageView,
      @androidx.annotation.NonNull AppCompatButton button,
      @androidx.annotation.NonNull Guideline guideline,
      @androidx.annotation.NonNull AppCompatImageView badgeImage,
      @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.guideline = guideline;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BadgeImageBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // On the first null, the break leaves this block with id naming that view. For example, if
    // badgeButton is absent the message names the badgeButton entry, and the guideline, the second
    // image and both texts are never looked up.
    missingId: {
      id = R.id.badgeIcon;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.badgeButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.badgeGuideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Both texts use badge-prefixed ids, badgeTitleText and badgeSubtitleText, rather than ids
      // matching the field names.
      id = R.id.badgeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badgeSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type fails here
      // with a ClassCastException after all six lookups pass.
      return new BadgeImageBinding((ConstraintLayout) rootView, imageView, button, guideline,
          badgeImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static BadgeImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, and the caller is left to
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BadgeImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot is false so the returned view is the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.badgeImage, parent, false);
    if (attachToParent) {
      // The root is added by hand when asked, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
