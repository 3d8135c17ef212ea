package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

/**
 * Event carrying the tapped list item; the view holder posts it on the bus.
 */
public class ClubFinderListItemClicked {

    public ClubFinderListItem item;

    public ClubFinderListItemClicked(ClubFinderListItem item){
        this.item = item;
    }

}
