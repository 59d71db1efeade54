/*
 * Inflates the workout selection layout with no parent and keeps its root plus the toolbar and
 * recyclerView children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.valvovel.losebellyfat.R;

/** Typed view references for the activity_workout_selection layout. */
public final class ActivityWorkoutSelectionBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityWorkoutSelectionBinding(@NonNull View root) {
        this.root = root;
        // Plain findViewById, which also checks the root itself. Unlike bind in the other
        // bindings, nothing here checks for a missing view.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ActivityWorkoutSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is never cast, so any root view type is accepted.
        return new ActivityWorkoutSelectionBinding(inflater.inflate(R.layout.activity_workout_selection, null, false));
    }
}
