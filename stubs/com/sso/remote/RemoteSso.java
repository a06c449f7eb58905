// 替身：新浪微博客户端的 AIDL 接口 com.sina.sso.RemoteSSO（WeiboServiceConnection 以 com.sso.remote.RemoteSso 调它）：
// getServiceKey() = getPackageName()，getServiceToken() = getActivityName()，即客户端授权界面的包名与类名。
package com.sso.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteSso extends IInterface {

	String getServiceKey() throws RemoteException;

	String getServiceToken() throws RemoteException;
}
