/*
 * Registers objects on the process-wide default EventBus and unregisters them, so every caller
 * shares one bus.
 */
package abs.kit;

import org.greenrobot.eventbus.EventBus;

/** The default EventBus: subscribers declare @Subscribe methods. */
public final class KitEvent {

	private KitEvent() {
	}

	public static void register(Object subscriber) {
		EventBus.getDefault().register(subscriber);
	}

	public static void unregister(Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

}
