/*
 * Binds a ConstraintLayout-rooted screen to typed fields: a collapsing app bar, a coordinator, a
 * text input and its layout, two buttons, six image views, a RecyclerViewEmptySupport list, a
 * toolbar and a title. The inflate overloads create the root View and pass it to bind. bind checks
 * sixteen child ids in a fixed order and constructs the object only if all of them are found.
 * contentLayout is never looked up: it is the root view itself, so root and contentLayout refer to
 * the same object. The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.views.RecyclerViewEmptySupport;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.valvovel.losebellyfat.R;

public final class CollapsingToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final MaterialButton materialButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Same object as root, because bind assigns the cast root view here instead of finding a
     * child. Changing this view's children or params therefore changes the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextInputEditText inputText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    /**
     * Bound from the id imageView rather than from a collapsing-prefixed id like its sibling
     * images.
     */
    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatImageView imageFive;

    /**
     * The view with id collapsingRecyclerView must be a RecyclerViewEmptySupport, or the typed
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RecyclerViewEmptySupport recyclerView;

    /**
     * Typed as ImageView, unlike the other five images, which are AppCompatImageView, so any
     * ImageView subclass with this id is accepted.
     */
    @NonNull
    public final ImageView imageSix;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * In this parameter order imageOne comes before actionButton, and contentLayout follows
     * collapsingToolbar, which does not match the field declaration order. The constructor call in
     * bind must pass arguments in exactly this order.
     */
    private CollapsingToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView imageOne, @NonNull AppCompatButton actionButton,
            @NonNull MaterialButton materialButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator,
            @NonNull TextInputEditText inputText, @NonNull TextInputLayout inputLayout,
            @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatImageView imageFour, @NonNull AppCompatImageView imageFive,
            @NonNull RecyclerViewEmptySupport recyclerView, @NonNull ImageView imageSix,
            @NonNull MaterialToolbar toolbar, @NonNull TextView titleText) {
        this.root = rootView;
        this.appBar = appBar;
        this.imageOne = imageOne;
        this.actionButton = actionButton;
        this.materialButton = materialButton;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.recyclerView = recyclerView;
        this.imageSix = imageSix;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout params. Attaching happens on the next
        // lines, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.collapsingToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsingToolbarBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        // The order runs appBar, collapsingImageOne, actionButton, materialButton,
        // collapsingToolbar, coordinator, inputText, inputLayout, collapsingImageTwo, imageView,
        // collapsingImageFour, collapsingImageFive, collapsingRecyclerView, collapsingImageSix,
        // toolbar, titleText. For example, if both collapsingToolbar and titleText are missing,
        // only collapsingToolbar is named.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsingImageOne;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.actionButton;
            AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.materialButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // No lookup happens here; the root is cast directly. A root that is not a
            // ConstraintLayout therefore throws a ClassCastException at this point, before the
            // coordinator check, instead of the missing-view exception.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.inputText;
            TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.collapsingImageTwo;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            // The third image is found through the id imageView, the same id name that
            // AppBarSupportBinding binds as its imageView.
            id = R.id.imageView;
            AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.collapsingImageFour;
            AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.collapsingImageFive;
            AppCompatImageView imageFive = ViewBindings.findChildViewById(rootView, id);
            if (imageFive == null) {
                break missingId;
            }

            id = R.id.collapsingRecyclerView;
            RecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.collapsingImageSix;
            ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
            if (imageSix == null) {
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

            // Casts rootView a second time for root, and contentLayout already holds the same
            // reference. Reaching this line means all sixteen lookups succeeded.
            return new CollapsingToolbarBinding((ConstraintLayout) rootView, appBar, imageOne,
                    actionButton, materialButton, collapsingToolbar, contentLayout, coordinator,
                    inputText, inputLayout, imageTwo, imageThree, imageFour, imageFive, recyclerView,
                    imageSix, toolbar, titleText);
        }
        // id still holds whichever of the sixteen ids failed, and that id is converted to its
        // resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
