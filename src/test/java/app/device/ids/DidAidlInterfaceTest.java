/*
 * Checks the three results of DidAidlStub.asInterface: null for a null binder, the object itself
 * when it was attached under the interface descriptor, and a DidAidlProxy wrapping any other
 * binder.
 */
package app.device.ids;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DidAidlInterfaceTest {
    @Test
    public void asInterfaceGivesNullLocalOrProxy() {
        assertNull(DidAidlInterface.DidAidlStub.asInterface(null));

        DidAidlInterface.DidAidlStub local = new DidAidlInterface.DidAidlStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }
        };
        // attachInterface registers the descriptor that asInterface looks for through
        // queryLocalInterface; without it this object would be wrapped in a proxy.
        local.attachInterface(local, "com.asus.msa.SupplementaryDID.IDidAidlInterface");
        assertSame(local, DidAidlInterface.DidAidlStub.asInterface(local));

        // A plain Binder has no local interface, so it gets a proxy that returns it from asBinder.
        Binder remote = new Binder();
        DidAidlInterface proxy = DidAidlInterface.DidAidlStub.asInterface(remote);
        assertTrue(proxy instanceof DidAidlInterface.DidAidlStub.DidAidlProxy);
        assertSame(remote, proxy.asBinder());
    }
}
