package com.weibo.sdk.android.sso;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.sso.remote.RemoteSso;
import com.sso.remote.RemoteSsoStub;
import com.weibo.sdk.android.WeiboConstants;

class WeiboServiceConnection implements ServiceConnection {

    final  SsoSession session;
    
    WeiboServiceConnection(SsoSession session) {
        this.session = session;
    }
    
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        RemoteSso mIConnecting = RemoteSsoStub.asInterface(service);

        try {
            SsoSession.serviceKey = mIConnecting.getServiceKey();
            SsoSession.serviceToken = mIConnecting.getServiceToken();

            if (!session.authorize(session.context, WeiboConstants.APP_KEY, new String[0], session.requestCode)) {
                session.callback.onFailed(session.context, session.fallback);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        session.callback.onFailed(session.context, session.fallback);
    }
}
