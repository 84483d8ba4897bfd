/*
 * Holds one lottery entry as six plain strings with getters and setters. Nothing is checked or
 * converted, so each getter returns exactly what was last set, or null.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

public class GongGaoBean {

    /**
     * Type code: GongGaoActivity passes it as the "caizhong" extra, and the detail screen sends it
     * in its request.
     */
    private String caizhong;//彩种
    private String qishu;//期数
    private String caizhongName;//彩种名称
    private String opencode;//开奖号码
    private String opentime;//开奖时间
    /**
     * Image address, which the detail screen loads into every row.
     */
    private String caizhongPic;//彩种图片

    public String getCaizhongName() {
        return caizhongName;
    }

    public void setCaizhongName(String caizhongName) {
        this.caizhongName = caizhongName;
    }

    public String getCaizhongPic() {
        return caizhongPic;
    }

    public void setCaizhongPic(String caizhongPic) {
        this.caizhongPic = caizhongPic;
    }

    public String getCaizhong() {
        return caizhong;
    }

    public void setCaizhong(String caizhong) {
        this.caizhong = caizhong;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public String getOpencode() {
        return opencode;
    }

    public void setOpencode(String opencode) {
        this.opencode = opencode;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

}
