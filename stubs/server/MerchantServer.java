// 替身：商户的后台服务器（WebServiceImpl 访问的接口）。拿不到真服务器，这里用 JDK 的 HttpServer 与 Gson
// 写一个小而可用的替代：端口取系统属性 appfactory.port（与 config.ApiUrls 读的是同一个设置），
// 接收 ApiUrls 各路径上的 JSON POST，BASE_URL 上的命令按 cmd 区分；应答把数据字段放在顶层，状态为 ret
// （0 成功；-1 拒绝，原因在 txt；-2 session 过期）。状态只在内存中；商户的目录（配置、城市与区域、广告、首页内容……）
// 来自同目录的数据文件 merchant.json。/download/ 上提供客户端安装包（数据文件 client.apk 所指的文件）。
// 短信网关不重建：验证码留在状态中并打印；上传的头像在 /pic/ 下以 GET 取回。
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MerchantServer {

	/** 处理一条命令；返回 null 时应答 ret 0 且无数据字段 */
	interface Command {
		JsonObject run(JsonObject req) throws Refused;
	}

	/** 拒绝请求：ret 取 -1（原因在 txt）或 -2（session 过期） */
	static class Refused extends Exception {
		final int ret;

		Refused(int ret, String txt) {
			super(txt);
			this.ret = ret;
		}
	}

	public final JsonObject catalogue;
	public final Map<String, JsonObject> sessions = new ConcurrentHashMap<String, JsonObject>();
	/** 设备号对应的会话：应用重启后以同一设备号登录，拿到新的 sessionid，仍是设备上登录的用户 */
	private final Map<String, JsonObject> devices = new ConcurrentHashMap<String, JsonObject>();
	/** 收到的装机、推送绑定、推送标签与错误报告 */
	public final List<JsonObject> installs = new CopyOnWriteArrayList<JsonObject>();
	public final Map<String, JsonObject> pushBindings = new ConcurrentHashMap<String, JsonObject>();
	public final Map<String, String> pushTags = new ConcurrentHashMap<String, String>();
	public final List<JsonObject> errors = new CopyOnWriteArrayList<JsonObject>();
	/** 注册用户，以手机号为键：密码、昵称、性别、生日、头像与地址（数据文件的 users，加上注册的） */
	public final Map<String, JsonObject> users = new ConcurrentHashMap<String, JsonObject>();

	static final int PAGE_SIZE = 10;

	private final Map<String, Command> commands = new ConcurrentHashMap<String, Command>();
	private final HttpServer http;

	public MerchantServer(File data) throws IOException {
		catalogue = new Gson().fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), JsonObject.class);
		int port = Integer.parseInt(System.getProperty("appfactory.port", "8080"));
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/api/", this::handle);
		http.createContext("/download/", this::download);
		for (JsonElement user : catalogue.getAsJsonArray("users")) {
			users.put(str(user.getAsJsonObject(), "mobile"), user.getAsJsonObject().deepCopy());
		}
		registerStart();
		registerAccount();
		registerGoods();
		registerBranches();
		registerVotes();
	}

	/** 以默认数据文件启动 */
	public static MerchantServer start() throws IOException {
		MerchantServer server = new MerchantServer(new File(System.getProperty("appfactory.data", "stubs/server/merchant.json")));
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		JsonObject answer;
		try {
			String path = exchange.getRequestURI().getPath().substring("/api/".length());
			JsonObject req = new Gson().fromJson(read(exchange.getRequestBody()), JsonObject.class);
			if (req == null) {
				req = new JsonObject();
			}
			String name = path.isEmpty() ? str(req, "cmd").toLowerCase() : path;
			Command command = commands.get(name);
			if (command == null) {
				throw new Refused(-1, "未知的接口：" + name);
			}
			checkMerchant(req);
			JsonObject data = command.run(req);
			answer = data == null ? new JsonObject() : data;
			answer.addProperty("ret", 0);
		} catch (Refused e) {
			answer = new JsonObject();
			answer.addProperty("ret", e.ret);
			answer.addProperty("txt", e.getMessage());
		} catch (RuntimeException e) {
			answer = new JsonObject();
			answer.addProperty("ret", -1);
			answer.addProperty("txt", "请求格式错误");
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** 客户端安装包：数据文件 client.apk 所指的文件 */
	private void download(HttpExchange exchange) throws IOException {
		byte[] apk = Files.readAllBytes(new File(str(catalogue.getAsJsonObject("client"), "apk")).toPath());
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(200, apk.length);
		OutputStream out = exchange.getResponseBody();
		out.write(apk);
		out.close();
	}

	/** 本服务器上安装包的下载地址 */
	String apkUrl() {
		return "http://localhost:" + http.getAddress().getPort() + "/download/malayouhuo.apk";
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toString("UTF-8");
	}

	/** 注册命令：路径名，或 BASE_URL 上 cmd 的小写名 */
	void on(String name, Command command) {
		commands.put(name.toLowerCase(), command);
	}

	static String str(JsonObject obj, String key) {
		JsonElement e = obj.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** 请求若带 merchantid，须是本商户 */
	private void checkMerchant(JsonObject req) throws Refused {
		String merchantid = str(req, "merchantid");
		if (!merchantid.isEmpty() && !merchantid.equals(str(catalogue.getAsJsonObject("merchant"), "id"))) {
			throw new Refused(-1, "商户不存在");
		}
	}

	/** 受保护的命令须带有效的 sessionid */
	JsonObject session(JsonObject req) throws Refused {
		JsonObject session = sessions.get(str(req, "sessionid"));
		if (session == null) {
			throw new Refused(-2, "session过期，需要重新登录");
		}
		return session;
	}

	/** 会话中登录的用户；未登录时拒绝 */
	JsonObject user(JsonObject req) throws Refused {
		JsonObject user = users.get(str(session(req), "mobile"));
		if (user == null) {
			throw new Refused(-1, "请先登录");
		}
		return user;
	}

	/** 列表的第 p 页（p 从 1 起，每页 PAGE_SIZE 条）；应答的 p 是下一页，最后一页为 "0" */
	static JsonObject page(String key, JsonArray items, String p) {
		int page = p.isEmpty() || "0".equals(p) ? 1 : Integer.parseInt(p);
		JsonArray part = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
			part.add(items.get(i));
		}
		JsonObject answer = with(key, part);
		answer.addProperty("p", page * PAGE_SIZE < items.size() ? String.valueOf(page + 1) : "0");
		return answer;
	}

	JsonObject city(String cityid) {
		for (JsonElement city : catalogue.getAsJsonArray("cities")) {
			if (str(city.getAsJsonObject(), "id").equals(cityid)) {
				return city.getAsJsonObject();
			}
		}
		return null;
	}

	/** 目录中某一表里属于该城市的条目（条目无 cityid 时各城市通用） */
	JsonArray inCity(JsonArray items, String cityid) {
		JsonArray result = new JsonArray();
		for (JsonElement item : items) {
			String itemCity = str(item.getAsJsonObject(), "cityid");
			if (itemCity.isEmpty() || itemCity.equals(cityid)) {
				result.add(item);
			}
		}
		return result;
	}

	static JsonObject with(String key, JsonElement value) {
		JsonObject obj = new JsonObject();
		obj.add(key, value);
		return obj;
	}

	/** 取出这些字段，缺的作空串 */
	static JsonObject withStrings(JsonObject from, String... keys) {
		JsonObject obj = new JsonObject();
		for (String key : keys) {
			obj.addProperty(key, str(from, key));
		}
		return obj;
	}

	/** 目录中某一表里 key 为 id 的一行；没有时拒绝，原因为 missing */
	JsonObject row(String table, String key, String id, String missing) throws Refused {
		for (JsonElement row : catalogue.getAsJsonArray(table)) {
			if (str(row.getAsJsonObject(), key).equals(id)) {
				return row.getAsJsonObject();
			}
		}
		throw new Refused(-1, missing);
	}

	/** 启动所需的命令 */
	private void registerStart() {
		on("config", req -> catalogue.getAsJsonObject("config").deepCopy());
		on("login", req -> {
			JsonObject session = devices.computeIfAbsent(str(req, "imei"), imei -> new JsonObject());
			session.addProperty("cityid", str(req, "cityid"));
			session.addProperty("imei", str(req, "imei"));
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, session);
			JsonObject answer = new JsonObject();
			answer.addProperty("sessionid", id);
			return answer;
		});
		on("appinstall", req -> {
			if (str(req, "imei").isEmpty()) {
				throw new Refused(-1, "缺少设备号");
			}
			installs.add(req);
			return null;
		});
		on("citylist", req -> {
			JsonArray citys = new JsonArray();
			for (JsonElement city : catalogue.getAsJsonArray("cities")) {
				citys.add(withStrings(city.getAsJsonObject(), "id", "name", "py"));
			}
			JsonObject answer = with("citys", citys);
			answer.addProperty("appurl", apkUrl());
			return answer;
		});
		on("citylocation", req -> {
			String[] lngLat = str(req, "location").split(",");
			if (lngLat.length != 2) {
				throw new Refused(-1, "定位失败");
			}
			double lng = Double.parseDouble(lngLat[0]), lat = Double.parseDouble(lngLat[1]);
			JsonObject nearest = null;
			double best = Double.MAX_VALUE;
			for (JsonElement city : catalogue.getAsJsonArray("cities")) {
				JsonObject c = city.getAsJsonObject();
				double d = Math.pow(c.get("lng").getAsDouble() - lng, 2) + Math.pow(c.get("lat").getAsDouble() - lat, 2);
				if (d < best) {
					best = d;
					nearest = c;
				}
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("cityname", str(nearest, "name"));
			return answer;
		});
		on("clientupdate", req -> {
			JsonObject client = catalogue.getAsJsonObject("client");
			JsonObject answer = new JsonObject();
			boolean newer = compareVersions(str(client, "vid"), str(req, "vid")) > 0;
			answer.addProperty("vid", newer ? str(client, "vid") : "");
			if (newer) {
				answer.addProperty("url", apkUrl());
				answer.addProperty("description", str(client, "description"));
			}
			return answer;
		});
		on("adlist", req -> {
			JsonObject session = session(req);
			return with("list", inCity(catalogue.getAsJsonArray("ads"), str(session, "cityid")));
		});
		for (String cmd : new String[] { "MainPromotion", "MainVote", "MainPreferen", "MainBoutique", "mainvoucherlist" }) {
			on(cmd, req -> {
				if (city(str(req, "cityid")) == null) {
					throw new Refused(-1, "城市不存在");
				}
				return with("list", inCity(catalogue.getAsJsonObject("home").getAsJsonArray(cmd), str(req, "cityid")));
			});
		}
		on("push", req -> {
			session(req);
			pushBindings.put(str(req, "userid"), req);
			JsonObject answer = new JsonObject();
			answer.addProperty("sessionid", str(req, "sessionid"));
			return answer;
		});
		on("setpushtag", req -> {
			if (!pushBindings.containsKey(str(req, "userid"))) {
				throw new Refused(-1, "推送未绑定");
			}
			pushTags.put(str(req, "userid"), str(req, "location"));
			return null;
		});
		on("senderror", req -> {
			errors.add(req);
			return null;
		});
	}

	/** 账户：用户登录、短信验证码、密码、用户资料、头像、退出与地址 */
	private void registerAccount() {
		on("userlogin", req -> {
			JsonObject session = session(req);
			JsonObject user = users.get(str(req, "username"));
			if (user == null || !str(user, "password").equals(str(req, "password"))) {
				throw new Refused(-1, "手机号或密码错误");
			}
			session.addProperty("mobile", str(user, "mobile"));
			return userInfo(user);
		});
		// 短信验证码：1 注册（新号码）、2 找回密码（已注册）、3 更换手机号时的当前号码、4 更换后的新号码
		on("VerifyCode", req -> {
			session(req);
			String phone = str(req, "phone"), flag = str(req, "flag");
			if (("1".equals(flag) || "4".equals(flag)) && users.containsKey(phone)) {
				throw new Refused(-1, "该手机号已注册");
			}
			if ("2".equals(flag) && !users.containsKey(phone)) {
				throw new Refused(-1, "该手机号未注册");
			}
			if ("3".equals(flag) && !str(user(req), "mobile").equals(phone)) {
				throw new Refused(-1, "不是当前用户的手机号");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone, code);
			System.out.println("短信验证码 " + phone + "：" + code);
			return null;
		});
		on("CheckSmsCode", req -> {
			session(req);
			String phone = str(req, "phone");
			if (!str(req, "smscode").equals(smsCodes.get(phone))) {
				throw new Refused(-1, "验证码错误");
			}
			smsCodes.remove(phone);
			checkedPhones.put(phone, str(req, "flag"));
			return null;
		});
		on("SetLoginPass", req -> {
			JsonObject session = session(req);
			String phone = str(req, "phone"), flag = str(req, "flag");
			if (!checkedPhones.remove(phone, flag)) {
				throw new Refused(-1, "请先验证手机号");
			}
			JsonObject user = users.get(phone);
			if ("1".equals(flag)) {
				if (user != null) {
					throw new Refused(-1, "该手机号已注册");
				}
				user = new JsonObject();
				user.addProperty("mobile", phone);
				for (String key : new String[] { "nickname", "sex", "birth", "img" }) {
					user.addProperty(key, "");
				}
				user.add("addresses", new JsonArray());
				users.put(phone, user);
				session.addProperty("mobile", phone);
			} else if (user == null) {
				throw new Refused(-1, "该手机号未注册");
			}
			user.addProperty("password", str(req, "pwd"));
			return null;
		});
		on("ChangeMobile", req -> {
			JsonObject user = user(req);
			String old = str(user, "mobile"), phone = str(req, "phone");
			if (users.containsKey(phone)) {
				throw new Refused(-1, "该手机号已注册");
			}
			if (!str(req, "smscode").equals(smsCodes.get(phone))) {
				throw new Refused(-1, "验证码错误");
			}
			if (!checkedPhones.remove(old, "3")) {
				throw new Refused(-1, "请先验证当前手机号");
			}
			smsCodes.remove(phone);
			user.addProperty("mobile", phone);
			users.put(phone, user);
			users.remove(old);
			for (JsonObject session : sessions.values()) {
				if (str(session, "mobile").equals(old)) {
					session.addProperty("mobile", phone);
				}
			}
			return null;
		});
		on("changepwd", req -> {
			JsonObject user = user(req);
			if (!str(user, "password").equals(str(req, "oldpwd"))) {
				throw new Refused(-1, "当前密码错误");
			}
			user.addProperty("password", str(req, "newpwd"));
			return null;
		});
		// flag 2 是申请会员（ApplyMemberActivity）：资料之外记下申请中（gradeflag 1）
		on("changeuserinfo", req -> {
			JsonObject user = user(req);
			user.addProperty("nickname", str(req, "nickname"));
			user.addProperty("sex", str(req, "sex"));
			user.addProperty("birth", str(req, "birthday"));
			if ("2".equals(str(req, "flag"))) {
				user.addProperty("gradeflag", "1");
			}
			return null;
		});
		on("uploadpic", req -> {
			JsonObject user = user(req);
			byte[] pic = Base64.getDecoder().decode(str(req, "pic"));
			if (pic.length == 0 || str(req, "filename").isEmpty()) {
				throw new Refused(-1, "图片为空");
			}
			pictures.put(str(req, "filename"), pic);
			user.addProperty("img", "http://localhost:" + http.getAddress().getPort() + "/pic/" + str(req, "filename"));
			return null;
		});
		http.createContext("/pic/", exchange -> {
			byte[] pic = pictures.get(exchange.getRequestURI().getPath().substring("/pic/".length()));
			exchange.sendResponseHeaders(pic == null ? 404 : 200, pic == null ? -1 : pic.length);
			if (pic != null) {
				exchange.getResponseBody().write(pic);
			}
			exchange.close();
		});
		on("userlogout", req -> {
			user(req);
			session(req).remove("mobile");
			return null;
		});
		on("addresslist", req -> with("useraddresslist", user(req).getAsJsonArray("addresses").deepCopy()));
		on("saveaddress", req -> {
			JsonArray addresses = user(req).getAsJsonArray("addresses");
			String id = str(req, "id");
			JsonObject address = "0".equals(id) ? new JsonObject() : address(addresses, id);
			if (address == null) {
				throw new Refused(-1, "地址不存在");
			}
			for (String key : new String[] { "contact", "name", "streetaddress", "zip" }) {
				address.addProperty(key, str(req, key));
			}
			if ("0".equals(id)) {
				address.addProperty("id", nextAddressId());
				address.addProperty("isdefault", addresses.size() == 0 ? "1" : "0");
				addresses.add(address);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("addressid", str(address, "id"));
			return answer;
		});
		on("deladdress", req -> {
			JsonArray addresses = user(req).getAsJsonArray("addresses");
			if (!addresses.remove(address(addresses, str(req, "addressid")))) {
				throw new Refused(-1, "地址不存在");
			}
			return null;
		});
	}

	/** 发出的短信验证码，以手机号为键（短信网关不重建：测试或运行时从这里读，服务器也打印它） */
	public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	/** 验证码已校验的手机号及其用途（flag） */
	private final Map<String, String> checkedPhones = new ConcurrentHashMap<String, String>();
	/** 上传的头像，以文件名为键，在 /pic/ 下取回 */
	private final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
	private final Random random = new Random();

	static JsonObject address(JsonArray addresses, String id) {
		for (JsonElement address : addresses) {
			if (str(address.getAsJsonObject(), "id").equals(id)) {
				return address.getAsJsonObject();
			}
		}
		return null;
	}

	/** 新地址的编号：各用户已有地址编号的最大值加一 */
	synchronized String nextAddressId() {
		int max = 0;
		for (JsonObject user : users.values()) {
			for (JsonElement address : user.getAsJsonArray("addresses")) {
				String id = str(address.getAsJsonObject(), "id");
				max = id.matches("\\d+") ? Math.max(max, Integer.parseInt(id)) : max;
			}
		}
		return String.valueOf(max + 1);
	}

	/** 登录应答（UserLoginDto）：头像、手机号、昵称、生日与性别 */
	static JsonObject userInfo(JsonObject user) {
		JsonObject answer = withStrings(user, "nickname", "birth", "sex");
		answer.add("img", with("img", user.get("img")));
		answer.addProperty("username", str(user, "mobile"));
		return answer;
	}

	/** 下的订单（OrderDetailDto 的字段，加下单用户的手机号 mobile），新的在前 */
	public final List<JsonObject> orders = new CopyOnWriteArrayList<JsonObject>();
	private final AtomicInteger orderSeq = new AtomicInteger();

	/** 商品、详情、订单与支付 */
	private void registerGoods() {
		on("goodslist", req -> {
			// 排序 2、1、3 是左、中、右三个按钮，即配置中 sort 的第 0、1、2 项；商品的 rank 中该项的值大者在前
			int index = "1".equals(str(req, "sort")) ? 1 : "3".equals(str(req, "sort")) ? 2 : 0;
			String key = str(catalogue.getAsJsonObject("config").getAsJsonArray("sort").get(index).getAsJsonObject(), "key");
			String tag = str(req, "tag");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement row : catalogue.getAsJsonArray("goods")) {
				if (tag.isEmpty() || "0".equals(tag) || tag.equals(str(row.getAsJsonObject(), "tag"))) {
					rows.add(row.getAsJsonObject());
				}
			}
			rows.sort((a, b) -> Double.compare(rank(b, key), rank(a, key)));
			JsonArray gbs = new JsonArray();
			rows.forEach(gbs::add);
			JsonObject answer = page("gbs", gbs, str(req, "p"));
			answer.add("tags", catalogue.getAsJsonArray("tags"));
			return answer;
		});
		on("ptgoodsdetail", req -> {
			JsonObject goods = goodsItem(str(req, "goodsid"));
			JsonObject answer = withStrings(goods, "goodsid", "goodsname", "goodsdesc", "richdesc", "price", "showprice",
					"goodtype", "goodproperty", "flag", "paytype", "delivertype", "deliverscope", "quantity", "buylimittype",
					"buylimitnum", "starttime", "endtime", "xiaofeistarttime", "xiaofeiendtime", "mediaTitle", "mediaUrl");
			answer.add("imgs", goods.getAsJsonArray("imgs"));
			JsonArray branchs = new JsonArray();
			for (JsonElement branch : catalogue.getAsJsonArray("branches")) {
				JsonObject b = branch.getAsJsonObject();
				if (goods.getAsJsonArray("branches").contains(b.get("id"))) {
					JsonObject item = withStrings(b, "name");
					item.addProperty("distance", "");
					item.add("phone", b.getAsJsonArray("phones"));
					branchs.add(item);
				}
			}
			answer.add("branchs", branchs);
			return answer;
		});
		on("ptdetails", req -> row("promotions", "id", str(req, "id"), "活动不存在").deepCopy());
		on("saveorder", req -> {
			JsonObject user = user(req);
			JsonObject goods = goodsItem(str(req, "goodid"));
			int quantity = Integer.parseInt(str(req, "quantity"));
			String stock = str(goods, "quantity");
			if ("1".equals(str(goods, "flag")) || !"-1".equals(stock) && quantity > Integer.parseInt(stock)) {
				throw new Refused(-1, "商品库存不足");
			}
			if (quantity < 1 || "2".equals(str(goods, "buylimittype")) && quantity > Integer.parseInt(str(goods, "buylimitnum"))) {
				throw new Refused(-1, "超出限购数量");
			}
			JsonObject address = null;
			for (JsonElement a : user.getAsJsonArray("addresses")) {
				if (str(a.getAsJsonObject(), "id").equals(str(req, "addressid"))) {
					address = a.getAsJsonObject();
				}
			}
			if ("1".equals(str(req, "delivertype")) && address == null) {
				throw new Refused(-1, "请选择收货地址");
			}
			// 再次提交同一订单号时修改该订单
			JsonObject order = userOrder(user, str(req, "ordernum"));
			if (order == null) {
				order = new JsonObject();
				order.addProperty("ordernum", String.format("%tY%<tm%<td%04d", new Date(), orderSeq.incrementAndGet()));
				order.addProperty("mobile", str(user, "mobile"));
				order.addProperty("flag", "0");
				order.addProperty("paytime", "");
				orders.add(0, order);
			}
			String price = str(goods, "showprice").replace("￥", "");
			order.addProperty("goodid", str(goods, "goodsid"));
			order.addProperty("goodname", str(goods, "goodsname"));
			order.addProperty("goodpic", str(goods, "img"));
			order.addProperty("goodprice", str(goods, "price"));
			order.addProperty("goodproprice", str(goods, "showprice"));
			order.addProperty("orderprice", String.format("%.2f", Double.parseDouble(price) * quantity));
			order.addProperty("quantity", String.valueOf(quantity));
			order.addProperty("goodtype", str(goods, "goodtype"));
			order.addProperty("starttime", str(goods, "xiaofeistarttime"));
			order.addProperty("endtime", str(goods, "xiaofeiendtime"));
			for (String key : new String[] { "paytype", "delivertype", "phone", "comments" }) {
				order.addProperty(key, str(req, key));
			}
			order.addProperty("receiveuser", address == null ? "" : str(address, "name"));
			order.addProperty("addressContactPhone", address == null ? str(req, "phone") : str(address, "contact"));
			order.addProperty("addresses", address == null ? "" : str(address, "streetaddress"));
			JsonObject answer = new JsonObject();
			answer.addProperty("ordernum", str(order, "ordernum"));
			return answer;
		});
		on("updatepaytype", req -> {
			JsonObject order = userOrder(user(req), str(req, "ordernum"));
			if (order == null) {
				throw new Refused(-1, "订单不存在");
			}
			order.addProperty("paytype", str(req, "paytype"));
			JsonObject answer = new JsonObject();
			answer.addProperty("ordernum", str(order, "ordernum"));
			return answer;
		});
		on("myorders", req -> {
			JsonObject user = user(req);
			JsonArray list = new JsonArray();
			for (JsonObject order : orders) {
				if (str(order, "mobile").equals(str(user, "mobile")) && str(order, "paytype").equals(str(req, "paytype"))) {
					list.add(withStrings(order, "ordernum", "goodname", "goodpic", "orderprice", "quantity", "flag", "goodtype",
							"delivertype"));
				}
			}
			return page("orderlist", list, str(req, "p"));
		});
		on("orderdetail", req -> {
			JsonObject order = userOrder(user(req), str(req, "ordernum"));
			if (order == null) {
				throw new Refused(-1, "订单不存在");
			}
			JsonObject answer = order.deepCopy();
			answer.remove("mobile");
			return answer;
		});
	}

	/** 目录中的商品；没有时拒绝 */
	JsonObject goodsItem(String goodsid) throws Refused {
		return row("goods", "goodsid", goodsid, "商品不存在");
	}

	/** 该用户的某个订单；不是他的或没有时为 null */
	JsonObject userOrder(JsonObject user, String ordernum) {
		for (JsonObject order : orders) {
			if (str(order, "ordernum").equals(ordernum) && str(order, "mobile").equals(str(user, "mobile"))) {
				return order;
			}
		}
		return null;
	}

	static double rank(JsonObject goods, String key) {
		JsonElement value = goods.getAsJsonObject("rank").get(key);
		return value == null ? 0 : value.getAsDouble();
	}

	/** 收到的意见反馈：内容、联系方式与提交者的手机号（未登录时为空） */
	public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<JsonObject>();

	/** 分店、商户页面、会员服务、预约、外卖与反馈 */
	private void registerBranches() {
		on("subbranch", req -> {
			JsonArray all = catalogue.getAsJsonArray("branches");
			JsonObject answer;
			if (all.size() == 1) {
				answer = branchDetails(all.get(0).getAsJsonObject());
				answer.addProperty("cmd", "SubbranchDetails");
			} else {
				JsonArray branchs = new JsonArray();
				String area = str(req, "area");
				for (JsonObject branch : nearest(inCity(all, str(req, "cityid")), str(req, "location"))) {
					if (area.isEmpty() || "0".equals(area) || area.equals(str(branch, "area"))) {
						branchs.add(withStrings(branch, "id", "img", "name", "address", "distance"));
					}
				}
				JsonArray citys = new JsonArray();
				for (JsonElement city : catalogue.getAsJsonArray("cities")) {
					JsonObject c = city.getAsJsonObject();
					if (inCity(all, str(c, "id")).size() > 0) {
						JsonObject item = new JsonObject();
						item.addProperty("id", str(c, "id"));
						item.addProperty("name", str(c, "name"));
						item.add("areas", c.get("areas"));
						citys.add(item);
					}
				}
				answer = with("branchs", branchs);
				answer.add("citys", citys);
				answer.addProperty("cmd", "SubbranchList");
			}
			// 时间戳即应答内容的摘要：与客户端送来的相同时只回答“没有变化”
			String timestamp = Integer.toHexString(answer.toString().hashCode());
			if (timestamp.equals(str(req, "timestamp"))) {
				answer = new JsonObject();
			}
			answer.addProperty("timestamp", timestamp);
			return answer;
		});
		on("subbranchdetails", req -> branchDetails(row("branches", "id", str(req, "branchid"), "分店不存在")));
		on("merchant", req -> catalogue.getAsJsonObject("introduce").deepCopy());
		on("merchantjoin", req -> catalogue.getAsJsonObject("join").deepCopy());
		on("about", req -> catalogue.getAsJsonObject("about").deepCopy());
		on("memberservice", req -> catalogue.getAsJsonObject("memberservice").deepCopy());
		on("usergrade", req -> {
			JsonObject user = user(req);
			JsonObject card = new JsonObject();
			for (JsonElement c : catalogue.getAsJsonArray("cards")) {
				if (str(c.getAsJsonObject(), "mobile").equals(str(user, "mobile"))) {
					card = c.getAsJsonObject();
				}
			}
			String grade = str(card, "grade").isEmpty() ? "0" : str(card, "grade");
			JsonObject answer = new JsonObject();
			for (JsonElement g : catalogue.getAsJsonArray("grades")) {
				if (str(g.getAsJsonObject(), "grade").equals(grade)) {
					answer = g.getAsJsonObject().deepCopy();
				}
			}
			for (String key : new String[] { "number", "startdate", "enddate" }) {
				answer.addProperty(key, str(card, key));
			}
			answer.addProperty("flag", str(user, "gradeflag").isEmpty() ? "0" : str(user, "gradeflag"));
			return answer;
		});
		on("appointment", req -> services(req, "appointment", "isappointment", "appointphones"));
		on("takeout", req -> {
			JsonObject answer = services(req, "takeout", "istakeout", "takeoutphones");
			JsonArray gbs = new JsonArray();
			for (JsonObject branch : nearest(inCity(catalogue.getAsJsonArray("branches"), str(req, "cityid")), "")) {
				if ("1".equals(str(branch, "istakeout"))) {
					for (JsonElement goods : goodsOf(branch)) {
						if (!gbs.contains(goods)) {
							gbs.add(goods);
						}
					}
				}
			}
			answer.add("gbs", gbs);
			return answer;
		});
		on("feedback", req -> {
			JsonObject session = session(req);
			if (str(req, "content").trim().isEmpty()) {
				throw new Refused(-1, "请填写反馈内容");
			}
			JsonObject feedback = new JsonObject();
			feedback.addProperty("content", str(req, "content"));
			feedback.addProperty("contact", str(req, "contact"));
			feedback.addProperty("mobile", str(session, "mobile"));
			feedbacks.add(feedback);
			return null;
		});
	}

	/** 分店详情（SubbranchDetailsDto）：文字、电话、图片与分店的商品 */
	JsonObject branchDetails(JsonObject branch) {
		JsonObject answer = withStrings(branch, "name", "address", "location", "website", "businesshours", "desc", "traffic",
				"isappointment", "istakeout", "mediaTitle", "mediaUrl");
		for (String key : new String[] { "phones", "takeoutphones", "appointphones", "imgs" }) {
			answer.add(key, branch.has(key) ? branch.get(key) : new JsonArray());
		}
		answer.add("gbs", goodsOf(branch));
		return answer;
	}

	/** 分店的商品（goods 列出的商品号）：SubbranchGoodsDto 的字段 */
	JsonArray goodsOf(JsonObject branch) {
		JsonArray gbs = new JsonArray();
		if (branch.has("goods")) {
			for (JsonElement id : branch.getAsJsonArray("goods")) {
				for (JsonElement goods : catalogue.getAsJsonArray("goods")) {
					JsonObject g = goods.getAsJsonObject();
					if (str(g, "goodsid").equals(id.getAsString())) {
						gbs.add(withStrings(g, "goodsid", "goodsname", "img", "showprice"));
					}
				}
			}
		}
		return gbs;
	}

	/** 预约与外卖：说明（title、desc）与城市中提供该服务的分店（MiddleSubbranchDto），近的在前 */
	JsonObject services(JsonObject req, String key, String flag, String phones) {
		JsonObject answer = catalogue.getAsJsonObject(key).deepCopy();
		JsonArray branchs = new JsonArray();
		for (JsonObject branch : nearest(inCity(catalogue.getAsJsonArray("branches"), str(req, "cityid")), str(req, "location"))) {
			if ("1".equals(str(branch, flag))) {
				JsonObject row = withStrings(branch, "name", "distance");
				row.add("phone", branch.has(phones) ? branch.get(phones) : new JsonArray());
				branchs.add(row);
			}
		}
		answer.add("branchs", branchs);
		return answer;
	}

	/** 各分店的副本，带上与位置（"经度,纬度"）的距离，近的在前；位置未知时距离为空、次序不变 */
	static List<JsonObject> nearest(JsonArray branches, String location) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		String[] from = location.split(",");
		for (JsonElement b : branches) {
			JsonObject branch = b.getAsJsonObject().deepCopy();
			String[] to = str(branch, "location").split(",");
			double km = -1;
			if (from.length == 2 && to.length == 2) {
				km = kilometres(Double.parseDouble(from[0]), Double.parseDouble(from[1]), Double.parseDouble(to[0]), Double.parseDouble(to[1]));
				branch.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
			}
			branch.addProperty("km", km);
			result.add(branch);
		}
		result.sort((a, b) -> Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble()));
		return result;
	}

	/** 球面上两点（经度、纬度）间的距离，公里 */
	static double kilometres(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** 投出的票：投票 id → （手机号 → 所选项的 key） */
	public final Map<String, Map<String, String>> ballots = new ConcurrentHashMap<String, Map<String, String>>();

	/** 投票、我的投票与优惠券 */
	private void registerVotes() {
		on("votelist", req -> {
			session(req);
			JsonArray votes = new JsonArray();
			for (JsonElement vote : catalogue.getAsJsonArray("votes")) {
				if (ended(vote.getAsJsonObject()) == "1".equals(str(req, "flag"))) {
					votes.add(voteItem(vote.getAsJsonObject()));
				}
			}
			return page("votes", votes, str(req, "p"));
		});
		on("votedetails", req -> {
			JsonObject session = session(req);
			JsonObject vote = vote(str(req, "voteid"));
			JsonObject answer = voteItem(vote);
			String mine = ballots(str(vote, "id")).get(str(session, "mobile"));
			answer.addProperty("flag", ended(vote) ? "2" : mine != null ? "1" : "0");
			answer.addProperty("myresult", mine == null ? "" : mine);
			answer.addProperty("code", str(vote, "code"));
			answer.addProperty("desc", str(vote, "desc"));
			JsonArray imgs = new JsonArray();
			imgs.add(with("img", vote.get("img")));
			answer.add("imgs", imgs);
			JsonArray result = new JsonArray();
			for (JsonElement option : vote.getAsJsonArray("items")) {
				String key = str(option.getAsJsonObject(), "key");
				JsonObject count = new JsonObject();
				count.addProperty("key", key);
				count.addProperty("value", String.valueOf(ballots(str(vote, "id")).values().stream().filter(key::equals).count()));
				result.add(count);
			}
			answer.add("votes", vote.get("items"));
			answer.add("result", result);
			return answer;
		});
		on("vote", req -> {
			String mobile = str(user(req), "mobile");
			JsonObject vote = vote(str(req, "voteid"));
			if (ended(vote)) {
				throw new Refused(-1, "投票已结束");
			}
			boolean known = false;
			for (JsonElement option : vote.getAsJsonArray("items")) {
				known |= str(option.getAsJsonObject(), "key").equals(str(req, "key"));
			}
			if (!known) {
				throw new Refused(-1, "请选择一项");
			}
			// 客户端把 ret -2 当作“已经投过”
			if (ballots(str(vote, "id")).putIfAbsent(mobile, str(req, "key")) != null) {
				throw new Refused(-2, "您已经投过了票");
			}
			return null;
		});
		on("myvotes", req -> {
			String mobile = str(user(req), "mobile");
			JsonArray votes = new JsonArray();
			for (JsonElement vote : catalogue.getAsJsonArray("votes")) {
				if (ballots(str(vote.getAsJsonObject(), "id")).containsKey(mobile)) {
					votes.add(voteItem(vote.getAsJsonObject()));
				}
			}
			return page("votes", votes, str(req, "p"));
		});
		on("VoucherList", req -> {
			session(req);
			JsonArray list = new JsonArray();
			for (JsonElement voucher : inCity(catalogue.getAsJsonArray("vouchers"), str(req, "cityid"))) {
				list.add(voucherItem(voucher.getAsJsonObject(), str(voucher.getAsJsonObject(), "id")));
			}
			return page("list", list, str(req, "p"));
		});
		on("MyVoucherList", req -> {
			String mobile = str(user(req), "mobile");
			JsonArray list = new JsonArray();
			for (JsonElement voucher : catalogue.getAsJsonArray("vouchers")) {
				for (JsonElement issued : voucher.getAsJsonObject().getAsJsonArray("issued")) {
					if (str(issued.getAsJsonObject(), "mobile").equals(mobile)) {
						list.add(voucherItem(voucher.getAsJsonObject(), str(issued.getAsJsonObject(), "id")));
					}
				}
			}
			return page("list", list, str(req, "p"));
		});
		on("MyVoucherDetail", req -> {
			String mobile = str(session(req), "mobile");
			// 用户领到的券（带券号），或所选城市可领的券
			for (JsonElement voucher : catalogue.getAsJsonArray("vouchers")) {
				JsonObject v = voucher.getAsJsonObject();
				for (JsonElement issued : v.getAsJsonArray("issued")) {
					JsonObject i = issued.getAsJsonObject();
					if (!mobile.isEmpty() && str(i, "mobile").equals(mobile) && str(i, "id").equals(str(req, "id"))) {
						return voucherDetail(v, str(i, "id"), str(i, "code"));
					}
				}
			}
			for (JsonElement voucher : inCity(catalogue.getAsJsonArray("vouchers"), str(req, "cityid"))) {
				if (str(voucher.getAsJsonObject(), "id").equals(str(req, "id"))) {
					return voucherDetail(voucher.getAsJsonObject(), str(req, "id"), "");
				}
			}
			throw new Refused(-1, "代金券不存在");
		});
	}

	Map<String, String> ballots(String voteid) {
		return ballots.computeIfAbsent(voteid, id -> new ConcurrentHashMap<String, String>());
	}

	JsonObject vote(String voteid) throws Refused {
		return row("votes", "id", voteid, "投票不存在");
	}

	/** 截止时间（yyyy-MM-dd HH:mm）已过 */
	static boolean ended(JsonObject vote) {
		return LocalDateTime.parse(str(vote, "enddate").replace(' ', 'T')).isBefore(LocalDateTime.now());
	}

	/** 投票列表的一项：名称、图片、截止时间与投票人数 */
	JsonObject voteItem(JsonObject vote) {
		JsonObject item = withStrings(vote, "id", "name", "img", "enddate");
		item.addProperty("count", String.valueOf(ballots(str(vote, "id")).size()));
		return item;
	}

	/** 代金券列表的一项（id 为券或用户领到的那张券） */
	static JsonObject voucherItem(JsonObject voucher, String id) {
		JsonObject item = withStrings(voucher, "name", "img", "price", "endtime");
		item.addProperty("id", id);
		return item;
	}

	static JsonObject voucherDetail(JsonObject voucher, String id, String code) {
		JsonObject detail = voucherItem(voucher, id);
		detail.addProperty("code", code);
		detail.addProperty("starttime", str(voucher, "starttime"));
		detail.addProperty("desc", str(voucher, "desc"));
		return detail;
	}

	/** 按点分的数字比较两个版本号 */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}
}
