/*
 * Drives the pro upgrade in Robolectric through the billing client's static test hooks. The
 * pricing screen and the home card's offer screen each get a plan list from setTestSkuDetails. A
 * click starts the purchase, and because no purchase is queued the flow ends in a failure toast
 * with isProUser still false. The restore test instead queues one purchase before home starts and
 * waits for its payment data to reach the preferences. The static SKU and purchase lists persist
 * across tests in the JVM, so closeScreen empties them after each test.
 */
package velrato.android.virtuagym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.model.payment.IABSubscription;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.presentation.screen.pro.club.BecomeProPlatformActivity;
import velrato.virtuagym.client.android.R;

/** The pro offer's purchase flows and home's restore, with Play Billing's stand-in, which answers unpaid: a message, and pro stays off. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    /**
     * Only the pricing-screen test assigns this field; the other tests leave it null, so
     * closeScreen skips the lifecycle teardown for them.
     */
    private ActivityController<ProPricingActivity> screen;

    @After
    public void closeScreen() {
        // Emptying both static lists keeps one test's plans or queued purchase out of the next
        // test run in the same JVM.
        BillingClient.setTestSkuDetails(Collections.emptyList());
        BillingClient.setTestPurchases(Collections.emptyList());
        // pause, stop, then destroy follows the lifecycle order back from the resumed state that
        // setup() leaves the pricing screen in.
        if (screen != null) screen.pause().stop().destroy();
    }

    /**
     * Depth-first search with children in index order, returning the first Button found or null.
     * On the pricing screen this is the button that must show the monthly price.
     */
    static Button firstButton(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds the JSON the SkuDetails constructor parses: productId from the subscription's SKU,
     * the display price, and price_amount_micros, which is the price times one million, e.g. 9.99
     * gives 9_990_000.
     */
    static SkuDetails plan(IABSubscription subscription, String price, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + subscription.getSku() + "\",\"price\":\"" + price + "\",\"price_amount_micros\":" + micros + "}");
    }

    /**
     * Registers the monthly, quarterly and yearly plans in that order. The tests expect 9.99 on
     * the pricing screen's first button and 24.99 on the offer screen's price.
     */
    static void offerThreePlans() throws Exception {
        BillingClient.setTestSkuDetails(Arrays.asList(
                plan(IABSubscription.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU, "9.99", 9_990_000),
                plan(IABSubscription.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU, "24.99", 24_990_000),
                plan(IABSubscription.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU, "79.99", 79_990_000)));
    }

    @Test
    public void monthlyPurchaseEndsUnpaid() throws Exception {
        // The store offers the three plans; no purchase is set, so the stand-in answers unpaid.
        offerThreePlans();
        // setup() runs create, start and resume, but the plans arrive asynchronously, hence the
        // wait below.
        screen = Robolectric.buildActivity(ProPricingActivity.class).setup();
        ProPricingActivity activity = screen.get();
        // Polls until the first button shows the monthly price, so the click happens only after
        // the plans are bound.
        AccessTest.waitFor(() -> "9.99".contentEquals(firstButton(activity.getWindow().getDecorView()).getText()));
        firstButton(activity.getWindow().getDecorView()).performClick();
        // The failure is seen only as the latest toast's text, and the screen must not be
        // finishing afterwards.
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertFalse(VelratoAppBase.Companion.getPrefs().isProUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeProCardLeadsToTheOfferAndAnUnpaidPurchaseIsTold() throws Exception {
        offerThreePlans();
        // Port 0 lets the server pick a free port; the finally block stops it even when an
        // assertion fails.
        ApiServer server = ApiServer.start(0);
        try {
            AccountSettingsTest.logIn(server);
            // The account tab's pro card (shown to members who are not pro) opens the upgrade offer.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The card only exists once home has loaded, so the click waits for it.
            AccessTest.waitFor(() -> home.findViewById(R.id.pro_promotion_card) != null);
            home.findViewById(R.id.pro_promotion_card).performClick();
            // Robolectric records started activities instead of launching them, so the offer
            // screen is built by hand from the captured intent.
            Intent offer = shadowOf(home).getNextStartedActivity();
            assertEquals(BecomeProPlatformActivity.class.getName(), offer.getComponent().getClassName());
            // This local variable hides the field of the same name, so closeScreen does not tear
            // down this activity.
            BecomeProPlatformActivity screen = Robolectric.buildActivity(BecomeProPlatformActivity.class, offer).setup().get();
            // 24.99 is the quarterly plan's price, so the offer screen is showing that plan before
            // subscribing.
            AccessTest.waitFor(() -> "24.99".contentEquals(((TextView) screen.findViewById(R.id.price)).getText()));
            screen.findViewById(R.id.subscribe_button).performClick();
            // Compared through the string resource rather than a literal, so the check follows the
            // resource's text.
            assertEquals(screen.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(VelratoAppBase.Companion.getPrefs().isProUser());
        } finally {
            server.stop();
        }
    }

    @Test
    public void restoreOnHomeStoresTheStoresPurchaseButProStaysOff() throws Exception {
        // The test's own purchase: home's restore (ProIabInteractor.checkActiveProSubscription) keeps its payment for the
        // payment sync, which the stand-in refuses as unpaid; nothing marks the user pro.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"" + IABSubscription.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU.getSku() + "\",\"purchaseToken\":\"token-1\"}")));
        ApiServer server = ApiServer.start(0);
        try {
            AccountSettingsTest.logIn(server);
            Robolectric.buildActivity(HomeActivity.class).setup();
            // The payment-data key is the sign that the restore has run. Waiting on isProUser
            // alone would prove nothing, since it starts false.
            AccessTest.waitFor(() -> VelratoAppBase.Companion.getPrefs().contains("profile.prefs_profile_payment_data"));
            assertFalse(VelratoAppBase.Companion.getPrefs().isProUser());
        } finally {
            server.stop();
        }
    }
}
