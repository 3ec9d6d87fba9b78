/*
 * A RecyclerView adapter with a single row layout whose root view binds its own item:
 * onBindViewHolder casts the row to Bindable and hands it the item at that position. setItems
 * replaces the list and addItems appends to it; each fires the matching change notification and
 * then tells every empty-state listener whether the list is now empty.
 */
package com.sydato.bindableadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items, each in a view inflated from layoutRes that binds the item itself.
 */
public class BindableAdapter<T, V extends View & BindableAdapter.Bindable<T>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Bindable<T> {
        void bind(T item);
    }

    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    private final int layoutRes;
    private final List<T> items = new ArrayList<>();
    private final List<EmptyStateListener> emptyStateListeners = new ArrayList<>();

    public BindableAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        notifyEmptyState();
    }

    /**
     * start is the old size, read before appending; with 5 items and 3 new ones, positions 5 to 7
     * are reported as inserted.
     */
    public void addItems(List<T> items) {
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
        notifyEmptyState();
    }

    public void addEmptyStateListener(EmptyStateListener listener) {
        emptyStateListeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still used
        // to build the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * The call to bind fails with ClassCastException if the root view of layoutRes does not
     * implement Bindable.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((V) holder.itemView).bind(items.get(position));
    }

    /**
     * Called after every setItems and addItems, even when emptiness did not change, so listeners
     * can get the same value several times in a row.
     */
    private void notifyEmptyState() {
        for (EmptyStateListener listener : emptyStateListeners) {
            listener.onEmptyStateChanged(items.isEmpty());
        }
    }
}
