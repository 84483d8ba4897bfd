/*
 * Maps one table row through ORMLite, one column per annotated field, holding a user's item with
 * text fields, a file path, a submit flag and a progress string of the form state|total. The
 * constructors differ in which columns they fill. Those taking a status also reset progress to
 * "0|100", isWait to "0" and triggerTime to null, and DownLoadBean reads that progress as state
 * "0" and answers by generating a fresh upload name. Rows are found by path through
 * GaoJianDao.queryByPath.
 */
package com.evnedor.dianbochizhou.tmip.zshangchuan.dbtable;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

public class Tb_GaoJian implements Serializable {

    /**
     * Stays 0 on new objects; ORMLite fills it in when the row is created.
     */
    @DatabaseField(generatedId = true)//主键以及和自增长
    private int id;
    /**
     * String columns default to "" rather than null, so columns a constructor skips are stored as
     * empty text.
     */
    @DatabaseField
    private String userId="";
    @DatabaseField
    private String title="";
    @DatabaseField
    private String sort="";
    @DatabaseField
    private String content="";
    @DatabaseField
    private String type="";
    @DatabaseField
    private String saveDate="";
    /**
     * Stays -1 for the constructors that take no submit flag, which keeps it apart from any value
     * a caller passes.
     */
    @DatabaseField
    private int isSubmit=-1;
    @DatabaseField
    private String path="";
    @DatabaseField
    private String status="";
    /**
     * DownLoadBean compares the part before the first '|' with "0"; this default "" therefore
     * reads as a state other than "0".
     */
    @DatabaseField
    private String progress="";
    @DatabaseField
    private String isWait="0";
    @DatabaseField
    private String triggerTime=null;
    /**
     * Stays 0 unless a constructor taking saveflag, or the setter, sets it.
     */
    @DatabaseField
    private int saveflag = 0;
    /**
     * gzid, wifi and childgzid are filled only by the two longest constructors and otherwise stay
     * null, 0 and null.
     */
    @DatabaseField
    private String gzid;
    @DatabaseField
    private int wifi;
    @DatabaseField
    private String childgzid;
    /**
     * No-argument constructor that ORMLite uses to build objects from rows it reads back; every
     * field default above applies.
     */
    public Tb_GaoJian() {
    }

    /**
     * Only userId is taken; the saveDate argument is not read, and saveDate is set from the
     * current time through DateTool.formatDate(2, ...).
     */
    public Tb_GaoJian(String userId, String saveDate) {
        super();
        this.userId = userId;
        this.saveDate = DateTool.formatDate(2, new Date());
    }

    /**
     * The passed saveDate is assigned, then replaced by the current time in the same way, so the
     * caller's value does not survive; progress stays "".
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type,int saveflag, String saveDate) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveflag = saveflag;
        this.saveDate = saveDate;
        this.saveDate = DateTool.formatDate(2, new Date());
    }


    /**
     * Keeps the caller's saveDate; isSubmit stays -1, path and progress stay "".
     */
    public Tb_GaoJian(String userId, String title, String sort, String content,
                      String type, String saveDate) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
    }

    /**
     * Adds the submit flag and path; progress stays "", so DownLoadBean sees a state other than
     * "0" for this item.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
    }

    /**
     * Adds a status and starts progress at "0|100", which splits into "0" and "100", so a new
     * upload name is generated for the path.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = "0|100";
        this.isWait = "0";
        this.triggerTime = null;
    }
    /**
     * Same reset of progress, isWait and triggerTime as the status constructor, plus saveflag.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status,int saveflag) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = "0|100";
        this.isWait = "0";
        this.triggerTime = null;
        this.saveflag = saveflag;
    }
    /**
     * Same reset, plus saveflag, gzid and wifi.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status,int saveflag,String gzid,int wifi) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = "0|100";
        this.isWait = "0";
        this.triggerTime = null;
        this.saveflag = saveflag;
        this.gzid = gzid;
        this.wifi = wifi;
    }
     /**
      * Same reset, plus saveflag, gzid, wifi and childgzid.
      */
     public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status,int saveflag,String gzid,int wifi,String childgzid) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = "0|100";
        this.isWait = "0";
        this.triggerTime = null;
        this.saveflag = saveflag;
        this.gzid = gzid;
        this.wifi = wifi;
         this.childgzid=childgzid;
    }

    /**
     * Takes progress as given instead of "0|100"; isWait and triggerTime keep their defaults "0"
     * and null.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status, String progress) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = progress;
    }

    /**
     * Caller also sets isWait; triggerTime stays null.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status, String progress, String isWait) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = progress;
        this.isWait = isWait;
    }

    /**
     * Every column except id, saveflag, gzid, wifi and childgzid comes from the caller, with no
     * reset of progress.
     */
    public Tb_GaoJian(String userId, String title, String sort,
                      String content, String type, String saveDate, int isSubmit,
                      String path, String status, String progress, String isWait,
                      String triggerTime) {
        super();
        this.userId = userId;
        this.title = title;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.saveDate = saveDate;
        this.isSubmit = isSubmit;
        this.path = path;
        this.status = status;
        this.progress = progress;
        this.isWait = isWait;
        this.triggerTime = triggerTime;
    }



    public int getSaveflag() {
        return saveflag;
    }

    public void setSaveflag(int saveflag) {
        this.saveflag = saveflag;
    }
    public String getGzid(){
        return gzid;
    }
    public void setGzid(String gzid){
        this.gzid = gzid;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw state|total string; callers split it themselves, and DownLoadBean checks it
     * for null first.
     */
    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getIsWait() {
        return isWait;
    }

    public void setIsWait(String isWait) {
        this.isWait = isWait;
    }

    public String getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(String triggerTime) {
        this.triggerTime = triggerTime;
    }

    public int getWifi() {
        return wifi;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

    public String getChildgzid() {
        return childgzid;
    }

    public void setChildgzid(String childgzid) {
        this.childgzid = childgzid;
    }
}
