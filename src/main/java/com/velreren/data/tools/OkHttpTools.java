package com.velreren.data.tools;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpTools {

	private static final OkHttpClient CLIENT = new OkHttpClient();

	/**
	 * POSTs the params form-encoded and returns the body text. The request is made up to tries
	 * times; when none succeeds, the last failure is thrown.
	 */
	public static String toString(String url, Map<String, String> params, int tries) throws IOException {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(param.getKey(), param.getValue());
		}
		Request request = new Request.Builder().url(url).post(form.build()).build();
		IOException failure = new IOException("no try made");
		for (int i = 0; i < tries; i++) {
			try (Response response = CLIENT.newCall(request).execute()) {
				if (response.isSuccessful()) {
					return response.body().string();
				}
				failure = new IOException("HTTP " + response.code());
			} catch (IOException e) {
				failure = e;
			}
		}
		throw failure;
	}
}
