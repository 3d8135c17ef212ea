// Replacement for dslv's DragSortCursorAdapter (not served for androidx): a CursorAdapter whose rows can be reordered (drop) and removed (remove) by list position without touching the cursor; getCursorPositions() gives the order.
package com.mobeta.android.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DragSortCursorAdapter extends CursorAdapter {
    private final List<Integer> order = new ArrayList<>();

    public DragSortCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        resetOrder(cursor);
    }

    private void resetOrder(Cursor cursor) {
        order.clear();
        int count = cursor == null ? 0 : cursor.getCount();
        for (int i = 0; i < count; i++) order.add(i);
    }

    @Override
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = super.swapCursor(newCursor);
        resetOrder(newCursor);
        return old;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        resetOrder(cursor);
    }

    /** Moves the row at list position from to list position to. */
    public void drop(int from, int to) {
        if (from != to) {
            order.add(to, order.remove(from));
            notifyDataSetChanged();
        }
    }

    /** Hides the row at list position which. */
    public void remove(int which) {
        order.remove(which);
        notifyDataSetChanged();
    }

    public List<Integer> getCursorPositions() { return new ArrayList<>(order); }

    @Override
    public int getCount() { return getCursor() == null ? 0 : order.size(); }

    @Override
    public Object getItem(int position) { return super.getItem(order.get(position)); }

    @Override
    public long getItemId(int position) { return super.getItemId(order.get(position)); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { return super.getView(order.get(position), convertView, parent); }
}
