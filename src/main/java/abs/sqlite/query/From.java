package abs.sqlite.query;

/**
 * The part of a query after "FROM table ": a WHERE clause with its arguments and a row limit.
 * From.where(Ad.TYPE + "=?", From.args("start")), From.limit(1).
 */
public class From {

	private String where;
	private String[] whereArgs;
	private int limit;

	private From(String where, String[] whereArgs, int limit) {
		this.where = where;
		this.whereArgs = whereArgs;
		this.limit = limit;
	}

	public static From where(String where, String... whereArgs) {
		return new From(where, whereArgs, 0);
	}

	public static From limit(int limit) {
		return new From(null, null, limit);
	}

	public static String[] args(String... args) {
		return args;
	}

	/** The same filter, limited to one row. */
	public From single() {
		return new From(where, whereArgs, 1);
	}

	public String where() {
		return where;
	}

	public String[] whereArgs() {
		return whereArgs;
	}

	public String buildFrom() {
		StringBuilder sql = new StringBuilder();
		if (where != null && where.length() > 0) {
			sql.append("WHERE ").append(where).append(' ');
		}
		if (limit > 0) {
			sql.append("LIMIT ").append(limit);
		}
		return sql.toString();
	}

	public String[] buildArgs() {
		return whereArgs;
	}

}
