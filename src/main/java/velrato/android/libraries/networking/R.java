package velrato.android.libraries.networking;

public final class R {
}
