/*
 * Receives the binding to the Weibo SSO service for SsoHandler. On connect it copies the remote
 * package and activity names into SsoHandler's static fields, then tries single sign-on and opens
 * handler.weibo's auth dialog if that returns false. A disconnect opens the dialog too.
 */
package com.weibo.sdk.android.sso;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sina.sso.RemoteSSO;
import com.weibo.sdk.android.Weibo;

class WeiboServiceConnection implements ServiceConnection {

    final  SsoHandler handler;
    
    WeiboServiceConnection(SsoHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        RemoteSSO remoteSso = RemoteSSO.Stub.asInterface(service);

        try {
            SsoHandler.ssoPackageName = remoteSso.getPackageName();
            SsoHandler.ssoActivityName = remoteSso.getActivityName();

            if (!handler.startSingleSignOn(handler.activity, Weibo.app_key, new String[0], SsoHandler.REQUEST_CODE_SSO_AUTH)) {
                handler.weibo.startAuthDialog(handler.activity, handler.listener);
            }

        } catch (RemoteException e) {
            // A RemoteException here only prints the trace, so neither sign-on nor the dialog
            // starts.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        handler.weibo.startAuthDialog(handler.activity, handler.listener);
    }
}
