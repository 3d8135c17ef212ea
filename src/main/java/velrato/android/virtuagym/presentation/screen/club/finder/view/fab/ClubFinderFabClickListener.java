/*
 * Opens the club search dialog when the button is tapped, passing it the listener's current list
 * of selected services as a string list argument.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.fab;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchDialog;

import java.util.ArrayList;

/**
 * The list is read at click time, so changes made to the same list after construction appear in
 * the next dialog.
 */
public class ClubFinderFabClickListener implements View.OnClickListener {

    public ArrayList<String> selectedServices;

    public ClubFinderFabClickListener(ArrayList<String> selectedServices) {
        this.selectedServices = selectedServices;
    }

    @Override
    public void onClick(View view) {
        // The view's context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentManager manager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_service_positions", selectedServices);
        ClubFinderSearchDialog dialog = new ClubFinderSearchDialog();
        dialog.setArguments(bundle);
        // The dialog is tagged with its simple class name.
        dialog.show(manager, ClubFinderSearchDialog.class.getSimpleName());
    }
}
