package com.velreren.share;

import java.io.Serializable;

/**
 * What is shared: the page's link, its image, title and description. A non-empty weixinPayUrl is
 * sent to WeChat instead of webUrl.
 */
public class ShareItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String webUrl;
	public String imageUri;
	public String title;
	public String desc;
	public String weixinPayUrl;

	public ShareItem(String webUrl, String imageUri, String title, String desc) {
		this.webUrl = webUrl;
		this.imageUri = imageUri;
		this.title = title;
		this.desc = desc;
	}
}
