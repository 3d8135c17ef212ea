/*
 * Declares what a web page screen can be asked to do: URL access, loading, navigation, progress,
 * title.
 */
package velrato.android.common.presentation.screen.webpage.view;

public interface WebPageView {
    String getUrl();

    void goBack();

    void hideProgress();

    void loadUrl(String url);

    void reload();

    void showProgress();

    void showTitle(String title);
}
