/*
 * Binds the empty-list layout, rooted at a CoordinatorLayout, to typed references to its app bar,
 * action button, title text, list and toolbar. inflate builds the tree from R.layout.emptyList and
 * passes its root to bind. bind looks up each child by id before calling the private constructor.
 * bind throws at the first missing view, so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvovel.losebellyfat.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class EmptyListScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Looked up under R.id.emptyActionButton. Here emptyTitle and recyclerView also differ from
     * their ids, emptyTitleText and emptyRecyclerView, so check bind when renaming either side.
     */
    @NonNull
    public final AppCompatButton actionButton;

    /**
     * Same object as root: bind fills it by casting rootView, since lookups only search below the
     * root.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, and only after every lookup has succeeded.
     */
    private EmptyListScreenBinding(
            @NonNull CoordinatorLayout root, 
            @NonNull AppBarLayout appBar, 
            @NonNull AppCompatButton actionButton,
            @NonNull CoordinatorLayout coordinator, 
            @NonNull TextView emptyTitle,
            @NonNull RecyclerViewEmptySupport recyclerView, 
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.coordinator = coordinator;
        this.emptyTitle = emptyTitle;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyListScreenBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the inflated root is what gets bound.
        // When asked, addView attaches it, and a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.emptyList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // A failed check breaks here with id still set and jumps past the return to the throw.
        // Checks run appBar, action button, title, list, toolbar, so only the first absent view is
        // named.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.emptyActionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // If the root is not a CoordinatorLayout, this throws ClassCastException, after appBar
            // and the action button have been found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.emptyTitleText;
            TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = R.id.emptyRecyclerView;
            RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new EmptyListScreenBinding((CoordinatorLayout) rootView, appBar, actionButton,
                coordinator, emptyTitle, recyclerView, toolbar);
        }
        // For example, a layout lacking emptyTitleText yields a message ending in
        // ":id/emptyTitleText".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
