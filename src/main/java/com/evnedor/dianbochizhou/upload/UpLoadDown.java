package com.evnedor.dianbochizhou.upload;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Upload task title for a file path. Several rows may share a Path, so there is no id.
 */
@DatabaseTable(tableName = "UpLoadDown")
public class UpLoadDown {

	@DatabaseField
	private String Path;
	@DatabaseField
	private String Titile;

	public void setPath(String Path) {
		this.Path = Path;
	}

	public String getTitile() {
		return Titile;
	}

	public void setTitile(String Titile) {
		this.Titile = Titile;
	}
}
