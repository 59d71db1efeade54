/*
 * Holds typed references to the views of the fragment_detail layout: a ConstraintLayout root
 * containing a coordinator with a collapsing app bar and toolbar, four image views, three buttons,
 * three text views and a RecyclerView. The inflate overloads build the tree and hand it to bind;
 * bind can also wrap a root the caller already has. bind checks sixteen ids in a fixed order and
 * throws on the first one not found, so a returned binding has every field non-null. All fields
 * are final and set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * One of four image fields with separate ids; the others are coverImage, imageBG and
   * thumbnailImage, and each must be present for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Declared as an image button like buttonShare, while buttonAction is a text button; the
   * layout's elements must match these types.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatButton buttonAction;

  @NonNull
  public final AppCompatImageButton buttonShare;

  /**
   * Filled from the toolbar_collapsing id, so the field name and the id differ; a rename in the
   * layout must change the lookup in bind.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not a separate child: it is the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContent;

  /**
   * A coordinator nested inside the ConstraintLayout root, found by id, unlike the coordinator in
   * the activity layouts which is the root.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView imageBG;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain ImageView, unlike the other three images, so any ImageView subclass in the
   * layout fits it.
   */
  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private FragmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatButton buttonAction,
      @NonNull AppCompatImageButton buttonShare,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintLayoutContent,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView imageBG, @NonNull RecyclerView recyclerView,
      @NonNull ImageView thumbnailImage, @NonNull MaterialToolbar toolbar,
      @NonNull TextView txtDescription, @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.backgroundImage = backgroundImage;
    this.btnBack = btnBack;
    this.buttonAction = buttonAction;
    this.buttonShare = buttonShare;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintLayoutContent = constraintLayoutContent;
    this.contentCoordinator = contentCoordinator;
    this.coverImage = coverImage;
    this.imageBG = imageBG;
    this.recyclerView = recyclerView;
    this.thumbnailImage = thumbnailImage;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's root, not the parent;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every break leaves id at the value that just failed, so the error names the first missing
    // view and skips the rest.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.button_action;
      AppCompatButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast here rather than looked up; a root of another type throws
      // ClassCastException before contentCoordinator is checked.
      ConstraintLayout constraintLayoutContent = (ConstraintLayout) rootView;

      id = R.id.contentCoordinator;
      CoordinatorLayout contentCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imageBG;
      AppCompatImageView imageBG = ViewBindings.findChildViewById(rootView, id);
      if (imageBG == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The list is only located here; no adapter or layout manager is set on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both root references point to
      // the same object.
      return new FragmentDetailBinding((ConstraintLayout) rootView, appbarLayout, backgroundImage,
          btnBack, buttonAction, buttonShare, collapsingToolbar, constraintLayoutContent,
          contentCoordinator, coverImage, imageBG, recyclerView, thumbnailImage, toolbar,
          txtDescription, txtSubtitle, txtTitle);
    }
    // Only reachable through a break; the resource name of the failed id completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
