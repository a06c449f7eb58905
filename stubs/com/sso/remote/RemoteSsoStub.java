// 替身：AIDL 生成的 com.sina.sso.RemoteSSO.Stub（WeiboServiceConnection 以 com.sso.remote.RemoteSsoStub 调它）：
// asInterface 把微博客户端 RemoteSSO 服务的 IBinder 变成 RemoteSso（同进程直接用，跨进程经 Proxy 调 transact）。
package com.sso.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteSsoStub extends Binder implements RemoteSso {

	static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

	static final int TRANSACTION_getPackageName = IBinder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_getActivityName = IBinder.FIRST_CALL_TRANSACTION + 1;

	public RemoteSsoStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static RemoteSso asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof RemoteSso) {
			return (RemoteSso) iin;
		}
		return new Proxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	private static class Proxy implements RemoteSso {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public String getServiceKey() throws RemoteException {
			return call(TRANSACTION_getPackageName);
		}

		@Override
		public String getServiceToken() throws RemoteException {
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
