/*
 * Binds the list layout, rooted at a ConstraintLayout, to typed references to sixteen views.
 * inflate builds the tree from R.layout.list and passes its root to bind. bind looks up fifteen
 * children by id in a fixed order, casts the root itself for container, and hands everything to
 * the private constructor. The first missing view ends bind with a NullPointerException naming its
 * id, so a returned binding never holds null.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Same object as root, filled by a cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Found by id below the root, unlike container, which is the root itself.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * A ConstraintLayout Group. It is looked up and checked like any other view, so the layout
     * must declare it under R.id.group.
     */
    @NonNull
    public final Group group;

    /**
     * badgeImage, headerImage and avatarImage share one type, as do titleText, subtitleText and
     * captionText. Mixing their order in the constructor call would compile and bind the wrong
     * views.
     */
    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    /**
     * Parameter order differs from field declaration order; for example, headerImage comes third
     * here. bind's call must follow this list, not the fields.
     */
    private ListScreenBinding(
            @NonNull ConstraintLayout root, 
            @NonNull AppBarLayout appBar, 
            @NonNull AppCompatImageView headerImage,
            @NonNull AppCompatButton actionButton, @NonNull AppCompatImageButton menuButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ConstraintLayout container, @NonNull CoordinatorLayout coordinator,
            @NonNull Group group, 
            @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView avatarImage,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView logoImage, @NonNull MaterialToolbar toolbar, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView captionText) {
        this.root = root;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.actionButton = actionButton;
        this.menuButton = menuButton;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.coordinator = coordinator;
        this.group = group;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is always the layout root. addView then
        // attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Any null result breaks here with id set, skipping the return. Since the checks run in
        // the written order, if menuButton and logoImage are both missing, menuButton is the one
        // reported.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.headerImage;
            // If a view exists under this id but is not an AppCompatImageView, the assignment
            // throws ClassCastException rather than the NullPointerException used for missing
            // views.
            AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.menuButton;
            AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast sits between lookups. If the root is not a ConstraintLayout, it throws
            // ClassCastException only after appBar through collapsingToolbar have been found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // rootView fills both root and container. The order here matches the constructor, not
            // the field declarations.
            return new ListScreenBinding((ConstraintLayout) rootView, appBar, headerImage, actionButton,
                menuButton, collapsingToolbar, container, coordinator, group, badgeImage,
                avatarImage, recyclerView, logoImage, toolbar, titleText, subtitleText,
                captionText);
        }
        // The message carries the entry name, for example ending in ":id/captionText" when that
        // view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
