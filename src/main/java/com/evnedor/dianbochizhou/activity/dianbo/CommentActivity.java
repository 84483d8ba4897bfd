/*
 * Shows the comment list for one video item, whose ID comes from the launching intent's "id"
 * extra, and lets a user post a comment or a reply through a popup at the bottom of the screen.
 * onCreate builds the views, starts a loading animation and requests the list. Every request is
 * given a Messenger wrapping handler, and handler's message codes drive the screen: list arrival,
 * load errors, post results, reply requests, like counts and reselection. The ints insertComment
 * and insertRplay act as mode flags: 200 marks a new comment and 300 a reply. A flag is set before
 * the popup opens and cleared on cancel, on the back key, after a submit and when a post result
 * arrives.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.userscore.UserScoreConstant;
import com.evnedor.dianbochizhou.adapter.dianbo.DianBoCommentAdapter;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评论列表
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener{

    private EditText txt_pinglun;
    private PopupWindow pwpl;
    /**
     * popup pinglun ViewHolder
     */
    private MyPopPlViewHolder mppvh;
    /**
     * 评论加载中布局
     */
    private View item;
    /**
     * 评论加载中控件
     */
    private ImageView reload;
    /**
     * 评论加载中动画
     */
    private AnimationDrawable animationDrawable;
    private PullToRefreshScrollView mPullRefreshScrollView;
    private NoScrollListView mListView;
    private DianBoCommentAdapter adapter;
    private List<CommentModel> listdata;
    private ViewGroup rela_anren;
    /**
     * Target of a reply, copied from the "pid" value of a code-300 message; it is read only when
     * insertRplay is 300.
     */
    private String lcid;
    /**
     * Mode flag: 200 after a logged-in user taps txt_pinglun to write a top-level comment,
     * otherwise 0.
     */
    private int insertComment = 0;
    /**
     * Mode flag: 300 after a code-300 message asks for a reply. insertComment checks it before
     * insertComment, so a reply wins if both flags are set.
     */
    private int insertRplay = 0;
    private String vodID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initTitleBar();
        // inite reads vodID and builds the adapter and refresh view that getData's result messages
        // update, so it must run first.
        inite();
        getData();
    }

    private void initTitleBar() {
        ImageButton btn = (ImageButton) findViewById(R.id.btn_news_return);
        btn.setOnClickListener(this);
    }

    private void inite() {
        rela_anren=(RelativeLayout)findViewById(R.id.rela_anren);
        vodID = getIntent().getStringExtra("id");
        listdata = new ArrayList<CommentModel>();
        mListView = (NoScrollListView) findViewById(R.id.lv_comment);
        // The adapter gets a Messenger to the same handler, so any message it sends is processed
        // by handleMessage below.
        adapter = new DianBoCommentAdapter(this,listdata,new Messenger(handler));
        mListView.setAdapter(adapter);
        View popplview = getLayoutInflater().inflate(
                R.layout.pinglun_popupwindow, null);
        // The popup's buttons are wired to this activity's onClick before the PopupWindow wraps
        // the view, so btn_ok and btn_cancel reach the switch in onClick.
        initpwpl(popplview, 1);
        pwpl = new PopupWindow(popplview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup's EditText receive typing; the background drawable set next
        // lets the window close on an outside touch or the back key on older platform versions.
        pwpl.setFocusable(true);
        pwpl.setBackgroundDrawable(new BitmapDrawable());

        // 下拉刷新部分
        txt_pinglun=(EditText)findViewById(R.id.txt_pinglun);
        txt_pinglun.setOnClickListener(this);
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.comment_scrollview);
        mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);
        // The spinner added here stays visible until a code 100, 404, 555 or 333 message hides
        // rela_anren.
        startLoading();
    }

    /**
     * 下拉刷新、上拉加载监听
     */
    private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        /**
         * 下拉刷新
         */
        public void onPullDownToRefresh(
                PullToRefreshBase<ScrollView> refreshView) {
            String currentTime = DateTool.getCurrentTime();
            // 显示最后更新的时间
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
            mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
                    "正在刷新");
            // 设置下拉刷新文本
            mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
            // 设置释放后文本
            mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
                    "释放开始刷新");
            // Both pull directions call the same getData, whose URL has no page parameter, so
            // pulling up reloads the whole list rather than appending. When offline, posting 404
            // runs the same cleanup as a failed load and closes the refresh indicator.
            if (Assistant.IsContectInterNet(CommentActivity.this, false)) {
                getData();
            } else {
                handler.sendEmptyMessage(404);
            }
        }

        /**
         * 上拉加载
         */
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            String currentTime = DateTool.getCurrentTime();
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(currentTime);
            mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel(
                    "正在加载");
            // 设置上拉刷新文本
            mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
            // 设置释放后文本
            mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(
                    "释放开始加载");
            if (Assistant.IsContectInterNet(CommentActivity.this, false)) {
                getData();
            } else {
                handler.sendEmptyMessage(404);
            }
        }
    };

    /**
     * 开始评论加载动画
     */
    private void startLoading() {
        item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
        reload = (ImageView) item.findViewById(R.id.reload_btn);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.FILL_PARENT,
                RadioGroup.LayoutParams.FILL_PARENT, 17);
        item.setLayoutParams(params);
        reload.setImageResource(R.drawable.progress_round);
        // The cast holds only if progress_round is an animation-list drawable; any other drawable
        // type would throw ClassCastException here.
        animationDrawable = (AnimationDrawable) reload.getDrawable();
        animationDrawable.start();
        // Each call adds another view to rela_anren; startLoading is called only from inite, so
        // there is one spinner.
        rela_anren.addView(item);
    }

    /**
     * 获取数据
     */
    private void getData(){
        // The outcomes the screen handles for this load are code 100 with the list, or 404, 555 or
        // 333, which each hide the spinner and end the refresh.
        String url = "http://app.vod.example:8081/Interface/VodAPI.ashx?action=GetVodComment" + "&VodID=" + vodID;

        get_dianbo_comment(getApplicationContext(),url,new Messenger(handler));
    }

    /**
     * 打开“评论”窗口
     */
    private void openpwpl() {
        // Anchored to the activity's root layout at bottom centre; with MATCH_PARENT width it
        // spans the screen.
        pwpl.showAtLocation((View) findViewById(R.id.activity_comment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 初始化评论弹窗控件
     */
    private void initpwpl(View v, int type) {
        mppvh = new MyPopPlViewHolder();
        mppvh.huifu_ll = (LinearLayout) v.findViewById(R.id.huifu_ll);
        mppvh.plpop_btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        mppvh.plpop_btn_submit = (Button) v.findViewById(R.id.btn_ok);
        mppvh.ews_luntan_pinglun_shenfen = (TextView) v
                .findViewById(R.id.news_luntan_pinglun_shenfen);
        mppvh.ews_luntan_pinglun_shenfen.setText("评论");
        mppvh.plpop_edit_content = (EditText) v
                .findViewById(R.id.et_edit_content);
        mppvh.plpop_btn_cancel.setOnClickListener(this);
        mppvh.plpop_btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_news_return:
                finish();
                break;
            /**
             * 打开评论窗口
             */
            case R.id.txt_pinglun:
                // Without a stored user, LoginActivity is opened and the flag stays 0; otherwise
                // the popup opens in new-comment mode 200.
                UserInfoModel user = Assistant.getUserInfoByOrm(this);
                if(user == null) {
                    Toast.makeText(this, "请先登录！", 1000).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    openpwpl();
                    insertComment = 200;
                }
                break;
            case  R.id.btn_ok:
                // The text box is cleared right after submit, even when the text is empty or the
                // post later fails. The popup stays open until a code-1000 "Success" message
                // dismisses it.
                String comment = mppvh.plpop_edit_content.getText().toString();
                insertComment(comment);
                mppvh.plpop_edit_content.setText("");
                break;
            case R.id.btn_cancel:
                // Both flags are cleared so that a later submit is not sent as a stale reply or
                // comment.
                insertRplay = 0;
                insertComment = 0;
                pwpl.dismiss();
                break;
        }
    }

    /**
     * 提交评论或回复
     * @param comment 评论内容
     */
    private void insertComment(String comment) {
        UserInfoModel user = Assistant.getUserInfoByOrm(this);
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(getApplicationContext(), "评论内容不能为空!", Toast.LENGTH_SHORT).show();
        }else{
            String commStr = "";
            // UTF-8 URL encoding keeps user text from breaking the query string; for example "a
            // b&c" becomes "a+b%26c", so the "&" cannot start a new parameter.
            try {
                commStr = URLEncoder.encode(comment,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reply mode is checked before comment mode. If neither flag is set, for example when
            // both were cleared by the back key, nothing is sent.
            if(insertRplay==300){
                String url = "http://app.vod.example:8081/Interface/VodAPI.ashx?action=AddSubComment" + "&LCID=" + lcid + "&UserGUID=" + user.getUserGUID() + "&CommentContent=" + commStr;
                insert_dianbo_replay(getApplicationContext(),url,new Messenger(handler));
            }else if(insertComment==200){
                String url = "http://app.vod.example:8081/Interface/VodAPI.ashx?action=AddComment" + "&VodID=" + vodID + "&CommentContent=" + commStr + "&UserGUID=" + user.getUserGUID();
                insert_comment(getApplicationContext(),url,new Messenger(handler));
            }
            // Flags are cleared as soon as a request is sent, so the reset in the code-1000 branch
            // clears them a second time.
            insertRplay = 0;
            insertComment = 0;
        }
    }

    /**
     * 处理加载、评论、点赞等消息
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                /**
                 * 增加评论结果
                 */
                case 1000:
                    // msg.obj is expected to be a String. Text other than "Success" or "Failed"
                    // shows no toast, but the flags are still reset.
                    String msgString = (String) msg.obj;
                    if ("Success".equals(msgString)) {
                        Toast.makeText(CommentActivity.this, "评论成功！", 1000).show();
                        // On success the whole list is requested again, so the new comment appears
                        // through the code-100 path.
                        getData();
                        pwpl.dismiss();
                        if(Assistant.getUserInfoByOrm(CommentActivity.this)!=null) {
                            // The score popup appears only when key "100302" is present in
                            // ScoreMap; constructing ShowJiFen is the whole action, since the
                            // reference is not used.
                            if(UserScoreConstant.ScoreMap.containsKey("100302")) {
                                ShowJiFen showjifen = new ShowJiFen(CommentActivity.this, "100302", "1", "1", Assistant.getUserInfoByOrm(CommentActivity.this));
                            }
                        }
                    } else if ("Failed".equals(msgString)) {
                        Toast.makeText(CommentActivity.this, "评论失败！", 1000).show();
                    }

                    insertRplay = 0;
                    insertComment = 0;

                    break;
                /**
                 * 获取评论成功
                 */
                case 100:
                    rela_anren.setVisibility(View.GONE);
                    mPullRefreshScrollView.onRefreshComplete();
                    // Bundle key "list" holds an ArrayList whose first element is itself the
                    // comment list. An empty outer list would throw IndexOutOfBoundsException. The
                    // adapter's data is replaced, not appended to.
                    ArrayList<Parcelable> list = (ArrayList<Parcelable>) msg.getData().getParcelableArrayList("list");
                    listdata = (List<CommentModel>) list.get(0);
                    adapter.setData(listdata);
                    adapter.notifyDataSetChanged();
                    break;
                case 300:
                    // A reply request stores the "pid" bundle value as lcid and opens the popup in
                    // mode 300; unlike the txt_pinglun path, no login check is made here.
                    insertRplay = 300;
                    Bundle data = msg.getData();
                    lcid = data.getString("pid");
                    openpwpl();
                    break;
                case 0:
                    // msg.obj is the TextView showing a like count. Its text must parse as an int,
                    // for example "4" becomes "5"; non-numeric text throws NumberFormatException.
                    TextView tv_zan = (TextView) msg.obj;
                    int count = Integer.parseInt(tv_zan.getText().toString());
                    tv_zan.setText(count+1+"");

                    break;
                case 2000:
                    // Setting the adapter again rebuilds the list rows; setSelection then scrolls
                    // to the Integer position carried in msg.obj.
                    mListView.setAdapter(adapter);
                    int position = (Integer) msg.obj;
                    mListView.setSelection(position);
                    break;
                case 404:
                    // Codes 404, 555 and 333 share the same cleanup: hide the spinner and end any
                    // pull-to-refresh so the indicator stops, then show the matching toast.
                    rela_anren.setVisibility(View.GONE);
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(CommentActivity.this, "无网络连接", Toast.LENGTH_SHORT).show();
                    break;
                case 555:
                    rela_anren.setVisibility(View.GONE);
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(CommentActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
                    break;
                case 333:
                    rela_anren.setVisibility(View.GONE);
                    mPullRefreshScrollView.onRefreshComplete();
                    Toast.makeText(CommentActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * 评论弹窗控件
     */
    class MyPopPlViewHolder {
        public TextView ews_luntan_pinglun_shenfen; // 用户身份
        public Button plpop_btn_cancel, plpop_btn_submit; // 取消\提交
        public EditText plpop_edit_content; // 评论内容
        public LinearLayout huifu_ll;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key clears both modes; the event is then passed to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            insertRplay = 0;
            insertComment = 0;
        }
        return super.onKeyDown(keyCode, event);
    }
}
