/*
 * Holds typed references to the trophies layout's ConstraintLayout root and its four required
 * children. Both inflate overloads build the view tree and pass the root to bind, which looks up
 * each child by id. bind either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. The constructor is private, so bind
 * is the only way to get an instance, and no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

/**
 * Typed view references for the trophies layout, whose root is a ConstraintLayout.
 */
public final class ActivityTrophiesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityTrophiesBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout contentContainer, @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTrophiesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is neither attached nor given layout params by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrophiesBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so the layout's own root comes back for bind.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_trophies, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTrophiesBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so a failure can name it.
        int id;
        // A failed lookup breaks out of this labeled block. Success returns from inside it, so the
        // code after the block runs only when a view is missing.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityTrophiesBinding((ConstraintLayout) rootView, adContainer,
                contentContainer, recyclerView, toolbar);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
