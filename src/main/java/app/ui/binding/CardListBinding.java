/*
 * Binds a layout whose root is a LinearLayout to a card and a list. bind looks up the card and
 * then the list by id, and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it casts the root and returns a holder with both fields set. Instances come only from
 * bind, applied to a root the caller has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvovel.losebellyfat.R;

public final class CardListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final CardView card;

  /**
   * The list is read from R.id.cardListView.
   */
  @androidx.annotation.NonNull
  public final RecyclerView listView;

  private CardListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull CardView card, @androidx.annotation.NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.card = card;
    this.listView = listView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CardListBinding bind(@androidx.annotation.NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be reported by name.
    int id;
    // A missing cardView is reported before cardListView is even looked up.
    missingId: {
      id = R.id.cardView;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardListView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, unlike most holders in this package, whose roots
      // are ConstraintLayout.
      return new CardListBinding((LinearLayout) rootView, card, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
