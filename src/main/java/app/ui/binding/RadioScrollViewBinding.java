/*
 * Binds a layout rooted at a ScrollView that holds a RadioGroup with id radioGroup. The inflate
 * overloads produce the view and pass it to bind. bind performs the single lookup and either
 * returns the binding or throws a NullPointerException naming radioGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

public final class RadioScrollViewBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final RadioGroup radioGroup;

    private RadioScrollViewBinding(@NonNull ScrollView rootView, @NonNull RadioGroup radioGroup) {
        this.root = rootView;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static RadioScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the result is a detached ScrollView root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioScrollViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params. Attaching
        // is left to the next step, when attachToParent is true.
        View root = inflater.inflate(R.layout.radioScroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioScrollViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // rootView itself must be a ScrollView for the cast, while the RadioGroup is found
            // beneath it.
            return new RadioScrollViewBinding((ScrollView) rootView, radioGroup);
        }
        // id is only ever set to radioGroup in this method, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
