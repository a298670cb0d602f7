package utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shared helpers: the log tag, the network check, the snackbar and the one loading dialog that a
 * request shows until its answer arrives.
 */
public class Utills {

    public static final String TAG = "GameMarket";

    /**
     * At most one dialog is held at a time.
     */
    private static ProgressDialog loadingDialog;

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Null when no network is active, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows the message once the view is on screen, since screens call this from onCreateView too.
     */
    public static void snackBarLong(final View view, final String message) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public static void showLoadingDialog(Context context) {
        // Closes any earlier dialog first, so a second request never leaves one on screen with no
        // reference.
        dismissLoadingDialog();
        loadingDialog = ProgressDialog.show(context, null, "Loading...", true);
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so a closed dialog and its context are not held.
        loadingDialog = null;
    }
}
