package com.evnedor.dianbochizhou.activity.zhibo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "ModelZhiboDetail")
public class ModelZhiboDetail {

	@DatabaseField
	private String CreateTime;

	public String getCreateTime() {
		return CreateTime;
	}
}
