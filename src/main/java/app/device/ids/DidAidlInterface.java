/*
 * Binder glue for a device-ID service: asInterface turns an IBinder into a DidAidlInterface, using
 * a local implementation when one exists and otherwise wrapping the binder in a proxy that exposes
 * only asBinder.
 */
package app.device.ids;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DidAidlInterface extends IInterface {

    public static abstract class DidAidlStub extends Binder implements DidAidlInterface {

        public static DidAidlInterface asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;
            IInterface iinterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // queryLocalInterface returns an object only for a same-process binder registered
            // under this descriptor; in any other case the binder is wrapped in a proxy.
            if (iinterface != null && (iinterface instanceof DidAidlInterface))
                return (DidAidlInterface) iinterface;
            else
                return new DidAidlProxy(iBinder);
        }

        public static class DidAidlProxy implements DidAidlInterface {

            public IBinder binder;

            public DidAidlProxy(IBinder iBinder) {
                binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
