package com.elreza.appfactory.text;

import java.util.regex.Pattern;

/**
 * 文本中可点击链接的匹配规则
 */
class LinkPatterns {

	// http/https 网址
	static final Pattern URL_PATTERN = Pattern.compile("https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]");
}
