package abs.sqlite;

/**
 * A column of a mapped table; its toString() is the column name, for building SQL. The field name
 * equals the column name, and Type.NORMAL is the only kind.
 */
public class ColumnField {

	private final String name;
	private final String typeName;

	public ColumnField(String name, String typeName, String fieldName, Column.Type type) {
		this.name = name;
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	/** The SQLite type of a column added to an older table: INTEGER for int, else TEXT. */
	String sqlType() {
		return int.class.getName().equals(typeName) ? "INTEGER" : "TEXT";
	}

	@Override
	public String toString() {
		return name;
	}

}
