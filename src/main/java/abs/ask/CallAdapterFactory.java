package abs.ask;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

/**
 * Lets service methods return abs.ask.Call: each retrofit2.Call is wrapped in a CallAdapter. An
 * error body's JSON is read under the envelope's own keys, "code" and "detail".
 */
final class CallAdapterFactory extends retrofit2.CallAdapter.Factory {

	@Override
	public retrofit2.CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
		if (getRawType(returnType) != Call.class) {
			return null;
		}
		final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
		return new retrofit2.CallAdapter<Object, Call<Object>>() {
			@Override
			public Type responseType() {
				return responseType;
			}

			@Override
			public Call<Object> adapt(retrofit2.Call<Object> call) {
				return new CallAdapter<>(call, "code", "detail");
			}
		};
	}

}
