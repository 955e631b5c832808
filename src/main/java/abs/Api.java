package abs;

import abs.ask.Ask;
import abs.ask.CallReal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One instance per Ask class, and the calls bound under a key until Api.cancel(key). */
public final class Api {

	private static final Map<Class<?>, Ask<?>> asks = new HashMap<>();
	private static final Map<String, List<CallReal>> calls = new HashMap<>();

	private Api() {
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T extends Ask<?>> T self(Class<T> clz) {
		Ask<?> ask = asks.get(clz);
		if (ask == null) {
			try {
				ask = clz.newInstance();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			asks.put(clz, ask);
		}
		return (T) ask;
	}

	public static synchronized void bind(String key, CallReal call) {
		List<CallReal> list = calls.get(key);
		if (list == null) {
			list = new ArrayList<>();
			calls.put(key, list);
		}
		list.add(call);
	}

	/** Cancels every call bound under key; their callbacks get failure(-4, "请求取消"). */
	public static void cancel(String key) {
		List<CallReal> list;
		synchronized (Api.class) {
			list = calls.remove(key);
		}
		if (list != null) {
			for (CallReal call : list) {
				call.cancel();
			}
		}
	}

}
