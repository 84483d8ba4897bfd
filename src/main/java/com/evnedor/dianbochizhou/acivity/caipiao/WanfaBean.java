/*
 * Holds one channel entry, with its id, name, image address, flag values and display order all
 * kept as Strings behind plain getter and setter pairs, with no parsing or checks.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

public class WanfaBean {

	private String ID ;
	private String ChannelName ;
	private String ImageUrl ;
	/**
	 * The Is... fields are kept as text, not booleans, so any check on them is a string
	 * comparison.
	 */
	private String IsAd ;
	private String IsShowHome ;
	private String IsTopic ;
	/**
	 * ShowOrder is text, so it sorts by characters unless a caller parses it; for example "10"
	 * comes before "9".
	 */
	private String ShowOrder ;
	private String HadChild ;
	private String Issubscribe ;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getChannelName() {
		return ChannelName;
	}
	public void setChannelName(String channelName) {
		ChannelName = channelName;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getIsAd() {
		return IsAd;
	}
	public void setIsAd(String isAd) {
		IsAd = isAd;
	}
	public String getIsShowHome() {
		return IsShowHome;
	}
	public void setIsShowHome(String isShowHome) {
		IsShowHome = isShowHome;
	}
	public String getIsTopic() {
		return IsTopic;
	}
	public void setIsTopic(String isTopic) {
		IsTopic = isTopic;
	}
	public String getShowOrder() {
		return ShowOrder;
	}
	public void setShowOrder(String showOrder) {
		ShowOrder = showOrder;
	}
	public String getHadChild() {
		return HadChild;
	}
	public void setHadChild(String hadChild) {
		HadChild = hadChild;
	}
	public String getIssubscribe() {
		return Issubscribe;
	}
	public void setIssubscribe(String issubscribe) {
		Issubscribe = issubscribe;
	}
}
