/*
 * Binds a layout of a guideline, an image, a RulerView, a toggle layout and three text views to
 * final fields. bind looks each up by id under the given root in declaration order and stops at
 * the first one absent, throwing a NullPointerException with its resource name. Otherwise it casts
 * the root to ConstraintLayout and returns the holder. WeightRulerBinding has the same field types
 * but reads different ids for all except the guideline, so each class only fits its own layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.views.RulerView;
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import com.valvovel.losebellyfat.R;

public final class RulerGuidelineBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Guideline guideline;

  /**
   * The image view is read from R.id.rulerImageView, and the ruler from R.id.rulerView.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView imageView;

  @androidx.annotation.NonNull
  public final RulerView ruler;

  @androidx.annotation.NonNull
  public final ToggleButtonLayout toggleLayout;

  /**
   * labelText, valueText and unitText come from the plain ids labelText, valueText and unitText,
   * unlike the weight-prefixed value and unit ids in WeightRulerBinding.
   */
  @androidx.annotation.NonNull
  public final TextView labelText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  @androidx.annotation.NonNull
  public final TextView unitText;

  private RulerGuidelineBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Guideline guideline,
      @androidx.annotation.NonNull AppCompatImageView imageView, @androidx.annotation.NonNull RulerView ruler,
      @androidx.annotation.NonNull ToggleButtonLayout toggleLayout, @androidx.annotation.NonNull TextView labelText,
      @androidx.annotation.NonNull TextView valueText, @androidx.annotation.NonNull TextView unitText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.ruler = ruler;
    this.toggleLayout = toggleLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RulerGuidelineBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // With the ruler view missing, the block is left at R.id.rulerView. By then the guideline and
    // image have been found, but the toggle and the three texts are never checked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rulerImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rulerView;
      RulerView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      // The toggle layout is read from R.id.rulerToggle; it must be a ToggleButtonLayout, or the
      // assignment throws a ClassCastException.
      id = R.id.rulerToggle;
      ToggleButtonLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException for any other
      // root type.
      return new RulerGuidelineBinding((ConstraintLayout) rootView, guideline, imageView, ruler,
          toggleLayout, labelText, valueText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
