/*
 * Holds typed references to the views of the fragment_progress layout: a ConstraintLayout root
 * with a scroll view, two inner ConstraintLayouts, a linear progress indicator, two images, two
 * texts and close, positive and negative buttons. The inflate overloads build the view tree and
 * pass it to bind, which looks up each of the eleven children by id in a fixed order. The first
 * one missing aborts with an exception naming it. A returned binding therefore has all fields
 * non-null. Nothing is changed after the private constructor assigns the fields.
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
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by id, distinct from the root of the same type; every field
   * here comes from a lookup, none from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * A second inner ConstraintLayout, also found by id, separate from contentLayout.
   */
  @NonNull
  public final ConstraintLayout progressBase;

  @NonNull
  public final AppCompatImageView progressImage;

  @NonNull
  public final ImageView progressLogo;

  /**
   * A Material linear indicator; only the reference is captured here, and its progress value is
   * left as the layout defines it.
   */
  @NonNull
  public final LinearProgressIndicator progressView;

  /**
   * A NestedScrollView, so its lookup fails if the layout uses a plain ScrollView under
   * scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Named after the text_view5 id and looked up by it; nothing here tells the two text fields
   * apart beyond their ids.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  private FragmentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull ConstraintLayout progressBase, @NonNull AppCompatImageView progressImage,
      @NonNull ImageView progressLogo, @NonNull LinearProgressIndicator progressView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.progressBase = progressBase;
    this.progressImage = progressImage;
    this.progressLogo = progressLogo;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns it rather than the parent; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out with id still holding the id that failed, which the code after
    // the block turns into a resource name.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.progress_base;
      ConstraintLayout progressBase = ViewBindings.findChildViewById(rootView, id);
      if (progressBase == null) {
        break missingId;
      }

      id = R.id.progress_image;
      AppCompatImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_logo;
      ImageView progressLogo = ViewBindings.findChildViewById(rootView, id);
      if (progressLogo == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearProgressIndicator progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The root is cast only when the binding is built, so a non-ConstraintLayout root throws
      // ClassCastException after all lookups succeed.
      return new FragmentProgressBinding((ConstraintLayout) rootView, contentLayout, closeButton,
          negativeButton, positiveButton, progressBase, progressImage, progressLogo, progressView,
          scrollView, textView5, textView6);
    }
    // Runs only after a break; the full resource name of the missing id ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
