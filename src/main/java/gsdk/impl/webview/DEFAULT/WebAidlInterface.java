/*
 * Defines a Binder contract with two calls that each carry an int type, a string and a map:
 * requestAsync, which also passes a WebAidlCallback binder and gets no data back, and request,
 * which returns a map in the reply. The Proxy writes the interface token and the arguments in a
 * fixed order under TRANSACTION_requestAsync or TRANSACTION_request. Stub.onTransact checks the
 * token, reads the arguments back in that order, calls the abstract method and, for request,
 * writes the map after the success marker. asInterface chooses between the local Stub and a new
 * Proxy, and a default implementation set once through setDefaultImpl answers transactions that
 * return false. When PatchProxy.proxy returns non-null, its result replaces the body of
 * asInterface, onTransact, both Proxy calls and setDefaultImpl.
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

public interface WebAidlInterface extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements WebAidlInterface {
    /**
     * Static hook passed by the Stub's methods to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect redirect;

    @SuppressWarnings("all")
      public Stub() {
        // This registration is what queryLocalInterface finds in asInterface, so same-process
        // callers use the Stub directly.
        this.attachInterface(this, DESCRIPTOR);
      }

      /**
       * Cast an IBinder object into a WebAidlInterface,
       * generating a proxy if needed.
       */
    @SuppressWarnings("all")
      public static WebAidlInterface asInterface(IBinder obj) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, null, redirect, true, "06b034d488c98126300150588ae84ace");
        if (patchProxyResult != null) {
          return (WebAidlInterface) patchProxyResult.result;
        }

        // A null binder gives null, never a Proxy.
        if ((obj == null)) {
          return null;
        }
        // Returns the attached Stub when the binder is local, otherwise wraps the binder in a
        // Proxy that marshals each call.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof WebAidlInterface))) {
          return ((WebAidlInterface) iin);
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
        // A patch result, when present, is the transaction's answer and no parcel is read.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, redirect, false, "2e04a01d76447295c7978cc18a9dbbe3");
        if (patchProxyResult != null) {
          return (boolean) patchProxyResult.result;
        }

        switch (code) {
          case INTERFACE_TRANSACTION: {
            // Replies to the framework's descriptor query with the token the Proxy writes.
            reply.writeString(DESCRIPTOR);
            return true;
          }
          case TRANSACTION_requestAsync: {
        // Each case checks the token first, so a parcel for another interface throws before any
        // argument is read.
        data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            String _arg1;
            _arg1 = data.readString();
            Map _arg2;
            ClassLoader cl = (ClassLoader)this.getClass().getClassLoader();
            // The class loader lets readHashMap resolve Parcelable or Serializable values; a null
            // map arrives as null.
            _arg2 = data.readHashMap(cl);
            WebAidlCallback _arg3;
            // A null binder becomes a null callback, and a binder from this process comes back as
            // the caller's own object.
            _arg3 = WebAidlCallback.Stub.asInterface(data.readStrongBinder());
            this.requestAsync(_arg0, _arg1, _arg2, _arg3);
            // Only the success marker goes back; any result of requestAsync has to travel through
            // the callback.
            reply.writeNoException();
            return true;
          }
          case TRANSACTION_request: {
        data.enforceInterface(DESCRIPTOR);
            int _arg0;
            _arg0 = data.readInt();
            String _arg1;
            _arg1 = data.readString();
            Map _arg2;
            ClassLoader cl = (ClassLoader)this.getClass().getClassLoader();
            _arg2 = data.readHashMap(cl);
            // Arguments are read as int, string, map, the same order Proxy.request writes them.
            Map _result = this.request(_arg0, _arg1, _arg2);
            // The success marker must precede the map, because the Proxy calls readException
            // before readHashMap.
            reply.writeNoException();
            reply.writeMap(_result);
            return true;
          }
          default: {
        // Codes this Stub does not know go to Binder's own onTransact.
        return super.onTransact(code, data, reply, flags);
          }
        }
        } catch (Throwable e) {
          // Rethrows any Throwable from the call or unmarshalling unchanged.
          throw sneakyThrow(e);
        }
      }

    static class Proxy implements WebAidlInterface {
      /**
       * Binder of the far side; both calls go through its transact.
       */
      private IBinder remote;
    @SuppressWarnings("all")
        Proxy(IBinder remote) {
        this.remote = remote;
      }

    public static ChangeQuickRedirect redirect;
    /**
     * One fallback shared by all Proxy instances, set through Stub.setDefaultImpl.
     */
    public static WebAidlInterface defaultImpl;

      @Override
    @SuppressWarnings("all")
      public IBinder asBinder() {
        return remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      /**
       * 异步请求
       */
      @Override
    @SuppressWarnings("all")
      public void requestAsync(int type, String key, Map param, WebAidlCallback callback) {
        try {
        // A non-null patch result ends the call before anything is sent.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type, key, param, callback}, this, redirect, false, "49cd4ceadcbcd212dd2713234bf82ab4");
        if (patchProxyResult != null) {
          return;
        }

        // Pooled parcels, returned in the finally block whether the call succeeds, falls back or
        // throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeString(key);
          _data.writeMap(param);
          // The callback goes last, after type, key and param, as only its binder; null is sent as
          // a null binder.
          _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
          // Flags 0 makes even this call wait for the Stub's reply, which holds only the success
          // marker.
          boolean _status = remote.transact(Stub.TRANSACTION_requestAsync, _data, _reply, 0);
          // A false transact result hands the call to the fallback, if set, without reading the
          // reply.
          if (!_status && WebAidlInterface.Stub.getDefaultImpl() != null) {
            WebAidlInterface.Stub.getDefaultImpl().requestAsync(type, key, param, callback);
            return;
          }
          // Rethrows an exception recorded by the far side.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }

    @Override
    @SuppressWarnings("all")
    public Map request(int type, String param, Map content) {
        try {
          // A patch's map, when present, is returned in place of the remote call.
          PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{type, param, content}, this, redirect, false, "1c0d88a93008adbdfa9aaad3ef1425fe");
          if (patchProxyResult != null) {
              return (Map)patchProxyResult.result;
          }

          Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // Assigned only on the path that reads the reply; the fallback path returns early.
        Map _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          _data.writeString(param);
          _data.writeMap(content);
          // Uses the second code, so the Stub's switch takes the request branch.
          boolean _status = remote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
          // The fallback's map is returned as is, and the reply is not read.
          if (!_status && WebAidlInterface.Stub.getDefaultImpl() != null) {
            return WebAidlInterface.Stub.getDefaultImpl().request(type, param, content);
          }
          // Must come before readHashMap, mirroring the Stub's writeNoException followed by
          // writeMap.
          _reply.readException();
          ClassLoader cl = (ClassLoader) this.getClass().getClassLoader();
          // readHashMap builds a new HashMap, so the result stays valid after the reply is
          // recycled below.
          _result = _reply.readHashMap(cl);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets a checked RemoteException from transact escape methods that declare none.
        throw (T) thrown;
      }
    }

    @SuppressWarnings("all")
    private static final String DESCRIPTOR = "com.bytedance.ttgame.module.webview.IWebAidlInterface";

    /**
     * The two codes differ by their offset from FIRST_CALL_TRANSACTION, requestAsync 0 and request
     * 1; renumbering either breaks peers that still use the old codes.
     */
    @SuppressWarnings("all")
      static final int TRANSACTION_requestAsync = IBinder.FIRST_CALL_TRANSACTION + 0;

    @SuppressWarnings("all")
      static final int TRANSACTION_request = IBinder.FIRST_CALL_TRANSACTION + 1;

    /**
     * Accepts one non-null fallback: a first call with null returns false, and any call after a
     * successful one throws IllegalStateException.
     */
    @SuppressWarnings("all")
      public static boolean setDefaultImpl(WebAidlInterface impl) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{impl}, null, redirect, true, "6b6556d2bd6ef92145575b3b308ffc68");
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

      /**
       * Returns null until setDefaultImpl has stored an implementation.
       */
      public static WebAidlInterface getDefaultImpl() {
        return Stub.Proxy.defaultImpl;
      }

      // Rethrows checked exceptions without declaring them.
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
  /**
   * 异步请求
   */
  void requestAsync(int type,String key,Map param,WebAidlCallback callback);
  /**
   * @param type 请求类型
   * @param key 事件字符串
   * @param param 参数
   */
  Map request(int type, String key, Map param);
  /**
   * Ignores requestAsync and answers request with null; as the default, unhandled calls do nothing
   * and request gives null.
   */
  class DefaultImpl implements WebAidlInterface
  {
    public static ChangeQuickRedirect redirect;
    @Override
    public void requestAsync(int type, String key, Map param, WebAidlCallback callback)
    {
    }

    @Override
    public Map request(int type, String key, Map param)
    {
      return null;
    }

    @Override
    public IBinder asBinder()
    {
      return null;
    }
  }
}
