package abs.ask;

import abs.Callback;

/** An invocation of an Retrofit method that sends a request to a webserver and returns a response. */
public interface CallReal<T> {

	void enqueue(Callback<T> callback);

	void cancel();

	/**
	 * Returns Call rather than CallReal, so a clone can still be bound.
	 */
	Call<T> clone();

}
