package velrato.android.virtuagym;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.domain.model.payment.IABSubscription;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;

/** The pro screen's purchase flow, with Play Billing's stand-in, which answers unpaid: pro stays off. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {

    private ActivityController<ProPricingActivity> screen;

    @After
    public void closeScreen() {
        BillingClient.setTestSkuDetails(Collections.emptyList());
        if (screen != null) screen.pause().stop().destroy();
    }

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

    static SkuDetails plan(IABSubscription subscription, String price, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + subscription.getSku() + "\",\"price\":\"" + price + "\",\"price_amount_micros\":" + micros + "}");
    }

    @Test
    public void monthlyPurchaseEndsUnpaid() throws Exception {
        // The store offers the three plans; no purchase is set, so the stand-in answers unpaid.
        BillingClient.setTestSkuDetails(Arrays.asList(
                plan(IABSubscription.MONTHLY_FITNESS_PRO_MEMBERSHIP_SKU, "9.99", 9_990_000),
                plan(IABSubscription.QUARTERLY_FITNESS_PRO_MEMBERSHIP_SKU, "24.99", 24_990_000),
                plan(IABSubscription.YEARLY_FITNESS_PRO_MEMBERSHIP_SKU, "79.99", 79_990_000)));
        screen = Robolectric.buildActivity(ProPricingActivity.class).setup();
        ProPricingActivity activity = screen.get();
        AccessTest.waitFor(() -> "9.99".contentEquals(firstButton(activity.getWindow().getDecorView()).getText()));
        firstButton(activity.getWindow().getDecorView()).performClick();
        AccessTest.waitFor(() -> true);
        assertFalse(VelratoAppBase.Companion.getPrefs().isProUser());
        assertFalse(activity.isFinishing());
    }
}
