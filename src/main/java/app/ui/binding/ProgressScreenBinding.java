/*
 * Binds the progress layout, rooted at a ConstraintLayout, to typed references to its buttons,
 * three floating action buttons, icon, segmented progress bar and text views. inflate builds the
 * tree from R.layout.progress and passes its root to bind. bind looks up each child by id in a
 * fixed order, casts the root for container, and calls the private constructor. The first missing
 * view makes bind throw a NullPointerException naming its id, so no field of a returned binding is
 * null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvovel.losebellyfat.views.SegmentedProgressBar.SegmentedProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ProgressScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    /**
     * Same object as root, filled by a cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The three floating action buttons share one type. bind must pass them as primary, secondary,
     * tertiary, because a swap compiles silently.
     */
    @NonNull
    public final FloatingActionButton fabPrimary;

    @NonNull
    public final FloatingActionButton fabSecondary;

    @NonNull
    public final FloatingActionButton fabTertiary;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * If R.id.progressBar resolves to a view that is not a SegmentedProgressBar, bind's assignment
     * throws ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final SegmentedProgressBar progressBar;

    /**
     * titleText and subtitleText are looked up under progressTitleText and progressSubtitleText,
     * not under ids matching their field names.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Parameter order matches field order. countText and timeText share type TextView with the
     * title fields, so order is the only thing keeping them apart.
     */
    private ProgressScreenBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton closeButton,
            @NonNull ConstraintLayout container, @NonNull FloatingActionButton fabPrimary,
            @NonNull FloatingActionButton fabSecondary,
            @NonNull FloatingActionButton fabTertiary, @NonNull AppCompatImageView icon,
            @NonNull SegmentedProgressBar progressBar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView countText,
            @NonNull TextView timeText, @NonNull AppCompatTextView footerText) {
        this.root = root;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.container = container;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so bind gets the layout root. addView attaches it only on
        // request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // A null lookup breaks here with id naming that view. Only the first absent view in the
        // written order is reported; for example, if fabSecondary and timeText are both missing,
        // it is fabSecondary.
        missingId: {
            id = R.id.backButton;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this throws ClassCastException after the back
            // and close buttons have been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fabPrimary;
            FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
            if (fabPrimary == null) {
                break missingId;
            }

            id = R.id.fabSecondary;
            FloatingActionButton fabSecondary = ViewBindings.findChildViewById(rootView, id);
            if (fabSecondary == null) {
                break missingId;
            }

            id = R.id.fabTertiary;
            FloatingActionButton fabTertiary = ViewBindings.findChildViewById(rootView, id);
            if (fabTertiary == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            SegmentedProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.progressSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // rootView fills both root and container.
            return new ProgressScreenBinding((ConstraintLayout) rootView, backButton, closeButton,
                container, fabPrimary, fabSecondary, fabTertiary, icon, progressBar, titleText,
                subtitleText, countText, timeText, footerText);
        }
        // The message ends with the resource entry, for example ":id/footerText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
