// 替身：新浪微博客户端的 AIDL 接口 com.sina.sso.RemoteSSO 及 AIDL 生成的 RemoteSSO.Stub：
// getPackageName()、getActivityName() 是客户端授权界面的包名与类名；Stub.asInterface 把微博客户端 RemoteSSO 服务的
// IBinder 变成 RemoteSSO（同进程直接用，跨进程经 Proxy 调 transact）。
package com.sina.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteSSO extends IInterface {

	String getPackageName() throws RemoteException;

	String getActivityName() throws RemoteException;

	/**
	 * Unlike an AIDL-generated Stub, this one has no onTransact override, so transact calls from
	 * another process never reach getPackageName or getActivityName.
	 */
	public static abstract class Stub extends Binder implements RemoteSSO {

		static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

		static final int TRANSACTION_getPackageName = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getActivityName = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static RemoteSSO asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof RemoteSSO) {
				return (RemoteSSO) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements RemoteSSO {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public String getPackageName() throws RemoteException {
				return call(TRANSACTION_getPackageName);
			}

			@Override
			public String getActivityName() throws RemoteException {
				return call(TRANSACTION_getActivityName);
			}

			private String call(int code) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					remote.transact(code, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
