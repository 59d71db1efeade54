/*
 * Binds an already inflated view whose root is a NestedScrollView to two FrameLayout children and
 * a CardView. bind resolves frameOne, frameTwo and card in that order and builds the object only
 * when all three exist. Otherwise it throws a NullPointerException that names the first missing
 * id. No inflate overload is offered, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

public final class NestedScrollCardBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final CardView card;

    private NestedScrollCardBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull CardView card) {
        this.root = rootView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.card = card;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NestedScrollCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        // With several children absent, only the earliest in the order frameOne, frameTwo, card is
        // named.
        missingId: {
            id = R.id.frameOne;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.frameTwo;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // The root itself must be a NestedScrollView. Any other root type throws a
            // ClassCastException here, after all three lookups have passed.
            return new NestedScrollCardBinding((NestedScrollView) rootView, frameOne, frameTwo,
                    card);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
