package abs;

/** A signed-in session, kept by KitSystem.sign(Sign). */
public interface Sign {

	String id();

	String token();

}
