/*
 * Hosts a WebView in a fragment: onCreateView inflates the layout, configures the view through
 * VelratoAppBase using useCache, installs a client and loads the subclass's getUrl(). Every link
 * the page follows goes through handleUrl, which loads http and https URLs in the same view and
 * hands other schemes to an ACTION_VIEW intent. loadState ties the client callbacks together:
 * onPageStarted marks loading and shows progressBar, and onPageFinished hides it and calls
 * onPageLoaded only while loading. The back key walks WebView history before the host activity
 * sees it.
 */
package velrato.android.common.presentation.screen.webpage.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.features.common.R;
import velrato.android.logging.Logger;

@Deprecated
public abstract class WebViewFragment extends Fragment {
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_LOADED = 2;
    public boolean useCache;
    /**
     * Holds LOAD_STATE_LOADING after onPageStarted and LOAD_STATE_LOADED after handleUrl; starts
     * at 0, which matches neither.
     */
    public int loadState;
    public ProgressBar progressBar;
    public OnPageStartedListener pageStartedListener;
    public WebView webView;

    public int getLayoutId() {
        return R.layout.webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        webView = (WebView) v.findViewById(R.id.browser);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);

        setHasOptionsMenu(true);

        Handler handler = new Handler();

        // useCache is read here, so it has to be set before the fragment's view is created to take
        // effect.
        VelratoAppBase.resetWebView(getActivity(),webView, useCache);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Always cancel the load on SSL errors
                handler.cancel();
                Logger.logMessage("SSL error received in webview for url : " + getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // For a non-http link such as "mailto:a", handleUrl sets LOADED and no new page
                // starts, so a late finish callback leaves the progress bar and onPageLoaded
                // alone.
                if(loadState != LOAD_STATE_LOADING)
                    return;

                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
                onPageLoaded(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadState = LOAD_STATE_LOADING;

                if(progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);

                if (pageStartedListener != null) {
                    pageStartedListener.onPageStarted(url);
                }
            }
        });

        String url = getUrl();
        webView.loadUrl(url);

        webView.setFocusableInTouchMode(true);

        webView.requestFocus();
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one step back per press; with no history it
                // returns false so the activity handles back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    public abstract String getUrl();

    /**
     * Always returns true, so the WebView never navigates on its own; "http" also prefixes
     * "https". A failed intent launch, such as a scheme no app handles, is logged instead of
     * thrown.
     */
    public boolean handleUrl(String url) {
        loadState = LOAD_STATE_LOADED;

        if(url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Logger.recordException(e);
            }
        }
        return true;
    }

    /**
     * Hook for subclasses, called after a page started through onPageStarted finishes; empty by
     * default.
     */
    public void onPageLoaded(WebView view, String url) {

    }

    public interface OnPageStartedListener {
        void onPageStarted(String url);
    }
}
