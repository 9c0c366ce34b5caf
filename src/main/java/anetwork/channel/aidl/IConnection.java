/*
 * Defines a binder interface for one network connection. Stub is the serving side: subclasses
 * implement the six operations, and onTransact unpacks each incoming call by its transaction code.
 * Proxy2 is the calling side: each method writes the interface token, sends the matching code
 * through transact, rethrows any remote exception and then reads the result. asInterface chooses
 * between the two, so code in the same process calls the implementation directly and only other
 * processes go through parcels.
 */
package anetwork.channel.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.statist.StatisticData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public abstract interface IConnection extends IInterface
{

	public abstract static class Stub extends Binder implements IConnection
	{
		/**
		 * Proxy2 writes this same string as its interface token, and onTransact checks it with
		 * enforceInterface. Changing it on one side alone makes every call fail.
		 */
		private static final String DESCRIPTOR = "anetwork.channel.aidl.Connection";
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * These codes are the wire contract between Proxy2 and onTransact. Both sides must use the
		 * same number for each operation, and the numbering starts at 1, Binder's first user code.
		 */
		static final int TRANSACTION_getSession = 1;
		static final int TRANSACTION_getConnectType = 2;
		static final int TRANSACTION_getAddress = 3;
		static final int TRANSACTION_getHeaders = 4;
		static final int TRANSACTION_getStatistic = 5;
		static final int TRANSACTION_close = 6;

		private static class Proxy2 implements IConnection
		{
			public static ChangeQuickRedirect changeQuickRedirect;
			/**
			 * Binder to the serving Stub; every call goes through its transact.
			 */
			private IBinder mRemote;

			Proxy2(IBinder remote)
			{
				mRemote = remote;
			}

			@Override
            public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public ParcelableCallback getSession() throws RemoteException
			{

				PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6d1b912243fd6886ee6313c446182278");
				if (patchResult != null) {
					return (ParcelableCallback) patchResult.result;
				}

				// Both parcels come from Android's pool and are recycled in finally, so they are
				// returned even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				ParcelableCallback _result;
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_getSession, _data, _reply, 0);
					// readException must come first: it rethrows an exception written by the
					// serving side, and otherwise consumes the no-exception marker that precedes
					// the result.
					_reply.readException();
					// The reply carries a binder rather than an object, and
					// ParcelableCallback.Stub.asInterface turns it into a usable
					// ParcelableCallback.
					_result = ParcelableCallback.Stub.asInterface(_reply.readStrongBinder());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int getConnectType() throws RemoteException
			{

				PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e476f435daa5eedec8aa35a4fb5b4ee");
				if (patchResult != null) {
					return (int) patchResult.result;
				}

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_getConnectType, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getAddress() throws RemoteException
			{

				PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2d84fdc66057f3541b7a4fa55dcd9786");
				if (patchResult != null) {
					return (String) patchResult.result;
				}

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_getAddress, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public Map getHeaders() throws RemoteException
			{

				PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8b45df8c5610a794471cd8b9e564b9ac");
				if (patchResult != null) {
					return (Map) patchResult.result;
				}

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				Map _result;
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_getHeaders, _data, _reply, 0);
					_reply.readException();
					// The map's values are read with this class's loader, so their types must be
					// loadable by it.
					_result = _reply.readHashMap(getClass().getClassLoader());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public StatisticData getStatistic() throws RemoteException
			{

				PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "70e8c90200ccfa8191cb66e4296cfaa3");
				if (patchResult != null) {
					return (StatisticData) patchResult.result;
				}

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				StatisticData _result;
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_getStatistic, _data, _reply, 0);
					_reply.readException();
					// The server writes 1 before a present StatisticData and 0 for null, so any
					// flag other than 1 yields null here.
					if (1 == _reply.readInt())
					{
						_result = (StatisticData) _reply.readSerializable();
					} else
						_result = null;
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void close() throws RemoteException
			{

				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fd7057ee407447b4b23e69c617c8809") != null) {
					return;
				}

				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("anetwork.channel.aidl.Connection");
					mRemote.transact(TRANSACTION_close, _data, _reply, 0);
					// close returns nothing, but readException still surfaces a failure thrown on
					// the serving side.
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}


		public Stub()
		{

			// Registers this object under DESCRIPTOR, so that queryLocalInterface in asInterface
			// finds it within the same process.
			attachInterface(this, DESCRIPTOR);
		}

		public static IConnection asInterface(IBinder obj)
		{

			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, "e4a429ebcddeb93752e43c2e76194545");
			if (patchResult != null) {
				return (IConnection) patchResult.result;
			}

			// Returns null for a null binder and the local object when the binder lives in this
			// process. Otherwise it returns a new Proxy2 that marshals each call.
			if (obj == null)
			{
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && ((iin instanceof IConnection)))
			{
				return (IConnection) iin;
			}

			return new Proxy2(obj);
		}

		@Override
        public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{

			PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{code, data, reply, flags}, this, changeQuickRedirect, false, "8b60f4bdaef0d1d9a9166754dde876fa");
			if (patchResult != null) {
				return (boolean) patchResult.result;
			}

			switch (code) {
				// INTERFACE_TRANSACTION is Binder's query for the descriptor, and it is answered
				// without enforceInterface.
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;

				case TRANSACTION_getSession:
					// enforceInterface throws if the caller's token is not DESCRIPTOR, before any
					// method runs.
					data.enforceInterface(DESCRIPTOR);
					ParcelableCallback _result = getSession();
					reply.writeNoException();
					// A null session is sent as a null binder.
					reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
					return true;

				case TRANSACTION_getConnectType:
					data.enforceInterface(DESCRIPTOR);
					int _result1 = getConnectType();
					reply.writeNoException();
					reply.writeInt(_result1);
					return true;

				case TRANSACTION_getAddress:
					data.enforceInterface(DESCRIPTOR);
					String _result2 = getAddress();
					reply.writeNoException();
					reply.writeString(_result2);
					return true;

				case TRANSACTION_getHeaders:
					data.enforceInterface(DESCRIPTOR);
					Map _result3 = getHeaders();
					reply.writeNoException();
					reply.writeMap(_result3);
					return true;

				case TRANSACTION_getStatistic:
					data.enforceInterface(DESCRIPTOR);
					StatisticData _result4 = getStatistic();
					reply.writeNoException();
					// Writes the presence flag that Proxy2.getStatistic reads before
					// deserializing.
					if (_result4 != null)
					{
						reply.writeInt(1);
						reply.writeSerializable(_result4);
					} else
					{
						reply.writeInt(0);
					}
					return true;

				case TRANSACTION_close:
					data.enforceInterface(DESCRIPTOR);
					close();
					reply.writeNoException();
					return true;
			}

			// Unknown codes fall back to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}

	/**
	 * Each operation is implemented by a Stub subclass and is reached from another process through
	 * the Proxy2 method with the same name.
	 */
	public abstract void close() throws RemoteException;

	public abstract String getAddress() throws RemoteException;

	public abstract int getConnectType() throws RemoteException;

	public abstract Map getHeaders() throws RemoteException;

	public abstract ParcelableCallback getSession() throws RemoteException;

	public abstract StatisticData getStatistic() throws RemoteException;
}
