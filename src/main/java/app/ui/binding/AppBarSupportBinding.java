/*
 * Binds a ConstraintLayout-rooted layout to typed references for its app bar, an image, a toolbar
 * and a RecyclerViewEmptySupport list. The inflate overloads produce the root View and pass it to
 * bind. bind resolves four child ids one after another and constructs the object only after all of
 * them are found. A missing child ends the sequence and raises a NullPointerException that names
 * that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.valvovel.losebellyfat.R;

public final class AppBarSupportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * The view with id supportRecyclerView must be a RecyclerViewEmptySupport. Otherwise the typed
     * assignment in bind fails with a ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    private AppBarSupportBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView imageView, @NonNull RecyclerViewEmptySupport recyclerView,
            @NonNull MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the result is a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching to it happens in the next step,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.appBarSupport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarSupportBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        // Lookups run in the order appBar, imageView, supportRecyclerView, toolbar. When more than
        // one is absent, only the earliest of these is reported.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.supportRecyclerView;
            RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Only reached after all four lookups succeed. The root itself must be a
            // ConstraintLayout for the cast to hold.
            return new AppBarSupportBinding((ConstraintLayout) rootView, appBar, imageView, recyclerView, toolbar);
        }
        // The id that failed is still held in id, and here it is converted to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
