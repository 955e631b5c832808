package abs;

/** A reply envelope: CallAdapter passes it to success only when success() is true. */
public interface Ibs<T> {

	int code();

	String msg();

	boolean success();

	T data();

}
