package com.elreza.appfactory.host;

import java.io.IOException;
import java.net.ServerSocket;

import server.MerchantServer;

/** 在本机一个空闲端口上运行商户服务器替身（端口只选一次：ApiUrls 只读一次设置） */
public final class TestServer {

	private TestServer() {
	}

	public static MerchantServer start() throws IOException {
		if (System.getProperty("appfactory.port") == null) {
			ServerSocket socket = new ServerSocket(0);
			System.setProperty("appfactory.port", String.valueOf(socket.getLocalPort()));
			socket.close();
		}
		return MerchantServer.start();
	}
}
