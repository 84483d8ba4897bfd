/*
 * Table whose Integer ID the database generates on insert; ORMLite writes the new value back into
 * ID after create.
 */
package com.evnedor.dianbochizhou.db.news;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Collects")
public class Collects {

	@DatabaseField(generatedId = true)
	public Integer ID;
}
