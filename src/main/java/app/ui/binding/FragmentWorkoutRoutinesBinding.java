/*
 * Binds an already inflated routines screen. bind finds the hint container and the list under a
 * ConstraintLayout root and stores them. If either is missing, it throws NullPointerException with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

/** Views of fragment_workout_routines: the hint card container above the workout list. */
public final class FragmentWorkoutRoutinesBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout hintContainer;

  @androidx.annotation.NonNull
  public final RecyclerView listView;

  private FragmentWorkoutRoutinesBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull FrameLayout hintContainer,
      @androidx.annotation.NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.hintContainer = hintContainer;
    this.listView = listView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentWorkoutRoutinesBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw can name the missing one.
    int id;
    // Breaking out skips the return, so only a missing child reaches the throw below.
    missingId: {
      id = R.id.hintContainer;
      FrameLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      // Checked second, so if both children are missing, hintContainer is the one reported.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentWorkoutRoutinesBinding((ConstraintLayout) rootView, hintContainer, listView);
    }
    // id still holds the lookup that failed, turned into its full resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
