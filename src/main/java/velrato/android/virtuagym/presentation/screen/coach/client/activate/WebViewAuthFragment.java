/*
 * Shows a web page in the inherited WebView fragment, with the address optionally routed through
 * an autologin URL. newInstance packs the title, URL and auth method into the arguments bundle,
 * and onCreate unpacks them into the public fields. getUrl then picks the address to load from
 * pageUrl and authMethod. onResume turns on JavaScript and cookies and sets the action bar title.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.activate;

import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment;

@Deprecated
public class WebViewAuthFragment extends WebViewFragment {
    public String pageUrl;
    /**
     * Starts as an empty string, so the title set in onResume is still a string when no arguments
     * were supplied.
     */
    public String pageTitle = "";
    public String authMethod;


    /**
     * Use this instead of the constructor so the values survive in the arguments bundle, which
     * onCreate reads back into the fields.
     */
    public static WebViewAuthFragment newInstance(String title, String url, String authMethod) {

        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("url", url);
        arguments.putString("auth_method", authMethod);

        WebViewAuthFragment fragment = new WebViewAuthFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only the two listed auth methods go through getAutologinUrl with the host activity; any
     * other value, including the empty default, loads pageUrl exactly as given.
     */
    @Override
    public String getUrl() {
        String url;
        if (authMethod.equals("vgbasicauth") || authMethod.equals("autologin")) {
            url = VelratoAppBase.getAutologinUrl(getActivity(), pageUrl);
        } else {
            url = pageUrl;
        }
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys must match those written by newInstance; a key that is absent yields an empty
        // string rather than null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageUrl = arguments.getString("url", "");
            pageTitle = arguments.getString("title", "");
            authMethod = arguments.getString("auth_method", "");
        }
    }

    /**
     * The cast in the body requires the host activity to be an AppCompatActivity that has a
     * support action bar.
     */
    @Override
    public void onResume() {
        // The settings below are applied again on every resume, after the superclass has finished
        // its own resume handling.
        super.onResume();

        /**
         * Enable JS
         */
        webView.getSettings().setJavaScriptEnabled(true);

        /**
         * Enable cookies in the WebView.
         */
        CookieManager.getInstance().setAcceptCookie(true);

        /**
         * Set the title of the action bar.
         */
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(pageTitle);

    }
}
