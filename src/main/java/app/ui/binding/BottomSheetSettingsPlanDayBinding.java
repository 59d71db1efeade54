/*
 * Wraps an already inflated plan-day settings sheet: bind hands the root to the private
 * constructor, which looks up the duration text and the two buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.valvovel.losebellyfat.R;

/** Typed view references for the bottom_sheet_settings_plan_day layout (rest time of a plan day). */
public final class BottomSheetSettingsPlanDayBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final TextView textViewDuration;
    @NonNull
    public final AppCompatButton buttonIncrement;
    @NonNull
    public final AppCompatButton buttonDecrement;

    private BottomSheetSettingsPlanDayBinding(@NonNull View root) {
        this.root = root;
        // Plain findViewById with no check. An absent id leaves the field null, and the root may
        // be any View type.
        this.textViewDuration = root.findViewById(R.id.textViewDuration);
        this.buttonIncrement = root.findViewById(R.id.buttonIncrement);
        this.buttonDecrement = root.findViewById(R.id.buttonDecrement);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetSettingsPlanDayBinding bind(@NonNull View root) {
        // No inflate here. The caller supplies a root it inflated itself.
        return new BottomSheetSettingsPlanDayBinding(root);
    }
}
