/*
 * Binder interface with a single wakeUp call, written in the shape of generated AIDL code. The
 * service side extends PushServiceStub, whose onTransact turns transaction 1 into a call to
 * wakeUp. Clients pass the IBinder they receive to asInterface, which returns the local object
 * when caller and service share a process, and otherwise a PushServiceProxy that sends the call
 * through the binder. If the remote side does not handle the transaction, the proxy falls back to
 * a default implementation registered once through setDefaultImpl.
 */
package com.ss.android.push.daemon;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IPushService2 extends IInterface {
    public void wakeUp() throws RemoteException;



    public static abstract class PushServiceStub extends Binder implements IPushService2 {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The proxy writes this token and onTransact checks it with enforceInterface, so both
         * processes must use the same string or every wakeUp call fails.
         */
        private static final String DESCRIPTOR = "com.ss.android.push.daemon.IPushService";
        /**
         * Must equal the literal 1 that onTransact tests for.
         */
        static final int TRANSACTION_wakeUp = 1;

        public PushServiceStub() {
            // Registering the descriptor lets queryLocalInterface return this object within the
            // same process, which is how asInterface avoids building a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPushService2 asInterface(IBinder iBinder) {
            Object[] objArr = {iBinder};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, "162865e6a8ab68b087e211b722a1404b");
            if (result != null) {
                return (IPushService2) result.result;
            }
            if (iBinder == null) {
                return null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                // A local interface of another type also falls through to a proxy, so the cast
                // never sees a foreign implementation.
                return (queryLocalInterface == null || !(queryLocalInterface instanceof IPushService2))
                        ? new PushServiceProxy(iBinder)
                        : (IPushService2) queryLocalInterface;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Object[] objArr = new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "3fa58a2af8394e73f34c2cbafca0d65b");
            if (result != null) {
                return ((Boolean) result.result).booleanValue();
            } else if (code != 1) {
                // 1598968902 is the binder interface-descriptor transaction
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                // Reads the token written by writeInterfaceToken and throws SecurityException when
                // it differs from DESCRIPTOR, before wakeUp is run.
                data.enforceInterface(DESCRIPTOR);
                this.wakeUp();
                // Marks the reply as successful so the proxy's readException returns normally.
                reply.writeNoException();
                return true;
            }
        }

        public static boolean setDefaultImpl(IPushService2 serviceIns) {
            // Only the first non-null implementation is kept; later calls and null arguments leave
            // it unchanged and return false.
            if (PushServiceProxy.defaultImpl == null && serviceIns != null) {
                PushServiceProxy.defaultImpl = serviceIns;
                return true;
            } else {
                return false;
            }
        }

        public static IPushService2 getDefaultImpl() {
            return PushServiceProxy.defaultImpl;
        }

        private static class PushServiceProxy implements IPushService2 {
            private IBinder remote;
            public static ChangeQuickRedirect patchRedirect;
            /**
             * Shared by every proxy instance; it is set only through setDefaultImpl.
             */
            public static IPushService2 defaultImpl;

            PushServiceProxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void wakeUp() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "80f30d5bbf8766fa48c65a1fc6e1ee01") != null) {
                    return;
                }
                // Both parcels come from the shared pool and are returned in the finally block
                // even when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous, so the thread waits for the reply.
                    // transact returns false when the remote binder did not handle the code, and
                    // only then is the default implementation called.
                    Boolean isThrow = remote.transact(TRANSACTION_wakeUp, data, reply, 0);
                    if (!isThrow && PushServiceStub.getDefaultImpl() != null) {
                        PushServiceStub.getDefaultImpl().wakeUp();

                        return;
                    }
                    // Rethrows an exception that the remote side wrote into the reply; after
                    // writeNoException it returns without doing anything.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation, implicitly public and static because it is nested in an interface. Its
     * asBinder returns null because no binder stands behind it.
     */
    class PushServiceDefaultImpl implements IPushService2 {
        public static ChangeQuickRedirect patchRedirect;

        public PushServiceDefaultImpl() {
        }

        @Override
        public void wakeUp() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
