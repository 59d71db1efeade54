/*
 * Binds an inflated routine settings sheet whose root is a LinearLayout. It holds two value texts
 * and four step buttons: a small and a large decrement and increment. bind is the only way in. It
 * resolves the six children in order and either builds the binding or throws NullPointerException
 * for the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

/** Views of bottom_sheet_settings_workout_routine: laps and rest with their -/+ buttons. */
public final class BottomSheetSettingsWorkoutRoutineBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot hands it back without a cast.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView textLaps;

  @androidx.annotation.NonNull
  public final TextView textRest;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonDecrementSmall;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonIncrementSmall;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonDecrementLarge;

  @androidx.annotation.NonNull
  public final AppCompatButton buttonIncrementLarge;

  private BottomSheetSettingsWorkoutRoutineBinding(LinearLayout rootView, TextView textLaps, TextView textRest, AppCompatButton buttonDecrementSmall, AppCompatButton buttonIncrementSmall, AppCompatButton buttonDecrementLarge, AppCompatButton buttonIncrementLarge) {
    this.rootView = rootView;
    this.textLaps = textLaps;
    this.textRest = textRest;
    this.buttonDecrementSmall = buttonDecrementSmall;
    this.buttonIncrementSmall = buttonIncrementSmall;
    this.buttonDecrementLarge = buttonDecrementLarge;
    this.buttonIncrementLarge = buttonIncrementLarge;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BottomSheetSettingsWorkoutRoutineBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the last id tried. At the throw below, it is the one that was missing.
    int id;
    // Each null lookup breaks out of this block and skips the return, so only a missing child
    // reaches the throw.
    missingId: {
      id = R.id.textLaps;
      TextView textLaps = ViewBindings.findChildViewById(rootView, id);
      if (textLaps == null) {
        break missingId;
      }

      id = R.id.textRest;
      TextView textRest = ViewBindings.findChildViewById(rootView, id);
      if (textRest == null) {
        break missingId;
      }

      // Buttons are checked small before large, decrement before increment. If both small buttons
      // are missing, buttonDecrementSmall is the one reported.
      id = R.id.buttonDecrementSmall;
      AppCompatButton buttonDecrementSmall = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrementSmall == null) {
        break missingId;
      }

      id = R.id.buttonIncrementSmall;
      AppCompatButton buttonIncrementSmall = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrementSmall == null) {
        break missingId;
      }

      id = R.id.buttonDecrementLarge;
      AppCompatButton buttonDecrementLarge = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrementLarge == null) {
        break missingId;
      }

      id = R.id.buttonIncrementLarge;
      AppCompatButton buttonIncrementLarge = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrementLarge == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout. It is checked only
      // after all six children are found.
      return new BottomSheetSettingsWorkoutRoutineBinding((LinearLayout) rootView, textLaps, textRest, buttonDecrementSmall, buttonIncrementSmall, buttonDecrementLarge, buttonIncrementLarge);
    }
    // The message carries the full resource name from getResourceName, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
