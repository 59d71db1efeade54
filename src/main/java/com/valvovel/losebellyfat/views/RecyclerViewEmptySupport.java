/*
 * A RecyclerView that swaps visibility with an optional empty view. An observer registered on each
 * adapter passed to setAdapter shows the empty view and hides the list when the adapter has no
 * items, and does the reverse otherwise. setEmptyView only stores the view, so updateEmptyState or
 * setAdapter must run afterwards for it to take effect.
 */
package com.valvovel.losebellyfat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AdapterDataObserver adapterDataObserver;

    {
        // Only onChanged is overridden, so only full data-set notifications update the state;
        // item-range notifications leave it unchanged.
        adapterDataObserver = new AdapterDataObserver() {

            @Override
            public void onChanged() {
                Adapter<?> adapter = getAdapter();
                // Does nothing until both an adapter and an empty view are set.
                if (adapter != null && emptyView != null) {
                    if (adapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the list's layout space.
                        RecyclerViewEmptySupport.this.setVisibility(View.INVISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                    }
                }

            }
        };
    }

    public void updateEmptyState() {
        adapterDataObserver.onChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);

        if (adapter != null)
            adapter.registerAdapterDataObserver(adapterDataObserver);

        // Run immediately so the state matches the new adapter's current count; for example, an
        // adapter with 0 items shows the empty view at once.
        adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}
