/*
 * Binds an already inflated card, rooted at a CardView, to typed fields for a line chart, two
 * buttons, a divider and seven text views. Only bind is offered, so the caller must supply the
 * view. bind looks up eleven child ids in a fixed sequence and builds the object once every one of
 * them resolves. The first missing id is turned into a NullPointerException that carries its
 * resource name.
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

public final class ChartDetailBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final AppCompatImageButton imageButton;

    /**
     * Typed as plain View, so the element bound from the divider id may be any View subclass.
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
     * The parameter order is imageButton, button, chart, divider, then the texts, which differs
     * from the field declaration order. The single call in bind passes arguments in this parameter
     * order, so the two must change together.
     */
    private ChartDetailBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton imageButton,
            @NonNull AppCompatButton button, @NonNull LineChart chart, @NonNull View divider,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
            @NonNull TextView textSeven) {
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
     * Accepts a view the caller has already inflated or found, since this class has no inflate
     * overloads.
     */
    @NonNull
    public static ChartDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with the id of the view that was not found.
        int id;
        // Lookups follow the constructor order, from detailImageButton first to detailTextSeven
        // last. If several views are absent, the exception names the earliest one in this order.
        missingId: {
            id = R.id.detailImageButton;
            AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = R.id.detailButton;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.detailChart;
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            // Uses the unprefixed divider id, the same one ChartSummaryBinding binds, instead of a
            // detail-prefixed one.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.detailTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.detailTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.detailTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.detailTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.detailTextFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.detailTextSix;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.detailTextSeven;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // Reached only when all eleven views were found. rootView must itself be a CardView
            // for the cast to succeed.
            return new ChartDetailBinding((CardView) rootView, imageButton, button, chart, divider,
                    textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
        }
        // Converts the numeric id left in id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
