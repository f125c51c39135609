/*
 * Checks whether Google Play services on the device can be used and, if not, tells the user: a
 * dialog when the user can resolve the problem, otherwise a long toast with the error text.
 * Callers get a boolean and should skip Play-dependent work when it is false.
 */
package com.belvevex.utils;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServicesUtil {
    /**
     * Passed to the error dialog so that the activity's result handler can recognise the return
     * from the resolution flow.
     */
    public static final int REQUEST_CODE_UPDATE_PLAY_SERVICES = 1500;

    /**
     * Confirm that Google Play services is available and up to date on this device.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.showErrorDialogFragment(activity, status, REQUEST_CODE_UPDATE_PLAY_SERVICES);
            } else {
                Toast.makeText(activity, googleApiAvailability.getErrorString(status), Toast.LENGTH_LONG).show();
            }
            // False is returned in both failure branches, even after a dialog that may let the
            // user resolve the problem, so the caller has to check again later.
            return false;
        }
        return true;
    }
}
