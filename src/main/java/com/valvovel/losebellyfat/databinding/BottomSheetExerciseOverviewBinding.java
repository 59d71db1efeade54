/*
 * Looks up the four child views of an exercise overview sheet once and holds them as typed fields,
 * with the root as a LinearLayout. bind either returns a complete binding or throws; it never
 * builds a half-filled one.
 */
package com.valvovel.losebellyfat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

/** Views of bottom_sheet_exercise_overview: name, image, description and the banner container. */
public final class BottomSheetExerciseOverviewBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout adContainer;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final TextView descriptionText;

  @androidx.annotation.NonNull
  public final ImageView instructionImage;

  private BottomSheetExerciseOverviewBinding(LinearLayout rootView, FrameLayout adContainer, TextView nameText, TextView descriptionText, ImageView instructionImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.instructionImage = instructionImage;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static BottomSheetExerciseOverviewBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below it,
    // skipping the constructor.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still names the missing view.
      // The lookups run in field order, so only the first absent view is reported.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.instructionImage;
      ImageView instructionImage = ViewBindings.findChildViewById(rootView, id);
      if (instructionImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type throws ClassCastException here
      // even when every child was found.
      return new BottomSheetExerciseOverviewBinding((LinearLayout) rootView, adContainer, nameText, descriptionText, instructionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
