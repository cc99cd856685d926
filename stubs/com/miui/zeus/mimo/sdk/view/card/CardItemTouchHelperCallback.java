// Stand-in for part of the outside ad SDK (com.miui.zeus.mimo.sdk): swiping the top card of a stack away moves it to the end.
package com.miui.zeus.mimo.sdk.view.card;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<T> items;
    private final CardConfig config;
    private OnSwipeListener listener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> items, CardConfig config) {
        this.adapter = adapter;
        this.items = items;
        this.config = config;
    }

    public void setOnSwipedListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!items.isEmpty()) {
            items.add(items.remove(0));
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onPageSwiped();
            listener.onPageChanged(0);
        }
    }
}
