/*
 * RecyclerView that lays out activity list items in a vertical linear list and can add
 * drag-and-drop reordering. The constructor installs the layout manager, and
 * setDragAndDropListener wraps a listener in a MovableItemTouchHelperCallback and attaches an
 * ItemTouchHelper to this view.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback;

public class ActivityListItemRecyclerView extends RecyclerView {

  /**
   * Null until setDragAndDropListener runs; each call to it replaces this helper.
   */
  public ItemTouchHelper itemTouchHelper;

  public ActivityListItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // LinearLayoutManager defaults to vertical orientation.
    setLayoutManager(new LinearLayoutManager(getContext()));
  }

  /**
   * Overloads rather than overrides RecyclerView.setAdapter, which takes any Adapter, so the base
   * method stays callable.
   */
  public void setAdapter(ActivityListItemAdapter adapter) {
    super.setAdapter(adapter);
  }

  public void setDragAndDropListener(MovableItemTouchHelperCallback.Listener listener) {
    MovableItemTouchHelperCallback callback = new MovableItemTouchHelperCallback(listener);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(this);
  }
}
