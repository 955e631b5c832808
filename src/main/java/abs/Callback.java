package abs;

/** Result of a request, always delivered on the main thread. */
public interface Callback<T> {

	void success(T data);

	/** code: Ibs.code() of a refused reply, the negated HTTP status, or a transport code (-1 .. -99). */
	void failure(int code, String msg);

}
