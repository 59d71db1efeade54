/*
 * Binds the pager layout, rooted at a CoordinatorLayout, to references to its back image, title
 * text and ViewPager. inflate builds the tree from R.layout.pager and passes its root to bind.
 * bind looks up each child by id and then constructs the binding. Any missing child stops bind
 * with a NullPointerException naming its id, so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class PagerScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppCompatImageView backImage;

    /**
     * Same object as root: bind fills it by casting rootView.
     */
    @NonNull
    public final CoordinatorLayout container;

    /**
     * Looked up under R.id.pagerTitleText, not R.id.titleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager pager;

    private PagerScreenBinding(@NonNull CoordinatorLayout root,
            @NonNull AppCompatImageView backImage, @NonNull CoordinatorLayout container,
            @NonNull TextView titleText, @NonNull ViewPager pager) {
        this.root = root;
        this.backImage = backImage;
        this.container = container;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the root is returned. A true attachToParent then adds it
        // by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Checks run backImage, title, pager. The first absent one breaks out with its id kept for
        // the message.
        missingId: {
            id = R.id.backImage;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            // If the root is not a CoordinatorLayout, this throws ClassCastException, after
            // backImage has been found.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.pagerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // rootView fills both root and container.
            return new PagerScreenBinding((CoordinatorLayout) rootView, backImage, container,
                titleText, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
