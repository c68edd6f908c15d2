/*
 * Binder interface for calling a remote install-referrer service. asInterface returns the local
 * object when the binder is in this process and already implements the interface; otherwise it
 * wraps the binder in a Proxy. The proxy writes each call into a Parcel as the interface
 * descriptor, a presence flag and the optional request bundle. It then performs transaction 1,
 * rethrows any remote exception, and reads back an optional result bundle.
 */
package installreferrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService
        extends IInterface
{
    Bundle getInstallReferrer(Bundle bundle)
            throws RemoteException;

    abstract class Stub
            extends Binder
            implements InstallReferrerService
    {
        public static InstallReferrerService asInterface(IBinder binder)
        {
            // A null binder gives a null service rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if ((localInterface != null) && ((localInterface instanceof InstallReferrerService))) {
                return (InstallReferrerService)localInterface;
            }
            return new Proxy(binder);
        }

        private static class Proxy
                implements InstallReferrerService
        {
            private IBinder remote;

            Proxy(IBinder binder)
            {
                remote = binder;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle bundle)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    Bundle result;
                    // The leading 1 or 0 tells the receiver whether a bundle follows, so a null
                    // request still produces a well-formed parcel; the reply uses the same
                    // convention.
                    if (bundle != null)
                    {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // Flag 0 makes this a blocking two-way call that waits for the reply parcel.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                    return result;
                }
                finally
                {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
