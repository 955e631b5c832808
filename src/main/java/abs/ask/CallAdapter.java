/*
 * Wraps a Retrofit call so that each outcome reaches the app's own Callback as either
 * success(body) or failure(code, msg), with both branches posted through
 * KitThread.runOnMainThreadAsync. HTTP errors become a negated status code, which a code and
 * message read from a JSON error body can replace, and transport exceptions map to fixed negative
 * codes. bind files the adapter with Api under a tag string so it can be cancelled with others
 * under that key.
 */
package abs.ask;

import abs.Api;
import abs.Callback;
import abs.Ibs;
import abs.kit.KitCheck;
import abs.kit.KitThread;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import org.json.JSONObject;

import retrofit2.Response;

public class CallAdapter<T> implements Call<T> {

	private final retrofit2.Call call;
	/**
	 * JSON keys looked up in a non-2xx error body to replace the negated status and raw body text
	 * with the server's own code and message.
	 */
	private String errorCodeKey, errorMsgKey;

	/** 构造函数 */
	CallAdapter(retrofit2.Call call, String errorCodeKey, String errorMsgKey) {
		this.call = call;
		this.errorCodeKey = errorCodeKey;
		this.errorMsgKey = errorMsgKey;
	}

	@Override
	public CallReal bind(Object tag) {
		// AbsUI and AbsFM call Api.cancel with their own toString() when destroyed, so binding
		// with one of them as tag files this call under that same key.
		Api.bind(tag.toString(), this);
		return this;
	}

	@Override
	public void enqueue(final Callback<T> callback) {
		call.enqueue(new retrofit2.Callback<T>() {

			@Override
			public void onResponse(retrofit2.Call<T> call, Response<T> response) {
				KitThread.runOnMainThreadAsync(new Runnable() {
					@Override
					public void run() {
						int code = 0;
						String msg = "";
						if (response != null) {
							// The status is stored negated, so a 2xx falls in -299..-200, and a
							// 404 reaches failure as -404 unless the error body supplies a code.
							code = -response.code();
							// 判定成功
							if (code > -300 && code <= -200) { // 2xx
								// A null body is not an instance of Ibs, so an empty 2xx is
								// delivered as success(null); an Ibs body succeeds only when its
								// success() holds, otherwise its code and msg go to failure.
								if (!(response.body() instanceof Ibs)) {
									callback.success(response.body()); // 不是Ibs返回
									return;
								} else if (response.body() != null) {
									Ibs ibs = (Ibs) response.body();
									if (ibs.success()) {
										callback.success(response.body()); // Ibs成功返回
										return;
									} else {
										code = ibs.code();
										msg = ibs.msg();
									}
								}
							} else { // 失败错误
								try {
									msg = response
											.errorBody()
											.source()
											.buffer()
											.clone()
											.readString(
													Charset.forName("UTF-8"));
									// Example: a 500 with body {"c":7,"m":"x"} and keys "c"/"m"
									// gives failure(7, "x"); a non-JSON body keeps -500 and the
									// raw text as the message.
									try {
										JSONObject object = new JSONObject(msg);
										code = object.getInt(errorCodeKey);
										msg = object.getString(errorMsgKey);
									} catch (Exception e) {
									}
								} catch (Exception e) {
								}
							}
						}
						// An empty message is replaced by the fixed fallback text, so failure
						// never gets an empty msg; a null response arrives here with code 0.
						msg = KitCheck.isEmpty(msg) ? "数据异常" : msg;
						callback.failure(code, msg);
					}
				});
			}

			@Override
			public void onFailure(final retrofit2.Call<T> call, final Throwable t) {
				KitThread.runOnMainThreadAsync(new Runnable() {
					@Override
					public void run() {
						t.printStackTrace();
						// SocketTimeoutException and ConnectException are IOException subtypes, so
						// they are tested before the IOException branch, which would otherwise
						// report them as -5.
						if (t instanceof SocketTimeoutException) {
							// 网络超时
							callback.failure(-1, "网络超时");
						} else if (t instanceof ConnectException) {
							// 连接异常
							callback.failure(-2, "连接异常");
						} else if (t instanceof JsonSyntaxException) {
							// 数据解析异常
							callback.failure(-3, "数据异常："+t.getMessage());
						} else if (t instanceof IOException){
							// IO异常
							if ("Canceled".equals(t.getMessage())) {
								callback.failure(-4, "请求取消");
							} else {
								callback.failure(-5, "IO异常:" + t.getMessage());
							}
						} else {
							// 未知异常
							callback.failure(-99, "未知异常:" + t.getMessage());
						}
					}
				});
			}

		});
	}

	@Override
	public void cancel() {
		call.cancel();
	}

	@Override
	public Call<T> clone() {
		// A Retrofit call runs only once, so a clone wraps a fresh copy of the underlying call
		// with the same error keys.
		return new CallAdapter<T>(call.clone(), errorCodeKey, errorMsgKey);
	}

}
