/*
 * Binds an already inflated summary card, rooted at a CardView, to typed fields for a line chart,
 * an image button, a button, a divider and seven text views. There is no inflate overload, so the
 * caller passes in the view. bind resolves eleven summary-prefixed and shared ids in a fixed order
 * and constructs the object only when none is missing. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import com.valvovel.losebellyfat.R;

public final class ChartSummaryBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatImageButton imageButton;

    /**
     * Plain View type, so whatever view carries the divider id in this layout is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final LineChart chart;

    /**
     * The parameters come in the order imageButton, button, chart, divider and then the texts, not
     * in the order the fields are declared. The constructor call in bind relies on this order, so
     * reordering one side means reordering the other.
     */
    private ChartSummaryBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageButton imageButton, @NonNull AppCompatButton button,
            @NonNull LineChart chart, @NonNull View divider, @NonNull TextView textOne,
            @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
            @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven) {
        this.root = rootView;
        this.imageButton = imageButton;
        this.button = button;
        this.chart = chart;
        this.divider = divider;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * Expects a view inflated elsewhere, because this class only binds and never inflates.
     */
    @NonNull
    public static ChartSummaryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        // The checks run from summaryImageButton to summaryTextSeven. For example, with
        // summaryChart and summaryTextTwo both missing, only summaryChart appears in the message.
        missingId: {
            id = R.id.summaryImageButton;
            AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.summaryButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.summaryChart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // This lookup uses the shared divider id, the same one ChartDetailBinding uses, rather
            // than a summary-prefixed id.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.summaryTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.summaryTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.summaryTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.summaryTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.summaryTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.summaryTextSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.summaryTextSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // Only reached after all eleven lookups return views. The root must be a CardView, or
            // the cast throws a ClassCastException.
            return new ChartSummaryBinding((CardView) rootView, imageButton, button, chart, divider,
                    textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
        }
        // The failing id kept in id is converted to its resource name before the exception is
        // thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
