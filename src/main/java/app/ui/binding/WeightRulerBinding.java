/*
 * Binds a layout of a guideline, an image, a RulerView, a toggle layout and three text views to
 * final fields. bind reads them by id in declaration order, breaks out at the first id it cannot
 * find and throws a NullPointerException naming it. When all seven are present, it casts the root
 * to ConstraintLayout and returns the holder. Instances come only from bind, on a root the caller
 * inflated.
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

public final class WeightRulerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final Guideline guideline;

  /**
   * The image view is read from R.id.weightImageView, and the ruler from R.id.weightRulerView.
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView imageView;

  @androidx.annotation.NonNull
  public final RulerView ruler;

  @androidx.annotation.NonNull
  public final ToggleButtonLayout toggleLayout;

  /**
   * The caption uses the plain id captionText, while the value and unit texts use weightValueText
   * and weightUnitText.
   */
  @androidx.annotation.NonNull
  public final TextView captionText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  @androidx.annotation.NonNull
  public final TextView unitText;

  private WeightRulerBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull Guideline guideline,
      @androidx.annotation.NonNull AppCompatImageView imageView, @androidx.annotation.NonNull RulerView ruler,
      @androidx.annotation.NonNull ToggleButtonLayout toggleLayout,
      @androidx.annotation.NonNull TextView captionText, @androidx.annotation.NonNull TextView valueText,
      @androidx.annotation.NonNull TextView unitText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.ruler = ruler;
    this.toggleLayout = toggleLayout;
    this.captionText = captionText;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WeightRulerBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // Because the guideline is checked first, a layout lacking it is reported as missing the
    // guideline, even if every weight-prefixed view is also absent.
    missingId: {
      // R.id.guideline is the one id shared with RulerGuidelineBinding. A layout that has it but
      // none of the weight ids still fails here at weightImageView.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.weightImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.weightRulerView;
      RulerView ruler = ViewBindings.findChildViewById(rootView, id);
      if (ruler == null) {
        break missingId;
      }

      // The toggle is read from R.id.weightToggle and must be a ToggleButtonLayout, or the
      // assignment throws a ClassCastException.
      id = R.id.weightToggle;
      ToggleButtonLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.weightValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.weightUnitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws a ClassCastException
      // once all lookups have passed.
      return new WeightRulerBinding((ConstraintLayout) rootView, guideline, imageView, ruler,
          toggleLayout, captionText, valueText, unitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
