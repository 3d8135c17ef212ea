/*
 * Contract for a Smart Lock screen: it exposes its FragmentActivity and is told of a retrieved
 * Credential or a failure.
 */
package velrato.android.common.presentation.google.smartlock.view;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

public interface GoogleSmartLockView {

    FragmentActivity getActivity();

    void onCredentialRetrieved(Credential credential);

    void onSmartLockFailed();
}
