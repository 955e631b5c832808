package abs.ask;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of a remote service: T is the Retrofit interface named by the subclass's type argument.
 * Its methods return abs.ask.Call, whose replies reach the callback on the main thread.
 */
public abstract class Ask<T> {

	private T ask;
	private String url;

	/** Interceptors added to the OkHttp client, in order. */
	public Interceptor[] bindOkHttpInterceptor() {
		return null;
	}

	/** Connect, read and write timeout in milliseconds. */
	public int bindOkHttpTimeout() {
		return 30000;
	}

	protected abstract String bindUrl();

	/** The service; built again when bindUrl() answers another address. */
	@SuppressWarnings("unchecked")
	protected synchronized T ask() {
		String base = bindUrl();
		if (ask == null || !base.equals(url)) {
			OkHttpClient.Builder client = new OkHttpClient.Builder()
					.connectTimeout(bindOkHttpTimeout(), TimeUnit.MILLISECONDS)
					.readTimeout(bindOkHttpTimeout(), TimeUnit.MILLISECONDS)
					.writeTimeout(bindOkHttpTimeout(), TimeUnit.MILLISECONDS);
			Interceptor[] interceptors = bindOkHttpInterceptor();
			if (interceptors != null) {
				for (Interceptor interceptor : interceptors) {
					client.addInterceptor(interceptor);
				}
			}
			Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			ask = new Retrofit.Builder()
					.baseUrl(base)
					.client(client.build())
					.addCallAdapterFactory(new CallAdapterFactory())
					.addConverterFactory(GsonConverterFactory.create())
					.build()
					.create(service);
			url = base;
		}
		return ask;
	}

}
