/*
 * Binds the search layout, rooted at a NestedScrollView, to typed references to its icons, input
 * field, buttons, text views, result list and toggle layout. inflate builds the tree from
 * R.layout.search and passes its root to bind. bind looks up each child by id in a fixed order,
 * casts the root for scrollView, and calls the private constructor. A missing child stops bind
 * with a NullPointerException naming its id, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.savvyapps.togglebuttonlayout.ToggleButtonLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvovel.losebellyfat.R;

public final class SearchScreenBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final AppCompatImageView filterIcon;

    @NonNull
    public final TextView resultCount;

    /**
     * Same object as root: bind fills it by cast, not by id.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView resultsList;

    /**
     * If the view under R.id.toggleLayout is not a ToggleButtonLayout, bind's assignment throws
     * ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final ToggleButtonLayout toggleLayout;

    @NonNull
    public final AppCompatTextView helpText;

    /**
     * Only bind calls this, after all lookups succeed. searchIcon, clearIcon and filterIcon share
     * one type, so their argument order must match exactly.
     */
    private SearchScreenBinding(@NonNull NestedScrollView root,
            @NonNull AppCompatImageView searchIcon, @NonNull AppCompatButton submitButton,
            @NonNull EditText searchInput, @NonNull AppCompatImageView clearIcon,
            @NonNull TextView emptyText, @NonNull AppCompatImageView filterIcon,
            @NonNull TextView resultCount, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView resultsList, @NonNull ToggleButtonLayout toggleLayout,
            @NonNull AppCompatTextView helpText) {
        this.root = root;
        this.searchIcon = searchIcon;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.emptyText = emptyText;
        this.filterIcon = filterIcon;
        this.resultCount = resultCount;
        this.scrollView = scrollView;
        this.resultsList = resultsList;
        this.toggleLayout = toggleLayout;
        this.helpText = helpText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the scroll view root is returned. When attaching is requested,
        // addView does it and needs a non-null parent.
        View root = inflater.inflate(R.layout.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        // Each failed check breaks here with id still set. Lookups run in the written order, so if
        // clearIcon and helpText are both missing, clearIcon is the one named.
        missingId: {
            id = R.id.searchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.filterIcon;
            AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.resultCount;
            TextView resultCount = ViewBindings.findChildViewById(rootView, id);
            if (resultCount == null) {
                break missingId;
            }

            // If the root is not a NestedScrollView, this throws ClassCastException, but only
            // after the first seven lookups have succeeded.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.resultsList;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = R.id.toggleLayout;
            ToggleButtonLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
            if (toggleLayout == null) {
                break missingId;
            }

            id = R.id.helpText;
            AppCompatTextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }

            // rootView fills both root and scrollView.
            return new SearchScreenBinding((NestedScrollView) rootView, searchIcon, submitButton,
                searchInput, clearIcon, emptyText, filterIcon, resultCount, scrollView, resultsList,
                toggleLayout, helpText);
        }
        // The message ends with the resource entry name, for example ":id/resultsList" when that
        // is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
