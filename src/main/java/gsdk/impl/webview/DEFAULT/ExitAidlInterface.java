/*
 * Carries a single exit call with one string from a caller to an object that may live in another
 * process. Proxy.exit packs the interface token and the message into a Parcel under
 * TRANSACTION_exit and blocks until the reply arrives. Stub.onTransact verifies the token, reads
 * the string back and calls the abstract exit. asInterface returns the local Stub for a
 * same-process binder and a Proxy otherwise, and a default implementation, installable once
 * through setDefaultImpl, takes over when the transaction returns false. asInterface, onTransact,
 * exit and setDefaultImpl each consult PatchProxy.proxy first and return early when it yields a
 * result.
 */
package gsdk.impl.webview.DEFAULT;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface ExitAidlInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ExitAidlInterface {
    /**
     * Static hook handed to PatchProxy.proxy by the Stub's methods.
     */
    public static ChangeQuickRedirect redirect;

    @SuppressWarnings("all")
      public Stub() {
        // Makes this Stub findable by queryLocalInterface, which is how asInterface avoids a Proxy
        // within one process.
        this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Cast an IBinder object into an ExitAidlInterface,
       * generating a proxy if needed.
       */
    @SuppressWarnings("all")
      public static ExitAidlInterface asInterface(IBinder obj) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, null, redirect, true, "703679ad7ea6a73ce99c420cf57b7af7");
        if (patchProxyResult != null) {
          return (ExitAidlInterface) patchProxyResult.result;
        }

        // A null binder maps to a null interface, not to a Proxy.
        if ((obj == null)) {
          return null;
        }
        // Only an object attached under this exact descriptor and implementing ExitAidlInterface
        // is returned as is.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof ExitAidlInterface))) {
          return ((ExitAidlInterface) iin);
        }
        return new Stub.Proxy(obj);
      }

    @Override
    @SuppressWarnings("all")
      public IBinder asBinder() {
        return this;
      }

    @Override
    @SuppressWarnings("all")
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
        // When a patch answers, its boolean is returned and the switch below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, redirect, false, "c4b2ab8298550a56af70a259ba1ecb49");
        if (patchProxyResult != null) {
          return (boolean) patchProxyResult.result;
        }

        switch (code) {
          case INTERFACE_TRANSACTION: {
            // Answers the framework's descriptor query with the token the Proxy writes.
            reply.writeString(DESCRIPTOR);
            return true;
          }
          case TRANSACTION_exit: {
        // Rejects the parcel unless it starts with DESCRIPTOR, before the message is read.
        data.enforceInterface(DESCRIPTOR);
            String _arg0;
            // Reads the string from the slot the Proxy filled; a null message comes back as null.
            _arg0 = data.readString();
            this.exit(_arg0);
            reply.writeNoException();
            return true;
          }
          default: {
        // Unknown codes get Binder's own onTransact handling.
        return super.onTransact(code, data, reply, flags);
          }
        }
        } catch (Throwable e) {
          // Passes any Throwable through untouched, including checked ones.
          throw sneakyThrow(e);
        }
      }

    static class Proxy implements ExitAidlInterface {
      private IBinder remote;
    @SuppressWarnings("all")
        Proxy(IBinder remote) {
        this.remote = remote;
      }

    public static ChangeQuickRedirect redirect;
    /**
     * Fallback shared by every Proxy, set through Stub.setDefaultImpl.
     */
    public static ExitAidlInterface defaultImpl;

      @Override
    @SuppressWarnings("all")
      public IBinder asBinder() {
        return remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
    @SuppressWarnings("all")
    public void exit(String msg) {
        try {
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msg}, this, redirect, false, "5764d9132507c8b8bb50fd64336c49bb");
          if (patchProxyResult != null) {
              return;
          }

          // Pooled parcels, returned in the finally block on every path.
          Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(msg);
          // With flags 0 this call waits for the Stub to finish exit and write its reply.
          boolean _status = remote.transact(Stub.TRANSACTION_exit, _data, _reply, 0);
          // A false transact result sends the call to the default implementation, if one is set,
          // and skips readException.
          if (!_status && ExitAidlInterface.Stub.getDefaultImpl() != null) {
            ExitAidlInterface.Stub.getDefaultImpl().exit(msg);
            return;
          }
          // Surfaces an exception the far side wrote; returns normally after writeNoException.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets RemoteException from transact leave exit without a throws
        // clause.
        throw (T) thrown;
      }
    }

    @SuppressWarnings("all")
    private static final String DESCRIPTOR = "com.bytedance.ttgame.module.webview.IExitAidlInterface";

    /**
     * Must equal on both sides, since onTransact switches on it.
     */
    @SuppressWarnings("all")
      static final int TRANSACTION_exit = IBinder.FIRST_CALL_TRANSACTION + 0;

    /**
     * A second install throws IllegalStateException even for null; a first call with null returns
     * false and leaves the slot empty, so a later call can still succeed.
     */
    @SuppressWarnings("all")
      public static boolean setDefaultImpl(ExitAidlInterface impl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{impl}, null, redirect, true, "026dea5df285d8684eeb8dfbabc57d7c");
        if (patchProxyResult != null) {
          return (boolean) patchProxyResult.result;
        }

        if ((Stub.Proxy.defaultImpl != null)) {
          throw new IllegalStateException("setDefaultImpl() called twice");
        }
        if ((impl != null)) {
          Stub.Proxy.defaultImpl = impl;
          return true;
        }
        return false;
      }

      public static ExitAidlInterface getDefaultImpl() {
        return Stub.Proxy.defaultImpl;
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  void exit(String msg);
  /**
   * Ignores exit and returns a null binder; installed as the default, it makes unhandled exit
   * calls do nothing.
   */
  class DefaultImpl implements ExitAidlInterface
  {
    public static ChangeQuickRedirect redirect;
    @Override
    public void exit(String msg)
    {
    }

    @Override
    public IBinder asBinder()
    {
      return null;
    }
  }
}
