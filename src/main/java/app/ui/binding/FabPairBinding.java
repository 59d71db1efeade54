/*
 * Binds a layout holding two floating action buttons, two icons and a caption text. bind reads
 * them by id in the order the fields are declared and aborts at the first id not found with a
 * NullPointerException naming it. Otherwise it returns a holder over the root, which must be a
 * ConstraintLayout. bind is the only way to get an instance, so callers pass a root they inflated
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.valvovel.losebellyfat.R;

public final class FabPairBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FloatingActionButton primaryFab;

  @androidx.annotation.NonNull
  public final FloatingActionButton secondaryFab;

  /**
   * leftIcon and rightIcon use the same ids that FabGalleryBinding reads into plain ImageView
   * fields. Here they are typed AppCompatImageView, so a view of another type under these ids
   * fails at the assignment with a ClassCastException.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView leftIcon;

  @androidx.annotation.NonNull
  public final AppCompatImageView rightIcon;

  /**
   * The caption is looked up under R.id.fabCaptionText, not R.id.captionText, which
   * WeightRulerBinding reads for its own caption.
   */
  @androidx.annotation.NonNull
  public final TextView captionText;

  private FabPairBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FloatingActionButton primaryFab,
      @androidx.annotation.NonNull FloatingActionButton secondaryFab,
      @androidx.annotation.NonNull AppCompatImageView leftIcon,
      @androidx.annotation.NonNull AppCompatImageView rightIcon,
      @androidx.annotation.NonNull TextView captionText) {
    this.rootView = rootView;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.captionText = captionText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FabPairBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // If primaryFab is present but secondaryFab is not, id still holds R.id.secondaryFab when the
    // block is left, and the message names that entry. Neither icon nor the caption is looked up.
    missingId: {
      id = R.id.primaryFab;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = R.id.secondaryFab;
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.fabCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException if the layout root has
      // another type, even when all five children were found.
      return new FabPairBinding((ConstraintLayout) rootView, primaryFab, secondaryFab, leftIcon,
          rightIcon, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
