/*
 * Holds the views of an exercise overview list sheet, found once at bind time with findViewById on
 * the given root. There is no inflate method, so callers inflate the layout themselves.
 */
package com.valvovel.losebellyfat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvovel.losebellyfat.R;

/** Typed view references for the bottom_sheet_exercise_overview_list layout. */
public final class BottomSheetExerciseOverviewListBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View btnNext;
    @NonNull
    public final View btnPrevious;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final ImageView ivInstruction;

    private BottomSheetExerciseOverviewListBinding(@NonNull View root) {
        this.root = root;
        // No lookup is checked: an id that is absent from the layout leaves its field null, and
        // the error appears only where that field is first used.
        this.btnNext = root.findViewById(R.id.btnNext);
        this.btnPrevious = root.findViewById(R.id.btnPrevious);
        this.adContainer = root.findViewById(R.id.adContainer);
        this.tvName = root.findViewById(R.id.tvName);
        this.tvDescription = root.findViewById(R.id.tvDescription);
        this.tvCount = root.findViewById(R.id.tvCount);
        this.ivInstruction = root.findViewById(R.id.ivInstruction);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetExerciseOverviewListBinding bind(@NonNull View root) {
        // Accepts any View as the root and makes no cast.
        return new BottomSheetExerciseOverviewListBinding(root);
    }
}
