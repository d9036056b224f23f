/*
 * Wraps FingerprintManagerCompat to check for hardware and enrolled fingers, and to run an
 * authentication session whose CancellationSignal is kept in mCancellationSignal. A non-null field
 * means a session is running. Success, error or stopsFingerPrintListen set the field back to null.
 * Failed and help messages only pass through, and the session goes on.
 */
package com.obmeren.base.helper.Fingerprint;

import android.app.Activity;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

/**
 * Fingerprint sensor for the document password window: one listener at a time, stopped
 * through its CancellationSignal. A success or an error ends the listening.
 */
public class FingerPrintUiHelper {
    private final FingerprintManagerCompat mFingerprintManager;
    /**
     * Signal of the current session, or null when nothing is listening.
     */
    private CancellationSignal mCancellationSignal;

    public FingerPrintUiHelper(Activity activity) {
        mFingerprintManager = FingerprintManagerCompat.from(activity);
    }

    public boolean isSupport() {
        return mFingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        return mFingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isListenering() {
        return mCancellationSignal != null;
    }

    public void startFingerPrintListen(final FingerprintManagerCompat.AuthenticationCallback callback) {
        // Each session keeps its own signal in a final local, so a late callback from an older
        // session cannot clear the field of a newer one in end().
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        // A null crypto object and flags 0 ask only for a fingerprint match.
        mFingerprintManager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                end(signal);
                callback.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                callback.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                end(signal);
                callback.onAuthenticationError(errMsgId, errString);
            }
        }, null);
    }

    /**
     * The field is cleared before cancel(), so isListenering() is already false if cancelling
     * leads to an error callback; calling this when not listening does nothing.
     */
    public void stopsFingerPrintListen() {
        if (mCancellationSignal != null) {
            CancellationSignal signal = mCancellationSignal;
            mCancellationSignal = null;
            signal.cancel();
        }
    }

    private void end(CancellationSignal signal) {
        if (mCancellationSignal == signal) {
            mCancellationSignal = null;
        }
    }
}
