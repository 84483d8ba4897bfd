package com.evnedor.dianbochizhou.acivity.caipiao;

/**
 * One draw of a lottery type: issue, winning numbers and draw time.
 */
public class GonggaoDetail {

	private String qishu;
	private String coid;
	private String time;

	public String getQishu() {
		return qishu;
	}

	public void setQishu(String qishu) {
		this.qishu = qishu;
	}

	public String getCoid() {
		return coid;
	}

	public void setCoid(String coid) {
		this.coid = coid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
