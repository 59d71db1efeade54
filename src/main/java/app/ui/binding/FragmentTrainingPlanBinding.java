/*
 * Gives typed access to the training plan screen's children: a back button and a start button, a
 * content layout, a progress bar, a container, the plan view and two title texts. There is no
 * inflate here, so the caller inflates the layout and passes its root to bind. bind checks every
 * child before the private constructor stores it. After that the instance only hands out
 * references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.views.TraininPlanView.TrainingPlanView;

import com.valvovel.losebellyfat.R;

/**
 * Required child views of the training plan screen, whose root is a NestedScrollView rather than a
 * ConstraintLayout. It is constructed only after bind finds all eight, so no field is null.
 */
public final class FragmentTrainingPlanBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container without a cast.
   */
  @androidx.annotation.NonNull
  private final NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageButton backButton;

  @androidx.annotation.NonNull
  public final AppCompatButton startButton;

  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final FrameLayout container;

  /**
   * Holds the app's own TrainingPlanView type, which bind requires under the planView id.
   */
  @androidx.annotation.NonNull
  public final TrainingPlanView planView;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  /**
   * Takes the eight children in the same order bind looks them up. bind is its only caller.
   */
  private FragmentTrainingPlanBinding(@androidx.annotation.NonNull NestedScrollView rootView,
      @androidx.annotation.NonNull AppCompatImageButton backButton,
      @androidx.annotation.NonNull AppCompatButton startButton,
      @androidx.annotation.NonNull ConstraintLayout contentLayout,
      @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull FrameLayout container,
      @androidx.annotation.NonNull TrainingPlanView planView, @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.startButton = startButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.container = container;
    this.planView = planView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @androidx.annotation.NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child of rootView by id. rootView must be a NestedScrollView, or the
   * cast at the return throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public static FragmentTrainingPlanBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, so code after it runs only for a missing view. On
    // success the method returns from inside.
    missingId: {
      // Order matters only for reporting: the first absent view here is the one named in the
      // exception.
      id = R.id.backButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // contentLayout is a nested ConstraintLayout found by id, not the root.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // A missing progressBar is reported only if both buttons and contentLayout were found first.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.planView;
      // The assignment casts implicitly, so a view under this id that is not a TrainingPlanView
      // throws ClassCastException rather than breaking out of the block.
      TrainingPlanView planView = ViewBindings.findChildViewById(rootView, id);
      if (planView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // All eight lookups passed. The NestedScrollView cast is the last step that can fail.
      return new FragmentTrainingPlanBinding((NestedScrollView) rootView, backButton, startButton,
          contentLayout, progressBar, container, planView, titleText, subtitleText);
    }
    // id holds the failed lookup, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only subtitleText is missing, the message names its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
