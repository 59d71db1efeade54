/*
 * Needs one child, hintContainerWidget, under a NestedScrollView root. bind checks for it and then
 * wraps both, and the private constructor leaves bind as the only way to build one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

/**
 * Binds the results tab (layout fragment_results); bind only, the fragment inflates the layout.
 */
public final class FragmentResultsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final FrameLayout hintContainerWidget;

    private FragmentResultsBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout hintContainerWidget) {
        this.root = rootView;
        this.hintContainerWidget = hintContainerWidget;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentResultsBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labeled block: the check throws at once.
        int id = R.id.hintContainerWidget;
        FrameLayout hintContainerWidget = ViewBindings.findChildViewById(rootView, id);
        if (hintContainerWidget == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a NestedScrollView, even when the
        // child was found.
        return new FragmentResultsBinding((NestedScrollView) rootView, hintContainerWidget);
    }
}
