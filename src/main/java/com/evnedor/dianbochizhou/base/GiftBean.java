/*
 * Gift-exchange record, stored by OrmLite in the GiftBean table and Serializable so it can travel
 * in Intents or Bundles; every column is a String, including counts, scores and times.
 */
package com.evnedor.dianbochizhou.base;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

//礼品的bean类
@DatabaseTable(tableName="GiftBean")
public class GiftBean implements Serializable {

	
	private static final long serialVersionUID = 2135112894712534120L;
	@DatabaseField
	public String CreateTime;
	@DatabaseField
	public String EStatus;
	@DatabaseField
	public String ExchangeContent;
	@DatabaseField
	public String ExchangeName;
	@DatabaseField
	public String ExchangeNum;
	@DatabaseField
	public String ExchangePeoples;
	@DatabaseField
	public String ExchangePic;
	@DatabaseField
	public String ExchangeProduct;
	@DatabaseField
	public String ExchangeRandom;
	@DatabaseField
	public String ExchangeScore;
	/**
	 * ID is the primary key, so gifts with the same ID map to one row, and ID must be set before
	 * saving.
	 */
	@DatabaseField(id=true)
	public String ID;
	@DatabaseField
	public String ReMark;
	@DatabaseField
	public String StID;
	@DatabaseField
	public String Status;
}
