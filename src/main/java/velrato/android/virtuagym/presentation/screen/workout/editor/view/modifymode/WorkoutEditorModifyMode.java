/*
 * Drives the contextual action bar shown while workout editor items are selected, turning each
 * menu tap into one call on a Listener. Taps arrive in onActionItemClicked, which matches the item
 * id and calls the listener inherited from ModifyMode. onPrepareActionMode reads checkAllShown,
 * linkVisible and unlinkVisible to set the toggle entry's title and whether the link and unlink
 * entries show. The two visibility flags are public and only read in this class, while
 * checkAllShown is also flipped here by the toggle entry.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view.modifymode;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import velrato.android.virtuagym.presentation.widget.modifymode.ModifyMode;
import velrato.android.virtuagym.pro.theprojectphysique.R;

import javax.inject.Inject;

public class WorkoutEditorModifyMode extends ModifyMode<WorkoutEditorModifyMode.Listener> {

    /**
     * Callbacks for the selection actions; each is called from onActionItemClicked for one menu
     * id, except checkAll and uncheckAll, which share the toggle entry.
     */
    public interface Listener extends ModifyMode.Listener {

        void linkItems();

        void unlinkItems();

        void deleteItems();

        void copyItems();

        void moveItems();

        void checkAll();

        void uncheckAll();
    }

    /**
     * True while the toggle entry offers check all; it starts true, so the first tap checks every
     * item, and each tap inverts it.
     */
    public boolean checkAllShown = true;

    /**
     * Visibility of the unlink entry, applied in onPrepareActionMode; it defaults to false, so
     * unlink stays hidden until set.
     */
    public boolean unlinkVisible;

    /**
     * Visibility of the link entry, applied in onPrepareActionMode; it defaults to false, so link
     * stays hidden until set.
     */
    public boolean linkVisible;

    /**
     * Injected with the hosting activity, which is passed straight on to ModifyMode.
     */
    @Inject
    public WorkoutEditorModifyMode(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Sends a tapped action to the listener; an id matching no branch does nothing, and true is
     * returned for every id, so the click counts as handled.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int i = item.getItemId();
        // The ids come from three R classes: R.id.link from this module's own R, delete from the
        // coaching R, and the rest from the client R.
        if (i == velrato.android.coaching.R.id.menu_delete) {
            listener.deleteItems();
        } else if (i == velrato.virtuagym.client.android.R.id.menu_copy) {
            listener.copyItems();
        } else if (i == velrato.virtuagym.client.android.R.id.menu_move) {
            listener.moveItems();
        } else if (i == velrato.virtuagym.client.android.R.id.toggle_all_none) {
            // Example: with checkAllShown true, a tap calls checkAll, sets the flag to false and
            // retitles the entry to menu_uncheck_all; the next tap calls uncheckAll and restores
            // menu_check_all.
            if (checkAllShown) {
                listener.checkAll();
            } else {
                listener.uncheckAll();
            }
            // Flipped after the listener call, so the title set below names what the next tap will
            // do.
            checkAllShown = !checkAllShown;
            item.setTitle(checkAllShown ? velrato.virtuagym.client.android.R.string.menu_check_all : velrato.virtuagym.client.android.R.string.menu_uncheck_all);
        } else if (i == R.id.link) {
            listener.linkItems();
        } else if (i == velrato.virtuagym.client.android.R.id.unlink) {
            listener.unlinkItems();
        }
        return true;
    }

    /**
     * Brings the toggle title and the link and unlink visibility in line with the fields each time
     * the mode is prepared.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Rebuilds the title from checkAllShown, so a re-prepared mode keeps the toggle in the
        // state the last tap left it.
        menu.findItem(velrato.virtuagym.client.android.R.id.toggle_all_none).setTitle(checkAllShown ? velrato.virtuagym.client.android.R.string.menu_check_all : velrato.virtuagym.client.android.R.string.menu_uncheck_all);

        menu.findItem(R.id.link).setVisible(linkVisible);
        menu.findItem(velrato.virtuagym.client.android.R.id.unlink).setVisible(unlinkVisible);

        return false;
    }
}
