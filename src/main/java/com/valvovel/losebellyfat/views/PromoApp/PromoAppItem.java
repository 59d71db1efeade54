/*
 * A FrameLayout that inflates the promo_app_item layout into itself when constructed and keeps
 * references to its icon, title and rating views. bind then fills those views from two resource
 * ids and a number.
 */
package com.valvovel.losebellyfat.views.PromoApp;

import com.valvovel.losebellyfat.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class PromoAppItem extends FrameLayout {
    private AppCompatImageView icon;
    private TextView titleView;
    private TextView ratingView;

    /**
     * The views are looked up right away, so bind can be called as soon as the view exists.
     */
    public PromoAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.promo_app_item, this);
        icon = findViewById(R.id.promo_app_icon);
        titleView = findViewById(R.id.promo_app_title);
        ratingView = findViewById(R.id.promo_app_rating);
    }

    /**
     * drawable and title are resource ids resolved against this view's context; rating is shown as
     * its float string, so 4.7 displays as "4.7".
     */
    public void bind(int drawable, int title, float rating) {

        icon.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), drawable));
        titleView.setText(getContext().getResources().getString(title));
        ratingView.setText(String.valueOf(rating));

    }
}
