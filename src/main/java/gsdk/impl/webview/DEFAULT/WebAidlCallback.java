/*
 * Lets one side report an outcome to another, possibly in another process, as a success flag, a
 * reason string and a map. Proxy.onResult writes the interface token, the flag as an int, the
 * string and the map into a Parcel under TRANSACTION_onResult and waits for the reply.
 * Stub.onTransact checks the token, reads the three values back in the same order, and calls the
 * abstract onResult. asInterface picks the local Stub or a new Proxy, and a default implementation
 * set once through setDefaultImpl takes calls whose transaction returns false. asInterface,
 * onTransact, onResult and setDefaultImpl each let PatchProxy.proxy answer first when it returns a
 * non-null result.
 */
package gsdk.impl.webview.DEFAULT;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public interface WebAidlCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements WebAidlCallback {
    /**
     * Static hook consulted by the Stub's PatchProxy.proxy calls.
     */
    public static ChangeQuickRedirect redirect;

    @SuppressWarnings("all")
      public Stub() {
        // Attaching under DESCRIPTOR lets asInterface return this object directly to same-process
        // callers.
        this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Cast an IBinder object into a WebAidlCallback,
       * generating a proxy if needed.
       */
    @SuppressWarnings("all")
      public static WebAidlCallback asInterface(IBinder obj) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, null, redirect, true, "b0a7d5053c893870e88db971489ace02");
        if (patchProxyResult != null) {
          return (WebAidlCallback) patchProxyResult.result;
        }

        if ((obj == null)) {
          return null;
        }
        // A same-process binder resolves to the attached Stub; others get a Proxy that marshals
        // each call.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof WebAidlCallback))) {
          return ((WebAidlCallback) iin);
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
        // A non-null patch result is returned as the transaction outcome without reading the
        // parcel.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, redirect, false, "6d27cf8c6aa309c423396c17bd21c1b9");
        if (patchProxyResult != null) {
          return (boolean) patchProxyResult.result;
        }

        switch (code) {
          case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
          }
          case TRANSACTION_onResult: {
        // Reading starts only after the token matches DESCRIPTOR, so a parcel for another
        // interface throws here.
        data.enforceInterface(DESCRIPTOR);
            boolean _arg0;
            // The flag travels as an int: the Proxy writes 1 or 0, and any nonzero value reads as
            // true, so true becomes 1 and reads back as true.
            _arg0 = (0 != data.readInt());
            String _arg1;
            _arg1 = data.readString();
            Map _arg2;
            // The loader given to readHashMap decides which classes it can resolve for Parcelable
            // or Serializable values in the map.
            ClassLoader cl = (ClassLoader)this.getClass().getClassLoader();
            // Read last, matching the Proxy's write order of int, string, map; a null map comes
            // back as null.
            _arg2 = data.readHashMap(cl);
            this.onResult(_arg0, _arg1, _arg2);
            // Marks success so the Proxy's readException returns normally.
            reply.writeNoException();
            return true;
          }
          default: {
        return super.onTransact(code, data, reply, flags);
          }
        }
        } catch (Throwable e) {
          // Rethrows whatever onResult or unmarshalling threw, unchanged.
          throw sneakyThrow(e);
        }
      }

    static class Proxy implements WebAidlCallback {
      private IBinder remote;
    @SuppressWarnings("all")
        Proxy(IBinder remote) {
        this.remote = remote;
      }

    public static ChangeQuickRedirect redirect;
    /**
     * Single fallback shared by all Proxy instances, written by Stub.setDefaultImpl.
     */
    public static WebAidlCallback defaultImpl;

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
    public void onResult(boolean success, String reason, Map result) {
        try {
          // The flag is handed to PatchProxy.proxy as a byte, 1 or 0, instead of the boolean.
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{(byte) (success ? 1 : 0), reason, result}, this, redirect, false, "779296c42a2151e19fda519ed97a6e30");
          if (patchProxyResult != null) {
              return;
          }

          // Pooled parcels; the finally block returns them on every path.
          Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Write order here must match the Stub's read order exactly: int, string, then map.
          _data.writeInt(((success) ? (1) : (0)));
          _data.writeString(reason);
          _data.writeMap(result);
          // Flags 0 means this waits for onResult to run on the far side.
          boolean _status = remote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
          // If transact reports false and a fallback is installed, the fallback gets the same
          // three values and the reply is left unread.
          if (!_status && WebAidlCallback.Stub.getDefaultImpl() != null) {
            WebAidlCallback.Stub.getDefaultImpl().onResult(success, reason, result);
            return;
          }
          // Rethrows an exception written by the far side, if any.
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
        // Lets a checked exception from transact leave onResult even though it declares none.
        throw (T) thrown;
      }
    }

    @SuppressWarnings("all")
    private static final String DESCRIPTOR = "com.bytedance.ttgame.module.webview.IWebAidlCallback";

    /**
     * The only transaction code besides the framework's, and it must match between peers.
     */
    @SuppressWarnings("all")
      static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 0;

    /**
     * Fails with IllegalStateException once a fallback is stored, even for null; otherwise stores
     * a non-null impl and returns true, or returns false for null.
     */
    @SuppressWarnings("all")
      public static boolean setDefaultImpl(WebAidlCallback impl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{impl}, null, redirect, true, "ecc2e8797f1df45e16cc3ead519170de");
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

      public static WebAidlCallback getDefaultImpl() {
        return Stub.Proxy.defaultImpl;
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  void onResult(boolean success, String reason, Map result);
  /**
   * Discards every result and has no binder; as the default, unhandled onResult calls are dropped.
   */
  class DefaultImpl implements WebAidlCallback
  {
    public static ChangeQuickRedirect redirect;
    @Override
    public void onResult(boolean success, String reason, Map result)
    {
    }

    @Override
    public IBinder asBinder()
    {
      return null;
    }
  }
}
