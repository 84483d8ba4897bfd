/*
 * Content row of a VOD channel with name, logo, URL and VODCPID as text columns; ID is not a
 * primary key, so ORMLite's id-based update and delete calls cannot be used.
 */
package com.evnedor.dianbochizhou.db.dianbo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VODChannelsContent")
public class VODChannelsContent {

	@DatabaseField
	public String ID;
	@DatabaseField
	public String ProgramContentName;
	@DatabaseField
	public String ProgramContentLogo;
	@DatabaseField
	public String ProgramContentUrl;
	@DatabaseField
	public String VODCPID;
}
