package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.ApiServer;
import velrato.android.common.domain.model.club.CoachMembership;
import velrato.android.common.domain.model.payment.IABSubscription;
import velrato.android.virtuagym.presentation.screen.coach.home.view.CoachHomeActivity;
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.virtuagym.client.android.R;

/**
 * Coach's app: the Account tab's membership entry (a freemium coaching club) opens the membership screen with its
 * three tiers and their Play prices; a purchase goes to Play Billing's stand-in, which answers unpaid, and the
 * coach's free tier stays. Paid, the upgrade's confirmation shows its title, icon, text and Continue apart inside the
 * window, and no button it does not set, and a finger on Continue closes the screen; opened again and paid, a finger on
 * the area above the confirmation's dialog Continues too (closes the screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CoachingScreens.PHONE)
public class CoachingMembershipTest {

    @After
    public void resetBilling() {
        BillingClient.setTestSkuDetails(Collections.emptyList());
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    @Test
    public void tiersAreShownAndAnUnpaidPurchaseKeepsTheFreeTier() throws Exception {
        ApiServer server = ApiServer.start(0);
        CoachLogin login = new CoachLogin(server);
        login.clubs.get(0).addProperty("is_freemium_coaching", 1);
        BillingClient.setTestSkuDetails(Arrays.asList(
                ProPurchaseTest.plan(IABSubscription.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU, "€9.99", 9_990_000),
                ProPurchaseTest.plan(IABSubscription.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU, "€19.99", 19_990_000),
                ProPurchaseTest.plan(IABSubscription.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU, "€29.99", 29_990_000)));
        CoachHomeActivity home = CoachingScreens.home(login).get();
        CoachingScreens.tab(home, 2);
        View upgrade = CoachingScreens.showing(home, home.getString(R.string.upgrade_to_premium));
        RecyclerView items = home.findViewById(R.id.navigation_card).findViewById(R.id.list);
        items.findContainingItemView(upgrade).performClick();

        CoachMembershipActivity membership = CoachingScreens.open(home, CoachMembershipActivity.class).get();
        CoachingScreens.frames(membership, 1000);
        List<String> shown = CoachingScreens.onScreen(membership);
        assertTrue(shown.toString(), shown.containsAll(List.of("Current membership: Free", "Silver", "Gold", "Diamond",
                "€9.99", "€19.99", "€29.99", "Most popular", "Buy")));
        CoachingScreens.showing(membership, "Buy").performClick(); // gold, preselected
        CoachingScreens.frames(membership, 500);
        assertFalse(membership.isFinishing());
        assertTrue(CoachingScreens.onScreen(membership).contains("Current membership: Free"));
        assertEquals(CoachMembership.Type.FREE, new CoachMembershipInteractor().getMembershipType());

        BillingClient.setTestPurchases(List.of(new Purchase("{\"productId\":\"" + IABSubscription.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU.getSku() + "\"}")));
        CoachingScreens.showing(membership, "Buy").performClick(); // paid now: the upgrade's confirmation
        CoachingScreens.frames(membership, 1000);
        View dialog = membership.findViewById(R.id.custom_dialog);
        dialog.requestRectangleOnScreen(new Rect(0, 0, dialog.getWidth(), dialog.getHeight())); // scrolled to
        CoachingScreens.frames(membership, 200);
        TrainingDetailsTest.apart(membership.findViewById(R.id.title), dialog.findViewById(R.id.icon), dialog.findViewById(R.id.description),
                CoachingScreens.showing(membership, membership.getString(R.string.continue_text)));
        assertEquals(View.GONE, dialog.findViewById(R.id.negative_button).getVisibility()); // only the buttons it sets show
        TrainingDetailsTest.touch(CoachingScreens.showing(membership, membership.getString(R.string.continue_text)), 0);
        assertTrue(membership.isFinishing());

        items.findContainingItemView(upgrade).performClick(); // again, paid: a finger above the confirmation's dialog Continues too
        membership = CoachingScreens.open(home, CoachMembershipActivity.class).get();
        CoachingScreens.frames(membership, 1000);
        CoachingScreens.showing(membership, "Buy").performClick();
        CoachingScreens.frames(membership, 1000);
        dialog = membership.findViewById(R.id.custom_dialog);
        View above = membership.findViewById(R.id.outside_touch_field); // the frame's area above its dialog
        TrainingDetailsTest.apart(above, dialog);
        TrainingDetailsTest.touch(above, 0);
        assertTrue(membership.isFinishing());
        server.stop();
    }
}
