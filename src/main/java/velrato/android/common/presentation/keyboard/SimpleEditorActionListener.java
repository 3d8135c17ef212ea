/*
 * Editor-action listener that reacts to one chosen IME action: a subclass passes an Action and
 * implements onActionTriggered, which runs only when the keyboard reports that action's EditorInfo
 * id.
 */
package velrato.android.common.presentation.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SimpleEditorActionListener implements TextView.OnEditorActionListener {

    public Action action;

    public enum Action {
        GO (EditorInfo.IME_ACTION_GO),
        DONE (EditorInfo.IME_ACTION_DONE),
        SEARCH (EditorInfo.IME_ACTION_SEARCH),
        NEXT (EditorInfo.IME_ACTION_NEXT);

        public int mId;

        Action(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    public SimpleEditorActionListener(@NonNull final Action action) {
        this.action = action;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // A match returns true to mark the event consumed; any other id, such as NEXT when DONE
        // was chosen, returns false and leaves it to default handling.
        if (actionId == action.getId()) {
            onActionTriggered();
            return true;
        }
        return false;
    }

    public abstract void onActionTriggered();
}
