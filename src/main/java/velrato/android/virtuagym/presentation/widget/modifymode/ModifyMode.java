package velrato.android.virtuagym.presentation.widget.modifymode;

import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import velrato.virtuagym.client.android.R;

/**
 * Contextual action mode of a list whose items are being modified. Subclasses handle the menu items and call the
 * listener; finishing the mode (also by the back button) tells the listener.
 */
public abstract class ModifyMode<L extends ModifyMode.Listener> implements ActionMode.Callback {

    public interface Listener {
        void onModifyModeFinished();
    }

    protected final AppCompatActivity activity;
    protected L listener;
    protected ActionMode actionMode;

    public ModifyMode(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void start(L listener) {
        this.listener = listener;
        actionMode = activity.startSupportActionMode(this);
    }

    public void finish() {
        if (actionMode != null) actionMode.finish();
    }

    /** Refreshes the menu through onPrepareActionMode. */
    public void invalidate() {
        if (actionMode != null) actionMode.invalidate();
    }

    /** Inflates the shared modify menu (toggle all, link, unlink, copy, move, delete). */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_modify_mode, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        if (listener != null) listener.onModifyModeFinished();
    }
}
