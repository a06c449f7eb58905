// 替身：微信 SDK（旧 libammsdk，未在任何仓库发布）的 com.tencent.mm.sdk.modelmsg.SendMessageToWX：
// 分享请求 Req（消息 + 场景：会话 WXSceneSession / 朋友圈 WXSceneTimeline）和微信的回应 Resp。
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		/** 发给好友（会话） */
		public static final int WXSceneSession = 0;

		/** 发到朋友圈 */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;

		public int scene;
	}

	public static class Resp extends BaseResp {

		public Resp() {
		}

		public Resp(Bundle bundle) {
			fromBundle(bundle);
		}
	}
}
