/*
 * Binds the fabGallery layout: an app bar, a toolbar, two floating action buttons and four image
 * views. inflate creates the layout and passes its root to bind, which can also be used directly
 * on an existing root. bind tries the eight ids in a fixed order and leaves at the first missing
 * one, throwing a NullPointerException with that id's resource name. Only when all are found does
 * it cast the root to ConstraintLayout and return the holder, whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.valvovel.losebellyfat.R;

public final class FabGalleryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppBarLayout appBar;

  /**
   * The ids primaryFab and secondaryFab are also read by FabPairBinding. Lookups are made under
   * the given root, so the same ids in another layout do not interfere.
   */
  @androidx.annotation.NonNull
  public final FloatingActionButton primaryFab;

  @androidx.annotation.NonNull
  public final FloatingActionButton secondaryFab;

  /**
   * The first two images use ids named after their fields. The third and fourth borrow the icon
   * ids, as the comment in bind notes.
   */
  @androidx.annotation.NonNull
  public final ImageView firstImage;

  @androidx.annotation.NonNull
  public final ImageView secondImage;

  @androidx.annotation.NonNull
  public final ImageView thirdImage;

  @androidx.annotation.NonNull
  public final ImageView fourthImage;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  private FabGalleryBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppBarLayout appBar,
      @androidx.annotation.NonNull FloatingActionButton primaryFab,
      @androidx.annotation.NonNull FloatingActionButton secondaryFab,
      @androidx.annotation.NonNull ImageView firstImage, @androidx.annotation.NonNull ImageView secondImage,
      @androidx.annotation.NonNull ImageView thirdImage,
      @androidx.annotation.NonNull ImageView fourthImage,
      @androidx.annotation.NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FabGalleryBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // The order of checks decides what is reported. With both secondImage and the toolbar absent,
    // the break happens at secondImage and the message names only that id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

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

      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // thirdImage and fourthImage are looked up under R.id.leftIcon and R.id.rightIcon, so
      // the layout must carry those ids on the third and fourth images.
      id = R.id.leftIcon;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout that lacks it is only reported as such once all
      // seven earlier views are present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws a ClassCastException
      // otherwise, after every lookup has passed.
      return new FabGalleryBinding((ConstraintLayout) rootView, appBar, primaryFab, secondaryFab,
          firstImage, secondImage, thirdImage, fourthImage, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @androidx.annotation.NonNull
  public static FabGalleryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no parent-generated layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FabGalleryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Keeping attachToRoot false makes inflate return
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.fabGallery, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so passing true here needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
