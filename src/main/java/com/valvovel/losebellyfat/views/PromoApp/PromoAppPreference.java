/*
 * A preference whose bound layout holds four PromoAppItem views. Each time the row is bound,
 * onBindViewHolder fills every item with a fixed icon, name resource and rating, and attaches a
 * click listener. A click opens the matching store page through openAppPage and then logs a
 * per-item analytics event. openAppPage tries a market: URI first and falls back to the web store
 * URL if starting that activity throws.
 */
package com.valvovel.losebellyfat.views.PromoApp;

import com.valvovel.losebellyfat.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

public class PromoAppPreference extends Preference {

    public PromoAppPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PromoAppPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoAppPreference(Context context) {
        super(context);
    }

    /**
     * appPackageName is appended unescaped to both URIs.
     */
    public void openAppPage(String appPackageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            getContext().startActivity(marketIntent);
        } catch (Exception anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The holder's layout must contain all four promo_app ids, otherwise findViewById returns
        // null and the bind call on that item throws.
        super.onBindViewHolder(holder);

        // This runs on every bind of the row, and setOnClickListener replaces the previous
        // listener rather than adding another.
        PromoAppItem promoApp1 = (PromoAppItem) holder.findViewById(R.id.promo_app_1);
        promoApp1.bind(R.drawable.promo_app_icon_1, R.string.promo_app_name_1, (float) 4.7);
        promoApp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.promo.app1");
                // Logged only after openAppPage returns, with no extra parameters; if both store
                // intents fail, no event is logged.
                FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_1", null);
            }
        });

        PromoAppItem promoApp2 = (PromoAppItem) holder.findViewById(R.id.promo_app_2);
        promoApp2.bind(R.drawable.promo_app_icon_2, R.string.promo_app_name_2, (float) 4.6);
        promoApp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.promo.app2");
                FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_2", null);
            }
        });

        PromoAppItem promoApp3 = (PromoAppItem) holder.findViewById(R.id.promo_app_3);
        promoApp3.bind(R.drawable.promo_app_icon_3, R.string.promo_app_name_3, (float) 4.7);
        promoApp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.promo.app3");
                FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_3", null);

            }
        });

        // Same steps as the items above, using the fourth ids and event name.
        PromoAppItem promoApp4 = (PromoAppItem) holder.findViewById(R.id.promo_app_4);
        promoApp4.bind(R.drawable.promo_app_icon_4, R.string.promo_app_name_4, (float) 4.7);
        promoApp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppPage("com.example.promo.app4");
                FirebaseAnalytics.getInstance(getContext()).logEvent("clicked_promo_app_4", null);
            }
        });
    }
}
