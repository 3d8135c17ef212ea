/*
 * Launches activities outside the app: email composition, app launch or store listing, deep links,
 * phone dialing, web pages and custom tabs. Each launching method builds an intent, adds
 * FLAG_ACTIVITY_NEW_TASK and starts it through the injected context, which need not be an
 * Activity. isPackageInstalled is the shared check that openApp, openPlayStore and openDeepLink
 * use to choose between launching a target and falling back to the store or a web address. Only
 * openCustomTab reports to the analytics interactor.
 */
package velrato.android.common.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import velrato.android.common.data.analytics.FirebaseAnalyticsInteractor;
import velrato.android.features.common.R;
import velrato.android.logging.Logger;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ExternalActionHandler {

    /**
     * Both fields are filled by member injection after the empty constructor runs, so no method
     * may be called before injection completes.
     */
    @Inject public Context context;
    @Inject public FirebaseAnalyticsInteractor analyticsInteractor;

    @Inject
    public ExternalActionHandler() {
    }

    /**
     * Only recipient is required; a null subject or message is simply left out of the intent.
     */
    public void sendEmail(String recipient, @Nullable String subject, @Nullable String message) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient});
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (subject != null) {
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        // The message/rfc822 type narrows the activities found by the query below to mail clients.
        email.setType("message/rfc822");

        if (message != null) {
            email.putExtra(Intent.EXTRA_TEXT, message);
        }

        PackageManager pm = context.getPackageManager();

        // Flag 0 applies no extra filtering; an empty list leaves the intent implicit and the
        // system picks a handler.
        List<ResolveInfo> matches = pm.queryIntentActivities(email, 0);

        // Prefer a Gmail or Inbox client when one is available
        ResolveInfo best = null;
        // The loop does not stop at the first hit, so when several clients match, the last one in
        // the list wins.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") 
                    || info.activityInfo.name.toLowerCase(Locale.ENGLISH).contains("gmail") || info.activityInfo.packageName.contains("inbox")) {
                best = info;
            }
        }

        // Setting the class makes the intent explicit and skips the chooser for the preferred
        // client.
        if (best != null) {
            email.setClassName(best.activityInfo.packageName,
                    best.activityInfo.name);
        }

        // If nothing can handle the intent, startActivity throws and a short toast is shown
        // instead.
        try {
            context.startActivity(email);
        } catch (Exception ex) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the context passed in, not the injected field; a NameNotFoundException from
     * getPackageInfo is the only signal that the package is absent.
     */
    public boolean isPackageInstalled(Context context, String uri) {
        boolean isInstalled = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_META_DATA);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * Starts from a web listing address and switches to the market scheme when the store package
     * is present; the return value tells the caller which form was used.
     */
    public boolean openPlayStore(String packageName) {
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        boolean isPlayStoreInstalled = isPackageInstalled(context, "com.google.vending");

        if (isPlayStoreInstalled) {
            url = "market://details?id=" + packageName;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

        return isPlayStoreInstalled;
    }

    /**
     * An installed package with no launch intent, such as one without a launcher activity, is left
     * alone; only a missing package goes to the store.
     */
    public void openApp(String packageName) {
        if (isPackageInstalled(context, packageName)) {
            if (isPackageInstalled(context, packageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else {
            openPlayStore(packageName);
        }
    }

    /**
     * First tries the URL as a plain view intent; only when nothing resolves and the string uses
     * the intent: scheme is it parsed into a full intent.
     */
    public void openDeepLink(String url) {
        Uri uri = Uri.parse(url);

        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(uri);
        if (intent.resolveActivity(packageManager) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (url.startsWith("intent:")) {
            try {
                Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing component and selector keep resolution to
                // activities that accept browsable links, rather than an explicit target named in
                // the URL.
                parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                parsedIntent.setComponent(null);
                parsedIntent.setSelector(null);
                // setFlags replaces any flags carried in the parsed URL with NEW_TASK alone.
                parsedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean isPackageinstalled = isPackageInstalled(context, parsedIntent.getPackage());
                if (isPackageinstalled) {
                    context.startActivity(parsedIntent);
                } else {
                    // The fallback address, when present, is opened in place of the intent URL.
                    String fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null) {
                        openWebUrl(fallbackUrl);
                    } else if (parsedIntent.getPackage() != null) {
                        openPlayStore(parsedIntent.getPackage());
                    }
                }
            } catch (URISyntaxException e) {
                // A malformed intent URL is recorded and nothing is launched.
                Logger.recordException(e);
            }
        }
    }

    public void dialPhoneNumber(String number) {
        Uri uri = Uri.parse(String.format("tel: %s", number));
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openWebUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            context.startActivity(intent.setData(uri));
        } catch (Exception e) {
            Logger.logMessage("Invalid url is passed : " + url);
        }
    }

    public void openCustomTab(@NotNull String url) {

        // The page is reported before the tab is built, so it is tracked even if launching fails.
        analyticsInteractor.trackWebPage(url);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.enableUrlBarHiding();
        // These animation pairs match the two ActivityTransition values, so the tab slides like
        // in-app screens.
        builder.setStartAnimations(context, R.anim.push_in_from_right, R.anim.push_out_to_background_right);
        builder.setExitAnimations(context, R.anim.push_in_from_background_right, R.anim.push_out_to_right);
        CustomTabsIntent customTabsIntent = builder.build();
        // launchUrl starts this intent through the given context, which needs the flag when that
        // context is not an Activity.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

}
