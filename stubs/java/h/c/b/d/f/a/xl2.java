// Stand-in for AdMob's app-open ad manager (obfuscated name): a load always hands a new ad to the
// load callback.
package h.c.b.d.f.a;

import android.os.RemoteException;

public class xl2 {
    public final String adUnitId;
    public ig2 listener;
    /** Loads so far, for the host to see. */
    public static int loads;

    public xl2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the orientation. */
    public void B3(qk2 orientation) throws RemoteException {
    }

    public void u3(ig2 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Loads. */
    public void I2(jk2 request) throws RemoteException {
        loads++;
        listener.a.onAdLoaded(new kg2());
    }
}
