/*
 * Maps an ORMLite row that stores a file path with an int gaojianId, a recordId and a submit flag.
 * Constructors fill different subsets, and fields not given keep their defaults: gaojianId 0,
 * isSubmit -1, recordId "" and path "".
 */
package com.evnedor.dianbochizhou.tmip.zshangchuan.dbtable;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Tb_GaoJianDetail implements Serializable {
	
	@DatabaseField(generatedId = true)//主键以及和自增长
	private int id;
	@DatabaseField
	private int gaojianId;
	@DatabaseField
	private int isSubmit = -1;
	@DatabaseField
	private String recordId = "";
	@DatabaseField
	private String path = "";

	public Tb_GaoJianDetail(int gaojianId, int isSubmit, String recordId,String path) {
		super();
		this.gaojianId = gaojianId;
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	public Tb_GaoJianDetail(int gaojianId, String path) {
		super();
		this.gaojianId = gaojianId;
		this.path = path;
	}
	public Tb_GaoJianDetail(int isSubmit, String recordId,String path) {
		super();
		this.isSubmit = isSubmit;
		this.recordId = recordId;
		this.path = path;
	}
	public Tb_GaoJianDetail(String path) {
		super();
		this.path = path;
	}
	/**
	 * No-argument constructor that ORMLite needs to build objects from rows it reads.
	 */
	public Tb_GaoJianDetail() {
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGaojianId() {
		return gaojianId;
	}
	public void setGaojianId(int gaojianId) {
		this.gaojianId = gaojianId;
	}
	/**
	 * Returns the int flag despite the boolean-style name; it is -1 when no constructor or setter
	 * set it.
	 */
	public int isSubmit() {
		return isSubmit;
	}
	public void setSubmit(int isSubmit) {
		this.isSubmit = isSubmit;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
}
