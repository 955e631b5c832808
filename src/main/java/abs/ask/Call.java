package abs.ask;

import abs.Callback;

/** An invocation of an Retrofit method that sends a request to a webserver and returns a response. */
public interface Call<T> extends CallReal<T> {
	/**
	 * Keys this call by tag.toString(), which Api.cancel later uses to cancel it.
	 */
	CallReal<T> bind(Object tag);

	@Override
	void enqueue(Callback<T> callback);

	@Override
	void cancel();

	@Override
	Call<T> clone();
}
