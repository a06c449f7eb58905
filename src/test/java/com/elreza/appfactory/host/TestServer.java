package com.elreza.appfactory.host;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import server.MerchantServer;

/** 在本机一个空闲端口上运行商户服务器替身（端口只选一次：ApiUrls 只读一次设置） */
public final class TestServer {

	private TestServer() {
	}

	public static MerchantServer start() throws IOException {
		// Port 0 lets the OS pick a free port. The socket is closed at once so the server can bind
		// that port, and later calls reuse the first port.
		if (System.getProperty("appfactory.port") == null) {
			ServerSocket socket = new ServerSocket(0);
			System.setProperty("appfactory.port", String.valueOf(socket.getLocalPort()));
			socket.close();
		}
		return MerchantServer.start();
	}

	/** 像应用那样向服务器取商户配置（WebServiceImpl 存下它，界面从中读取） */
	public static void loadConfig() throws ApiException {
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid("1001");
		new WebServiceImpl().getConfig(RuntimeEnvironment.getApplication(), request, false);
	}

	/** 服务器数据文件中的商户配置 */
	public static JsonObject merchantConfig() throws IOException {
		// This is a relative path, so the tests must run with the project root as the working
		// directory.
		String data = new String(Files.readAllBytes(new File("stubs/server/merchant.json").toPath()), "UTF-8");
		return new Gson().fromJson(data, JsonObject.class).getAsJsonObject("config");
	}
}
