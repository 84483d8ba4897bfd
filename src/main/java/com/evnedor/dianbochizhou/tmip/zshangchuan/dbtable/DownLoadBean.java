/*
 * Works out the name under which a local file path is tracked for upload, reading item rows
 * through GaoJianDao and name rows through an ORMLite dao of UpLoadDown keyed by the "Path"
 * column. When the path already has UpLoadDown rows and its first matching item's progress state
 * is not "0", the last stored name is reused. When that state is "0", or no UpLoadDown row exists,
 * a fresh timestamp-based name is generated and saved as a new UpLoadDown row. The two-argument
 * constructor skips every lookup and only holds the given pair.
 */
package com.evnedor.dianbochizhou.tmip.zshangchuan.dbtable;

import android.content.Context;

import com.evnedor.dianbochizhou.tmip.zshangchuan.dbdao.GaoJianDao;
import com.evnedor.dianbochizhou.upload.UpLoadDown;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DownLoadBean implements Serializable {
    private String path;
    private String title;
    GaoJianDao gjdao;
    /**
     * Scratch values for building a name; they are set only on the paths that generate a new one.
     */
    private SimpleDateFormat sdf;
    private String saveDate;
    private StringBuffer sb;
    private Random rd;
    private String type;
    /**
     * Every lookup and insert on this dao is guarded by isTableExists(), so without the table a
     * name is still generated but never stored.
     */
    private RuntimeExceptionDao<UpLoadDown, String> upload_list;
    private int uploadCount, totalCount, pendingCount;

    public DownLoadBean(Context context, String path, RuntimeExceptionDao<UpLoadDown, String> upload_list) {
        this.upload_list = upload_list;

        gjdao = GaoJianDao.getInstance(context);

        // Item rows for the same path; only the first is read, and only when UpLoadDown rows
        // exist.
        List<Tb_GaoJian> gjmodellist = gjdao.queryByPath(path);
        List<UpLoadDown> qulists = null;

        // Without the table qulists stays null, which sends control to the final branch that
        // generates a new name.
        if (upload_list.isTableExists()) {
            qulists = upload_list.queryForEq("Path", path);
        }

        // If name rows exist but no item row matches, neither inner branch runs and both title and
        // path stay null.
        if (qulists != null && qulists.size() > 0) {

            if (gjmodellist != null && gjmodellist.size() > 0) {
                Tb_GaoJian model = gjmodellist.get(0);

                String state = "";
                if (model.getProgress() != null) {
                    // Progress has the form state|total, e.g. "0|100"; the bracketed pattern
                    // splits on a literal '|'. An empty progress splits to [""], so state becomes
                    // "", which counts as not "0".
                    String[] upload = model.getProgress().toString().split("[|]");
                    if (upload != null && upload.length > 0) {
                        state = upload[0];
                    }
                }

                if (!"0".equals(state)) {
                    // Takes the last element of the query result, so repeated inserts for one path
                    // make the newest appended row win.
                    UpLoadDown ud = qulists.get(qulists.size() - 1);

                    this.title = ud.getTitile();
                    this.path = path;

                } else {
                    // State "0" adds another name row for the same path, so later lookups find
                    // several rows and use the last.
                    sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    saveDate = sdf.format(new Date());
                    sb = new StringBuffer();
                    rd = new Random();
                    // Name is the 17-digit timestamp, three digits from nextInt(9) (each 0–8) and
                    // "000"; digits 4, 0, 7 give the timestamp followed by "407000", 23 characters
                    // before any extension.
                    sb.append(saveDate).append(rd.nextInt(9) + "").append(rd.nextInt(9) + "").append(rd.nextInt(9) + "").append("000");

                    this.path = path;
                    // An extension is added only when a '.' comes after the last '/':
                    // "/sdcard/v/clip.mp4" gains ".mp4", while "clip.mp4" (no '/') and "/a.b/clip"
                    // (dot before the slash) gain nothing.
                    if(path.lastIndexOf("/")!=-1 && path.lastIndexOf(".")>path.lastIndexOf("/")){
                        type = path.substring(path.lastIndexOf("."));
                        sb.append(type);
                        this.title = sb.toString();
                    }else{
                        this.title = sb.toString();
                    }
                    UpLoadDown ud = new UpLoadDown();
                    ud.setPath(path);
                    // The stored name is the same string as title, extension included.
                    ud.setTitile(sb.toString());
                    if (upload_list.isTableExists()) {
                        upload_list.create(ud);
                    }
                }

            }
        } else {
            // No name row for this path, or no table: generate and store a name exactly as in the
            // state-"0" branch.
            sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            saveDate = sdf.format(new Date());
            sb = new StringBuffer();
            rd = new Random();
            sb.append(saveDate).append(rd.nextInt(9) + "").append(rd.nextInt(9) + "").append(rd.nextInt(9) + "").append("000");

            this.path = path;
            if(path.lastIndexOf("/")!=-1 && path.lastIndexOf(".")>path.lastIndexOf("/")){
                type = path.substring(path.lastIndexOf("."));
                sb.append(type);
                this.title = sb.toString();
            }else{
                this.title = sb.toString();
            }

            UpLoadDown ud = new UpLoadDown();
            ud.setPath(path);
            ud.setTitile(sb.toString());
            if (upload_list.isTableExists()) {
                upload_list.create(ud);
            }
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a bean from a known title and path without touching any table; the dao and scratch
     * fields stay null.
     */
    public DownLoadBean(String title, String path) {
        this.path = path;
        this.title = title;
    }


}
