/*
 * Holds the parameters for an authenticated request whose endpoint name comes from getAuthMethod.
 * The four fields tagged @RequestParam carry the ukey and tkey pair, the news item id and its
 * channel.
 */
package com.lordarex.alihb.libnews.request.auth;

import com.lordarex.rpaccount.account.request.auth.RPAuthParams;
import com.lordarex.libcomm.http.requests.annotation.RequestParam;

public class MartianConfirmFinishNewsReadingParams extends RPAuthParams {
	
	@RequestParam
	private String ukey;
	
	@RequestParam
	private String tkey;
	
	@RequestParam
	private String newsId;
	
	@RequestParam
	private Integer channelId;

	public String getUkey() {
		return ukey;
	}

	public void setUkey(String ukey) {
		this.ukey = ukey;
	}

	public String getTkey() {
		return tkey;
	}

	public void setTkey(String tkey) {
		this.tkey = tkey;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	/**
	 * An unset channelId reads as 0 instead of failing on unboxing, so callers always get a plain
	 * int.
	 */
	public int getChannelId() {
		return channelId == null ? 0 : channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	@Override
	public String getAuthMethod() {
		// This name, rather than the field values, is what tells this request apart from the
		// pre-finish and finish ones, which carry the same fields.
		return "confirm_finish_news_reading.do";
	}

}
