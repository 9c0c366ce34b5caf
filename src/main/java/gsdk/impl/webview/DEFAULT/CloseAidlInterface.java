/*
 * Defines a one-call Binder contract through which a caller hands a WebAidlCallback to an object
 * that may live in another process. Proxy.registerCallback writes the interface token and the
 * callback's binder into a Parcel under TRANSACTION_registerCallback and waits for the reply.
 * Stub.onTransact checks the token, turns the binder back into a WebAidlCallback with that type's
 * asInterface, and calls the abstract registerCallback. asInterface picks between the local Stub
 * and a new Proxy, and a default implementation, which can be set once, serves calls whose
 * transaction comes back false. asInterface, onTransact, registerCallback and setDefaultImpl each
 * first offer the call to PatchProxy.proxy and return its result when that is non-null.
 */
package gsdk.impl.webview.DEFAULT;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface CloseAidlInterface extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements CloseAidlInterface {
    /**
     * Static hook passed to the PatchProxy.proxy calls made by Stub's own methods; Proxy keeps a
     * separate one.
     */
    public static ChangeQuickRedirect redirect;

    @SuppressWarnings("all")
      public Stub() {
        // Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
        // hand it straight back to callers in the same process.
        this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Cast an IBinder object into a CloseAidlInterface,
       * generating a proxy if needed.
       */
    @SuppressWarnings("all")
      public static CloseAidlInterface asInterface(IBinder obj) {
        // The instance argument is null because this method is static; a non-null result replaces
        // the lookup below entirely.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, null, redirect, true, "f802f974368dcee0781b02ddb211db75");
        if (patchProxyResult != null) {
          return (CloseAidlInterface) patchProxyResult.result;
        }

        if ((obj == null)) {
          return null;
        }
        // A same-process binder yields the Stub attached in the constructor, so calls skip
        // marshalling; any other binder is wrapped in a Proxy.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof CloseAidlInterface))) {
          return ((CloseAidlInterface) iin);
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
        // A non-null PatchProxyResult supplies the return value and no transaction code is
        // examined.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, redirect, false, "2e44a7fa1055b38b9ccc89360da79460");
        if (patchProxyResult != null) {
          return (boolean) patchProxyResult.result;
        }

        switch (code) {
          case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
          }
          case TRANSACTION_registerCallback: {
        // Throws if the token the Proxy wrote with writeInterfaceToken is not DESCRIPTOR, so a
        // parcel meant for another interface is rejected before any argument is read.
        data.enforceInterface(DESCRIPTOR);
            WebAidlCallback _arg0;
            // A null binder gives a null callback; a binder from this process comes back as the
            // sender's own WebAidlCallback object.
            _arg0 = WebAidlCallback.Stub.asInterface(data.readStrongBinder());
            this.registerCallback(_arg0);
            // Marks success, so the Proxy's readException returns normally.
            reply.writeNoException();
            return true;
          }
          default: {
            return super.onTransact(code, data, reply, flags);
          }
        }
        } catch (Throwable e) {
          // Rethrows any failure unchanged, checked or not, since this override declares no
          // checked exceptions.
          throw sneakyThrow(e);
        }
      }

    static class Proxy implements CloseAidlInterface {
      /**
       * Binder of the far side; every call from this Proxy goes through its transact.
       */
      private IBinder remote;
    @SuppressWarnings("all")
        Proxy(IBinder remote) {
        this.remote = remote;
      }

    public static ChangeQuickRedirect redirect;
    /**
     * One slot shared by all Proxy instances, written only by Stub.setDefaultImpl and read through
     * getDefaultImpl.
     */
    public static CloseAidlInterface defaultImpl;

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
    public void registerCallback(WebAidlCallback cb) {
        try {
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{cb}, this, redirect, false, "47b9208df54845f874d815f7bcc93f68");
          if (patchProxyResult != null) {
              return;
          }

          // Both parcels come from the framework's pool and are returned in the finally block
          // whether the call succeeds, falls back or throws.
          Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Only the callback's binder crosses; a null callback is sent as a null binder and read
          // back as null by the Stub.
          _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
          boolean _status = remote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
          // Flags 0 makes transact wait for the reply; if it reports false and a default
          // implementation is set, that object handles the call and the reply is never read.
          if (!_status && CloseAidlInterface.Stub.getDefaultImpl() != null) {
            CloseAidlInterface.Stub.getDefaultImpl().registerCallback(cb);
            return;
          }
          // Rethrows an exception the far side recorded in the reply; after writeNoException it
          // returns quietly.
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
        // T is inferred as RuntimeException at the call site, so a checked exception such as
        // RemoteException from transact escapes a method that declares none; the return type only
        // lets callers write throw.
        throw (T) thrown;
      }
    }

    @SuppressWarnings("all")
    private static final String DESCRIPTOR = "com.bytedance.ttgame.module.webview.ICloseAidlInterface";

    /**
     * Proxy and Stub dispatch on this code, so both peers must agree on it.
     */
    @SuppressWarnings("all")
      static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;

    /**
     * Installs the fallback at most once: any call after a successful one throws
     * IllegalStateException, even with null, while a null argument before that stores nothing and
     * returns false. Example: setDefaultImpl(a) returns true, then setDefaultImpl(b) throws.
     */
    @SuppressWarnings("all")
      public static boolean setDefaultImpl(CloseAidlInterface impl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{impl}, null, redirect, true, "365c7bcf9db85a70068371ccb813a8d5");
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

      public static CloseAidlInterface getDefaultImpl() {
        return Stub.Proxy.defaultImpl;
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  void registerCallback(WebAidlCallback cb);
  /**
   * Does nothing and has no binder; passed to setDefaultImpl, it turns unhandled registerCallback
   * calls into silent no-ops.
   */
  class DefaultImpl implements CloseAidlInterface
  {
    public static ChangeQuickRedirect redirect;
    @Override
    public void registerCallback(WebAidlCallback cb)
    {
    }

    @Override
    public IBinder asBinder()
    {
      return null;
    }
  }
}
