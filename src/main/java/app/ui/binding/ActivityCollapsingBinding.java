/*
 * Holds typed references to the views of the activity_collapsing layout, built either from a fresh
 * inflation or from an existing root. Both inflate overloads create the view tree and pass it to
 * bind, which looks up each child by id, wraps the four sections under item_button_card,
 * item_action_card, item_image_card and item_footer in their own binding classes, and throws on
 * the first required view it cannot find. The app bar, collapsing toolbar, toolbar and nested
 * bindings are required; the card found under content_frame and the image view may be null. Every
 * field is set once in the private constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ActivityCollapsingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when no view with the content_frame id exists below the root, so callers must check it
   * before use.
   */
  @Nullable
  public final MaterialCardView cvRoot;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * Exposed as a whole binding, so the card's inner views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final ItemButtonCardBinding itemButtonCard;

  @NonNull
  public final ItemActionCardBinding itemActionCard;

  @NonNull
  public final ItemImageCardBinding itemImageCard;

  @NonNull
  public final ItemFooterBinding itemFooter;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsing;

  /**
   * The same object that getRoot returns, stored under a second name.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  /**
   * Null when the layout has no imageView id, as with cvRoot; bind does not fail on it.
   */
  @Nullable
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityCollapsingBinding(@NonNull CoordinatorLayout rootView,
      @Nullable MaterialCardView cvRoot, @NonNull AppBarLayout appbarLayout,
      @NonNull ItemButtonCardBinding itemButtonCard, @NonNull ItemActionCardBinding itemActionCard,
      @NonNull ItemImageCardBinding itemImageCard, @NonNull ItemFooterBinding itemFooter,
      @NonNull CollapsingToolbarLayout toolbarCollapsing, @NonNull CoordinatorLayout mainLayout,
      @Nullable AppCompatImageView imageView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.appbarLayout = appbarLayout;
    this.itemButtonCard = itemButtonCard;
    this.itemActionCard = itemActionCard;
    this.itemImageCard = itemImageCard;
    this.itemFooter = itemFooter;
    this.toolbarCollapsing = toolbarCollapsing;
    this.mainLayout = mainLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollapsingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name;
    // the card and the image are optional in this layout.
    int id;
    // Any failed lookup breaks out of this block with id still holding the value that failed, so
    // the message names that view and no later lookups run.
    missingId: {
      // Read without a null check and before any required view, so its absence never aborts
      // binding.
      MaterialCardView cvRoot = ViewBindings.findChildViewById(rootView, R.id.content_frame);

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.item_button_card;
      View itemButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonCard == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the card and throws its own missing-view
      // error, naming one of that card's ids, before any later view here is checked.
      ItemButtonCardBinding binditemButtonCard = ItemButtonCardBinding.bind(itemButtonCard);

      id = R.id.item_action_card;
      View itemActionCard = ViewBindings.findChildViewById(rootView, id);
      if (itemActionCard == null) {
        break missingId;
      }
      ItemActionCardBinding binditemActionCard = ItemActionCardBinding.bind(itemActionCard);

      id = R.id.item_image_card;
      View itemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCard == null) {
        break missingId;
      }
      ItemImageCardBinding binditemImageCard = ItemImageCardBinding.bind(itemImageCard);

      id = R.id.item_footer;
      View itemFooter = ViewBindings.findChildViewById(rootView, id);
      if (itemFooter == null) {
        break missingId;
      }
      ItemFooterBinding binditemFooter = ItemFooterBinding.bind(itemFooter);

      id = R.id.toolbar_collapsing;
      CollapsingToolbarLayout toolbarCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsing == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup; a root that is not a CoordinatorLayout
      // makes this cast throw ClassCastException.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCollapsingBinding((CoordinatorLayout) rootView, cvRoot, appbarLayout,
          binditemButtonCard, binditemActionCard, binditemImageCard, binditemFooter,
          toolbarCollapsing, mainLayout, imageView, toolbar);
    }
    // getResourceName turns the failed id into its full package:type/entry form, so a missing
    // toolbar gives a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
