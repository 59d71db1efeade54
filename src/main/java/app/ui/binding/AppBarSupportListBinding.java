/*
 * Wraps an app bar, toolbar, action button, empty-state text and list view under a
 * ConstraintLayout root. inflate, with or without a parent, ends in bind. bind can also wrap a
 * root that was inflated by other code. Every instance passes through bind's checks, because the
 * constructor is private and only stores the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.valvovel.losebellyfat.R;

/**
 * Required child views of an app bar, toolbar and list layout under a ConstraintLayout root. It is
 * built only after bind finds all five, so no field is null.
 */
public final class AppBarSupportListBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as ConstraintLayout, so callers need no cast.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final AppCompatButton actionButton;

  @androidx.annotation.NonNull
  public final TextView emptyText;

  /**
   * Looked up under the id supportListView rather than a name matching this field.
   */
  @androidx.annotation.NonNull
  public final RecyclerViewEmptySupport listView;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  private AppBarSupportListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appBar,
      @androidx.annotation.NonNull AppCompatButton actionButton,
      @androidx.annotation.NonNull TextView emptyText,
      @androidx.annotation.NonNull RecyclerViewEmptySupport listView,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first required child that is absent. A root that is not
   * a ConstraintLayout fails the cast instead.
   */
  @androidx.annotation.NonNull
  public static AppBarSupportListBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // The code after this block runs only when a lookup failed.
    missingId: {
      // The fixed order decides reporting: if both appBar and toolbar are missing, appBar is the
      // one named.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Here the list lookup uses supportListView. The recycler list binding uses recyclerListView
      // at this step.
      id = R.id.supportListView;
      RecyclerViewEmptySupport listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast throws ClassCastException if the root
      // is another type.
      return new AppBarSupportListBinding((ConstraintLayout) rootView, appBar, actionButton, emptyText,
          listView, toolbar);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static AppBarSupportListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AppBarSupportListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, which bind expects. parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.appBarSupport, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so on failure the root stays added to parent.
    return bind(root);
  }
}
