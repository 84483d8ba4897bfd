/*
 * Runs the news home screen: a horizontal row of channel title tabs sits above a ViewPager with a
 * fixed home page at position 0 and one fragment per visible channel. Channels come from the local
 * database (saved subscriptions, otherwise the parent-channel table) or from a network request
 * whose reply reaches the handler. Every path fills channelBeans first and then calls initTabValue
 * followed by initViewPage, so tab i and page i always describe the same channel. The selected
 * channel is published in the public static fields lanmuname, lanmuID and ChaItem. The activity
 * restarts itself with the "CHI" extra when subscriptions, night mode or font type change.
 */
package com.evnedor.dianbochizhou.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsActivity;
import com.evnedor.dianbochizhou.activity.news.NewsChannelWebView;
import com.evnedor.dianbochizhou.activity.subscribe.IndexMySubFragement;
import com.evnedor.dianbochizhou.activity.subscribe.MySubscribeActivity;
import com.evnedor.dianbochizhou.adapter.news.News_Lanmu_Adapter;
import com.evnedor.dianbochizhou.application.ExitApplication;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.UpdateVersionModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.subscribe.SubcribeModel;
import com.evnedor.dianbochizhou.receiver.NetstateReceiver;
import com.evnedor.dianbochizhou.setting.SettingActivity;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.util.AppUploadUtil;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.ChidTogetChannelName;
import com.evnedor.dianbochizhou.util.Logcat;
import com.evnedor.dianbochizhou.util.UpdateManager;
import com.evnedor.dianbochizhou.util.WindowsUtils;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.dianbochizhou.view.NewsTitleTextView;
import com.evnedor.dianbochizhou.view.SyncHorizontalScrollView;
import com.evnedor.dianbochizhou.view.ZDYProgressDialog;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻列表
 */
public class IndexNewsActivity extends BaseFragmentActivity implements
        OnCheckedChangeListener, OnClickListener {
    private static int POINT_LENGTH = 4;
    /**
     * Set on every page selection to the pager position minus one, and to 0 on the home page.
     */
    public static int ChaItem = 0;
    /**
     * Holds the selected tab's "name" entry from fragmentnames, or "首页" on the home page.
     */
    public static String lanmuname = "新闻";// 获取当前栏目名称
    /**
     * Holds "0" for the home page and the channel's id string for the other pages.
     */
    public static String lanmuID; // 当前栏目的ID
    public static String TypeGo = "";
    public static UpdateVersionModel versionModel; // 当前版本的信息
    /**
     * Reset to 1.0 in each onCreate and never derived from the installed package here.
     */
    public static Float localVersion = 1F;
    /**
     * Parsed from the version number of the first stored UpdateVersionModel row; being static, it
     * keeps its previous value across restarts when that table is missing or empty.
     */
    public static Float serverVersion = 1F;
    /**
     * Pager pages in display order, with index 0 always the home CJNewsActivity after
     * initViewPage; index i lines up with fragmentnames i and with tab child i of rl_scroll.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * After initViewPage, holds only the last NewsActivity page that was built.
     */
    private NewsActivity newsActivity;
    private AnimationDrawable animationDrawable;
    private CJNewsActivity cjNewsActivity;
    private IndexMySubFragement indexMySubFragement;
    private IndexActivity indexActivity;
    private ArrayList<View> mViewPagerList;

    private LinearLayout tab;
    private News_Lanmu_Adapter myViewPagerAdapter;
    private MyApplication myApp;
    private ImageView main_iv_right, reload;
    private AppUploadUtil app;
    private ZDYProgressDialog dialog;
    @SuppressWarnings("rawtypes")
    private List<Map<String, String>> fragmentnames;
    private RelativeLayout rela_anren, top_bar;
    private MyListView lvChannel;
    /**
     * The "XGFLAG" preferences: "parterid" is read in onCreate and "isUpload" is written by
     * handler case 100.
     */
    private SharedPreferences sp;
    /**
     * Source list for both the tabs and the pages; it is created in initChannel, so initChannel
     * must run before anything adds channels to it.
     */
    public List<ParentChannelModel> channelBeans;
    RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
    RuntimeExceptionDao<UserChannelModel, String> user_channe;
    RuntimeExceptionDao<ChannelModel, String> dao_channel;
    private DataHelper databaseHelper;
    private UpdateVersionModel model;
    TextView txtRightCheck;
    /**
     * isToNight and fontType are snapshots taken in onCreate; onResume compares them with the
     * current global settings to decide whether to restart.
     */
    private boolean isNoImg = false;
    private boolean isToNight = false;
    private int fontType;
    /**
     * Created only when the activity is started with the "CHI" extra, and dismissed by handler
     * message 6666.
     */
    private ZDYProgressDialog loading;
    private RuntimeExceptionDao<SubcribeModel, String> sub;
    private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion;
    private NetstateReceiver netReceiver;
    private TextView net_net;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only NameNotFoundException from the package lookup is caught here, so any other failure
        // in this block propagates out of onCreate.
        try {
            super.onCreate(savedInstanceState);

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            this.setContentView(R.layout.index_list_data);
            this.setGuideResId(R.drawable.dt_startand_index_zheceng);
            Log.e(tag, "onCreate");
            isNoImg = WutuSetting.getIsImg();
            isToNight = SettingActivityNew.IS_NIGHT;
            myApp = (MyApplication) getApplication();

            sp = this.getSharedPreferences("XGFLAG", Activity.MODE_PRIVATE);

            // Stores "1" for Wi-Fi, "2" for any other active network, and "0" when there is no
            // active network.
            SettingActivity.NETSTATE = this.getNetType();
            Logcat.I(SettingActivity.NETSTATE);
            UpdateVersion = getHelper().get_UpdateVersion();
            this.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(this.getPackageName(), 0);
            localVersion = Float.valueOf("1.0");
            // Message 6666 dismisses the "CHI" loading dialog and hides the reload overlay after 3
            // seconds; the handler runs on the main thread, so this message is handled after
            // onCreate has finished creating that dialog.
            Message msg = new Message();
            msg.what = 6666;
            handler.sendMessageDelayed(msg, 3000);

        } catch (NameNotFoundException e) {

            e.printStackTrace();
        }
        sub = getHelper().get_sub();
        try {
            // If the table is absent, empty or holds a version that will not parse as a float,
            // serverVersion keeps its current value and the exception is ignored.
            if (UpdateVersion.isTableExists()) {
                List<UpdateVersionModel> MyList = UpdateVersion.queryForAll();
                if (MyList != null && MyList.size() > 0) {
                    model = MyList.get(0);
                }
                if (model != null) {
                    serverVersion = Float.parseFloat(model.getVersionNo());
                }

            }
        } catch (Exception e) {
        }

        fontType = MyApplication.FONTTYPE;
        // Must run before the adapter is built, because it creates fragmentList and fragmentnames,
        // which the adapter receives.
        initChannel(); // 初始化新闻栏目
        main_iv_right = (ImageView) this.findViewById(R.id.main_iv_right);
        top_bar = (RelativeLayout) this.findViewById(R.id.top_bar);
        tab = (LinearLayout) this.findViewById(R.id.relativeLayout2);
        txtRightCheck = (TextView) this.findViewById(R.id.txtRightCheck);

        try {
            main_iv_right.setOnClickListener(this);
            txtRightCheck.setOnClickListener(this);
            user_icon.setOnClickListener(IndexNewsActivity.this);
        } catch (Exception e) {
        }
        // The adapter is given the two lists that initViewPage later clears and refills, followed
        // by notifyDataSetChanged.
        myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(),
                fragmentList, fragmentnames);
        databaseHelper = getHelper();
        dao_partent_channel = databaseHelper.get_parentchannel_list(); // ParentChannel的Dao
        dao_channel = databaseHelper.get_channel_list();
        user_channe = databaseHelper.get_user_channe();
        List<ParentChannelModel> list = dao_partent_channel.queryForAll();
        // An empty parent-channel table triggers a network fetch; on this branch no tabs or pages
        // are built now, and handler cases 0 and 1 build them when a channel list arrives.
        if (list.size() == 0) {
            getSubject("0");
        } else {
            try {
                List<SubcribeModel> sublist = sub.queryForAll();
                // Saved subscriptions take priority over the parent-channel rows; for example,
                // three saved subscriptions give three beans and the parent table is ignored. Each
                // subscription is copied field by field so that the filters in initTabValue and
                // initViewPage can read IsDel, IsDingYue and IsHtml.
                if (sublist != null && sublist.size() > 0) {
                    for (SubcribeModel u : sublist) {
                        ParentChannelModel n = new ParentChannelModel();
                        n.setID(u.getID());
                        n.setChannelName(u.getChannelName());
                        n.setImageUrl(u.getImageUrl());
                        n.setIsAd(u.getIsAd());
                        n.setShowOrder(u.getShowOrder());
                        n.setChannelUrl(u.getChannelUrl());
                        n.setIsDel(u.getIsDel());
                        n.setIsDingYue(u.getIsDingYue());
                        n.setIsHtml(u.getIsHtml());
                        channelBeans.add(n);
                    }
                } else {
                    channelBeans.addAll(list);
                }
            } catch (Exception e) {

            }
            // addSub appends the logged-in user's stored channels; the tabs are then built before
            // the pages, both from the same channelBeans.
            addSub();
            Log.i("test", "initTabValue:435");
            initTabValue();
            initViewPage();
        }
        String parterid = sp.getString("parterid", "");
        // A non-empty stored "parterid" replaces the global partner value; an empty or missing
        // value leaves it unchanged.
        if (parterid != null && !"".equals(parterid)) {
            Assistant.NEWS_PARENTER = parterid;
        }
        net_net = (TextView) this.findViewById(R.id.net_net);
        // The receiver is given the net_net banner and the handler; it is unregistered in
        // onDestroy.
        netReceiver = new NetstateReceiver(this, net_net, handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(netReceiver, filter);
        try {
            net_net.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the network banner opens the system settings screen.
                    Intent wifiSettingsIntent = new Intent(
                            "android.settings.SETTINGS");
                    IndexNewsActivity.this.startActivity(wifiSettingsIntent);
                }
            });
            // The automatic update check runs only while the application's upload flag is set, and
            // clearing that flag stops later restarts of this activity from checking again.
            if (myApp != null && myApp.isUpload()) {
                app = new AppUploadUtil(this, handler);
                app.updateVersion();
                myApp.setUpload(false);
            }
        } catch (Exception e) {
        }

        // The "CHI" extra is set by the self-restarts in onResume; the dialog stays up until
        // message 6666 arrives.
        if ("CHI".equals(this.getIntent().getStringExtra("CHI"))) {
            loading = new ZDYProgressDialog(this);
            loading.createDialog("正在加载...");
            loading.showDialog();
        }
        initSlidingMenu();
        txtRightPhotoBG = (BaseTextView) this.findViewById(R.id.txtRightPhotoBG);
        user_icon = (CircularImage) this.findViewById(R.id.user_icon);
        btnNavLeft = (ImageButton) this.findViewById(R.id.index_imgLeftNav);
        btnNavUser = (ImageButton) this.findViewById(R.id.index_imgUser);
        // The left button toggles the primary sliding menu and the user button toggles the
        // secondary one; both rely on initSlidingMenu having already set slidingMenu.
        btnNavLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    slidingMenu.showMenu();
                }
            }
        });
        btnNavUser.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (slidingMenu.isSecondaryMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    slidingMenu.showSecondaryMenu();
                }
            }
        });
    }

    /**
     * Stays null until initSlidingMenu runs in onCreate.
     */
    SlidingMenu slidingMenu = null;
    ImageButton btnNavLeft = null;
    ImageButton btnNavUser = null;

    /**
     * 初始化侧边栏
     */
    protected void initSlidingMenu() {
        // The DrawerView builds the menu and returns it, and the navigation buttons then drive it.
        slidingMenu = new DrawerView(IndexNewsActivity.this).initSlidingMenu();
    }


    @Override
    protected void onDestroy() {

        // The receiver is unregistered before super.onDestroy and set to null, so a repeated call
        // does not unregister it twice.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        super.onDestroy();
    }

    private SyncHorizontalScrollView mhsv;
    /**
     * 用来盛tab的整个ScrollView
     */
    private ViewGroup rl_scroll;
    private String tag = "IndexNewsActivity";

    /**
     * 标识是否修改过选项
     */
    private boolean mIsChanged = false;
    String[] strStrings = {
            "湖南", "长沙", "北京", "深圳"
    };

    /**
     * Binds the tab strip, pager and reload overlay, creates the three empty lists and starts the
     * reload animation, which message 222 stops and message 6666 hides. Any exception is
     * swallowed, so a failure part-way leaves the later fields unset.
     */
    public void initChannel() {
        mhsv = (SyncHorizontalScrollView) this.findViewById(R.id.mhsv);
        rl_scroll = (ViewGroup) this.findViewById(R.id.tab_content);

        RelativeLayout lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
        rela_anren = (RelativeLayout) findViewById(R.id.rela_anren);
        try {
            lanmu.setOnClickListener(this);
            mhsv.setSomeParam(rl_scroll, null, null, this);
            viewpager = (ViewPager) this.findViewById(R.id.viewpager);
            fragmentList = new ArrayList<Fragment>();

            fragmentnames = new ArrayList<Map<String, String>>();
            channelBeans = new ArrayList<ParentChannelModel>();
            animationDrawable = (AnimationDrawable) ((ImageView) rela_anren.findViewById(R.id.reload_btn)).getDrawable();
            animationDrawable.start();
        } catch (Exception e) {
        }
    }

    private int mCurrentIndex;
    /**
     * ViewPopper左右切换的时候，用来存放当前页卡
     */
    private int mCurrentPagePosition = 1;
    /**
     * 用来表示上一个选中的是哪个选项卡，用来做高亮显示，mPreSelectItem用来保存上次的位置，初始化为0
     */
    private int mPreSelectItem;

    // 下面是切换换页卡
    private ViewPager viewpager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 from the subscription screen sets isAdd; onActivityResult runs before
        // onResume, so the next onResume reloads subscriptions and restarts the activity.
        if (20 == resultCode) {
            isAdd = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilds the pages from channelBeans. The loop runs size + 1 times: i = 0 adds the home
     * page, and i > 0 reads channelBeans[i - 1]. A channel is kept when IsDel equals "True" or
     * IsDingYue equals "true" (case-sensitive), and an IsHtml of "True" gives a web page instead
     * of a news list. For example, A(IsDel True, IsHtml True), B(IsDel False, IsDingYue false) and
     * C(IsDingYue true) give the pages home, web A and news C.
     */
    public void initViewPage() {

        WindowsUtils.getWindowSize(this);

        Log.d("xf", WindowsUtils.width + "------->");

        try {
            fragmentList.clear();
            fragmentnames.clear();
            for (int i = 0; i < channelBeans.size() + 1; i++) {
                if (i > 0) {
                    if ("True".equals(channelBeans.get(i - 1).getIsDel())
                            || ("true")
                            .equals(channelBeans.get(i - 1).getIsDingYue())) {

                        if ("True".equals(channelBeans.get(i - 1).getIsHtml())) {
                            NewsChannelWebView fragment = new NewsChannelWebView();
                            fragment.setUrl(channelBeans.get(i - 1)
                                    .getChannelUrl()); // 设置URL
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("name", channelBeans.get(i - 1)
                                    .getChannelName());
                            map.put("id", channelBeans.get(i - 1).getID());
                            fragmentnames.add(map);

                            fragmentList.add(fragment);
                        } else {
                            newsActivity = new NewsActivity();
                            newsActivity.setLanmuID(channelBeans.get(i - 1)
                                    .getID() + "");
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("name", channelBeans.get(i - 1)
                                    .getChannelName());
                            map.put("id", channelBeans.get(i - 1).getID());
                            fragmentList.add(newsActivity);
                            fragmentnames.add(map);
                        }
                    }
                } else {
                    cjNewsActivity = new CJNewsActivity();
                    cjNewsActivity.setLayout(tab, top_bar);
                    fragmentList.add(cjNewsActivity);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", "首页");
                    map.put("id", "0");
                    fragmentnames.add(map);
                }
            }

            // The offscreen limit equals the page count, so all pages stay alive; with five pages
            // the limit is 5.
            viewpager.setAdapter(myViewPagerAdapter);
            viewpager.setOffscreenPageLimit(fragmentList.size());
            myViewPagerAdapter.notifyDataSetChanged();

            ChidTogetChannelName.ChidTogetChannelName(this);
            viewpager.setOnPageChangeListener(new OnPageChangeListener() {
                // Read once when the listener is created, so later width changes are not picked
                // up.
                int screenWidth = getWindowManager().getDefaultDisplay()
                        .getWidth();

                @SuppressLint("NewApi")
                @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                @Override
                public void onPageSelected(final int arg0) {
                    int move = 0;// 使选中标签居中的滚动距离
                    int ph = 0;// 选中标签左侧的宽度
                    int sumWidth = 0;// 总宽度
                    int nextWidth = 0;// 下一个长度
                    // Pager position p maps to fragmentnames.get(p), page 0 being the home page.
                    // ChaItem is 0 for both the home page and the first channel.
                    if (arg0 > 0) {
                        ChaItem = arg0 - 1;
                        // News-list pages reload with refresh(1) and initData on every selection;
                        // web pages are not refreshed.
                        if (fragmentList.get(arg0) instanceof NewsActivity) {
                            ((NewsActivity) fragmentList.get(arg0))
                                    .refresh(1);
                            ((NewsActivity) fragmentList.get(arg0))
                                    .initData();
                        }

                        lanmuname = fragmentnames.get(arg0).get("name");
                        lanmuID = fragmentnames.get(arg0).get("id") + "";
                    } else {
                        ((CJNewsActivity) fragmentList.get(arg0)).refresh(1);
                        ChaItem = 0;
                        lanmuname = "首页";
                        lanmuID = "0";

                    }
                    // The tab count equals the page count because both are built with the same
                    // filter. The loop sums ph (the widths of the tabs left of the selection) and
                    // sumWidth (all tabs), gives the selected tab white text on a green
                    // background, and gives the others gray text on a transparent background.
                    for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                        NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll
                                .getChildAt(i);
                        int measuredWidth = itemView.getMeasuredWidth();
                        if (i < arg0) {
                            ph += measuredWidth;
                        }
                        sumWidth += measuredWidth;
                        if (arg0 != i) {
                            itemView.setTextColor(Color.GRAY);
                            itemView.setIsHorizontaline(false);
                            itemView.setBackgroundColor(color);
                        } else {
                            itemView.setTextColor(Hardcolo);
                            itemView.setIsHorizontaline(false);
                            itemView.setBackgroundColor(backColor);
                        }

                    }

                    int measuredWidth2 = rl_scroll.getChildAt(arg0)
                            .getMeasuredWidth();
                    // This is the scroll offset that centers the selected tab. For example, with
                    // screenWidth 1080, ph 600 and a tab 120 wide, move = 600 - (1080 - 120) / 2 =
                    // 120. nextWidth stays 0, so when moving right the strip scrolls only once ph
                    // + 120 reaches 540, and when moving left it scrolls while the tabs from the
                    // selection onward span at least 540.
                    move = ph - (screenWidth - measuredWidth2) / 2;
                    if (mPreSelectItem < arg0) {
                        if (ph + measuredWidth2 + nextWidth >= screenWidth / 2) {
                            mhsv.setScrollX(move);
                        }
                    } else {
                        if (sumWidth - ph >= screenWidth / 2) {
                            mhsv.setScrollX(move);
                        }

                    }

                    mPreSelectItem = arg0;

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } catch (Exception e) {
        }

    }

    private View item;

    /**
     * White text colour for the selected tab.
     */
    private int Hardcolo = Color.parseColor("#ffffff");
    /**
     * Green background for the selected tab.
     */
    private int backColor = Color.parseColor("#4fd68a");
    /**
     * Set only by the manual check button, so the "already the latest version" toast appears only
     * after a manual check.
     */
    private boolean isUpload = false;
    /**
     * Fully transparent background for unselected tabs.
     */
    private int color = Color.parseColor("#00000000");

    /**
     * 初始化栏目标签
     */
    private void initTabValue() {
        try {
            rl_scroll.removeAllViews();
            for (int i = 0; i < channelBeans.size() + 1; i++) {
                if (i == 0) {
                    NewsTitleTextView tv = new NewsTitleTextView(this);
                    @SuppressWarnings("static-access")
                    float measureText = tv.getPaint().measureText("首页");
                    int itemwith = (int) measureText;
                    LayoutParams params = new LinearLayout.LayoutParams(
                            itemwith * 2, LayoutParams.WRAP_CONTENT, 1);
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(16);
                    tv.setText("首页");
                    tv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Finds the index of the clicked child, clearing the backgrounds of
                            // the tabs before it, and moves the pager there; onPageSelected then
                            // sets the highlight colors.
                            for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                                NewsTitleTextView child = (NewsTitleTextView) rl_scroll
                                        .getChildAt(i);
                                if (child == v) {
                                    lanmuname = "首页";
                                    lanmuID = "0";
                                    viewpager.setCurrentItem(i);
                                    break;
                                } else {
                                    child
                                            .setBackgroundColor(color);
                                }
                            }

                        }
                    });
                    if (i == 0) {
                        tv.setTextColor(Hardcolo);
                        tv.setBackgroundColor(backColor);

                    } else {
                        tv.setIsHorizontaline(false);
                        tv.setTextColor(Color.GRAY);

                    }

                    rl_scroll.addView(tv);

                } else {

                    if ("True".equals(channelBeans.get(i - 1).getIsDel())
                            || ("true".equals(channelBeans.get(i - 1)
                            .getIsDingYue()))) {
                        NewsTitleTextView tv = new NewsTitleTextView(this);
                        float a = tv.getPaint().measureText(
                                channelBeans.get(i - 1).getChannelName());
                        int itemwith = (int) a;
                        LayoutParams params = new LinearLayout.LayoutParams(
                                itemwith * 2, LayoutParams.WRAP_CONTENT, 1);
                        tv.setLayoutParams(params);
                        tv.setTextSize(16);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(channelBeans.get(i - 1).getChannelName());
                        tv.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // On a channel tab, a news-list page is refreshed with refresh(0)
                                // and initData before the pager moves; if the page actually
                                // changes, onPageSelected then runs refresh(1) and initData again.
                                rl_scroll.setFocusable(true);
                                for (int i = 0; i < rl_scroll.getChildCount(); i++) {
                                    NewsTitleTextView child = (NewsTitleTextView) rl_scroll
                                            .getChildAt(i);
                                    if (child == v) {
                                        if (i > 0) {
                                            if (fragmentList.get(i) instanceof NewsActivity) {
                                                ((NewsActivity) fragmentList
                                                        .get(i)).refresh(0);
                                                ((NewsActivity) fragmentList
                                                        .get(i)).initData();

                                            }

                                            // Index i is valid in fragmentnames because tab i and
                                            // page i come from the same filtered channel.
                                            lanmuname = fragmentnames
                                                    .get(i).get("name");
                                            lanmuID = fragmentnames.get(i)
                                                    .get("id")
                                                    + "";
                                        } else {
                                            lanmuname = "首页";
                                            lanmuID = "0";
                                        }
                                        viewpager.setCurrentItem(i);
                                        break;
                                    } else {
                                        child
                                                .setBackgroundColor(color);
                                    }
                                }

                            }
                        });
                        tv.setIsHorizontaline(false);
                        tv.setTextColor(Color.GRAY);

                        rl_scroll.addView(tv);

                    }

                }

            }

        } catch (Exception e) {
        }

    }

    /**
     * 获取栏目列表
     *
     * @param subID
     */
    public void getSubject(String subID) {
        String url = "http://api.media.example:8081/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
        // Requests the channel list with parent "0" and type "1"; the Messenger wraps the handler,
        // so any reply is handled on the main thread.
        String stID = "1";
        get_channel_list(IndexNewsActivity.this, url, "0", stID, new Messenger(
                handler));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The change is ignored when there is no connection or when the channel count differs from
        // the tab count; otherwise checkedId is used directly as the page index.
        if (!Assistant.IsContectInterNet(IndexNewsActivity.this, false)
                || channelBeans.size() != rl_scroll.getChildCount()) {
            return;
        }
        viewpager.setCurrentItem(checkedId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_iv_right:
                // Opens the subscription screen with request code 10; when it returns result code
                // 20, the next onResume rebuilds the channels and restarts this activity.
                Intent i = new Intent(IndexNewsActivity.this,
                        MySubscribeActivity.class);
                i.putExtra("from", "index");
                startActivityForResult(i, 10);
                break;

            case R.id.txtRightCheck:
                // The manual check sets isUpload, shows a dialog that handler case 100 dismisses,
                // and starts the version check with the handler as the callback.
                isUpload = true;
                if (Assistant.IsContectInterNet(IndexNewsActivity.this, true)) {
                    dialog = new ZDYProgressDialog(this);
                    dialog.createDialog("正在检查...");
                    dialog.showDialog();
                    app = new AppUploadUtil(this, handler);
                    app.updateVersion();
                } else {
                    Toast.makeText(IndexNewsActivity.this, "请检查网络！",
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private boolean isAdd = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isAdd) {

            // channelBeans is replaced by the saved subscriptions only; the relaunched instance
            // builds its own lists again in its onCreate.
            channelBeans.clear();
            List<SubcribeModel> all = sub.queryForAll();
            for (SubcribeModel u : all) {
                ParentChannelModel n = new ParentChannelModel();
                n.setID(u.getID());
                n.setChannelName(u.getChannelName());
                n.setImageUrl(u.getImageUrl());
                n.setIsAd(u.getIsAd());
                n.setShowOrder(u.getShowOrder());
                n.setChannelUrl(u.getChannelUrl());
                n.setIsDel(u.getIsDel());
                n.setIsDingYue(u.getIsDingYue());
                n.setIsHtml(u.getIsHtml());
                channelBeans.add(n);
            }
            Intent intent = new Intent(IndexNewsActivity.this, IndexNewsActivity.class);
            intent.putExtra("CHI", "CHI");
            startActivity(intent);
            finish();
        }
        if (isToNight != SettingActivityNew.IS_NIGHT
                || fontType != MyApplication.FONTTYPE) {
            Intent intent = new Intent(IndexNewsActivity.this, IndexNewsActivity.class);
            intent.putExtra("CHI", "CHI");
            startActivity(intent);
            finish();
        }

        try {
            // A logged-in user gets a name and photo in the sidebar; otherwise the sidebar shows
            // the default photo and "请先登录".
            UserInfoModel user = Assistant
                    .getUserInfoByOrm(IndexNewsActivity.this);
            if (user != null) {
                if (null != txtRightPhotoBG) {//给侧边栏的按钮赋值
                    if (user.getUserNickName() != null && !"".equals(user.getUserNickName())) {
                        txtRightPhotoBG.setText(user.getUserNickName());
                    } else {
                        // Without a nickname, the user name is shown with its last three
                        // characters replaced by "****": "alice123" becomes "alice****", and
                        // Math.max keeps short names from failing, so "ab" becomes "****".
                        txtRightPhotoBG.setText(user.getUserName().substring(0, Math.max(0, user.getUserName().length() - 3)) + "****");
                    }

                    //侧边栏头像
                    String src = user.getUserIcon();
                    if (src.indexOf("http") != src.lastIndexOf("http")) {
                        src = src.substring(src.lastIndexOf("http"));
                    } else if (src.indexOf("http") == -1) {
                        src = "http://api.media.example:8081/" + src;
                    }
                    // Cached in memory and on disk, decoded as RGB_565 and left unscaled, with the
                    // default sidebar photo shown while loading, for an empty address and on
                    // failure.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true).cacheOnDisc(true)
                            .imageScaleType(ImageScaleType.NONE)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .showImageOnLoading(
                                    R.drawable.dt_standard_index_nav_right_photo)
                            .showImageForEmptyUri(
                                    R.drawable.dt_standard_index_nav_right_photo)
                            .showImageOnFail(
                                    R.drawable.dt_standard_index_nav_right_photo)
                            .build();

                    // The loaded bitmap is fitted to 90 by 90 before it reaches the listener.
                    final ImageSize mImageSize = new ImageSize(90, 90); // result Bitmap
                    // will be fit to
                    // this size

                    ImageLoader.getInstance().loadImage(src, mImageSize, options,
                            new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);

                                    user_icon.setImageBitmap(loadedImage);

                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view,
                                                            FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                    // On failure, the default photo is shown scaled with
                                    // FIT_CENTER.
                                    user_icon.setScaleType(ScaleType.FIT_CENTER);
                                    // 如果网络获取出现错误，则给imageView设置一个错误图片。
                                    user_icon
                                            .setImageResource(R.drawable.dt_standard_index_nav_right_photo);
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri,
                                                               View view) {
                                    super.onLoadingCancelled(imageUri, view);
                                }
                            });
                } else {
                    txtRightPhotoBG.setText(user.getUserName());
                }


            } else {
                user_icon
                        .setImageResource(R.drawable.dt_standard_index_nav_right_photo);
                txtRightPhotoBG.setText("请先登录");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here limits a result code of 20 to the one onResume that follows
        // onActivityResult.
        isAdd = false;
    }

    /**
     * Dispatches by message code: 2222 reports a channel fetch failure, 1111 rebuilds the tabs and
     * pages, 100 carries a version-check result, 0 and 1 carry channel lists, 222 stops the reload
     * animation and 6666 ends the loading state.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2222:
                    Toast.makeText(IndexNewsActivity.this.getApplication(), "栏目获取失败",
                            Toast.LENGTH_SHORT).show();
                    break;

                case 1111:
                    Log.i("test", "initTabValue:308");
                    initTabValue();

                    initViewPage();
                    break;
                case 100:
                    if (dialog != null) {
                        dialog.dismissDialog();
                    }

                    // msg.obj must be a Boolean here; true starts UpdateManager with the stored
                    // version model and records "Upload", and false records "notUpload".
                    boolean isUpdate = (Boolean) msg.obj;
                    if (isUpdate) {
                        UpdateManager update = new UpdateManager(
                                IndexNewsActivity.this, AppUploadUtil
                                .getVersionModel());
                        update.Update("2131427419", AppUploadUtil
                                .getVersionModel().getDownLoadUrl());
                        sp.edit().putString("isUpload", "Upload").commit();
                    } else {
                        sp.edit().putString("isUpload", "notUpload").commit();
                        if (isUpload) {
                            Toast.makeText(
                                    IndexNewsActivity.this.getApplication(),
                                    "已经是最新的版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 0: // 获取频道
                    try {
                        // Channels from the message are used only when the user-channel table is
                        // empty. Saved user channels take priority, marked as the user's own as
                        // addSub marks its channels, and msg.obj is shown as a toast. Any failure
                        // shows the "no channel data" toast instead.
                        channelBeans.clear();
                        // The bundle's "list" entry holds the channel list as its first element.
                        // It is read before the user-channel check, so a missing list sends
                        // control to the failure toast even when saved user channels exist.
                        ArrayList<ParentChannelModel> arrs2 = (ArrayList<ParentChannelModel>) msg.getData()
                                .getParcelableArrayList("list").get(0);
                        List<UserChannelModel> all1 = user_channe.queryForAll();
                        if (all1.size() > 0) {
                            for (UserChannelModel u : all1) {
                                ParentChannelModel n = new ParentChannelModel();
                                n.setID(u.getID());
                                n.setChannelName(u.getChannelName());
                                n.setImageUrl(u.getImageUrl());
                                n.setIsAd(u.getIsAd());
                                n.setShowOrder(u.getShowOrder());
                                n.setChannelUrl(u.getChannelUrl());
                                n.setIsHtml(u.getIsHtml());
                                n.setIsDingYue("true");
                                channelBeans.add(n);
                            }
                        } else {
                            channelBeans.clear();
                            // With no saved user channels, the received list is used as it stands,
                            // and addSub then appends the stored subscriptions.
                            channelBeans.addAll(arrs2);
                        }

                        addSub();
                        Log.i("test", "initTabValue:294");
                        initTabValue();
                        initViewPage();
                        String ss = (String) msg.obj;
                        Toast.makeText(IndexNewsActivity.this.getApplication(),
                                ss, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(IndexNewsActivity.this.getApplication(),
                                "未返回栏目列表数据", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 1:// 获取频道
                    dao_partent_channel = databaseHelper
                            .get_parentchannel_list(); // ParentChannel的Dao
                    ArrayList<ParentChannelModel> arrs = (ArrayList<ParentChannelModel>) msg.getData()
                            .getParcelableArrayList("list").get(0);
                    // Rebuilds the drawer's lookup table with one entry per parent channel: the
                    // channel rows whose ParentID equals that parent's ID, in table order.
                    DrawerView.pidToChanceList.clear();
                    for (ParentChannelModel m : dao_partent_channel
                            .queryForAll()) {
                        DrawerView.pidToChanceList.add(dao_channel
                                .queryForEq("ParentID", m.getID()));
                    }

                    // Unlike case 0, this appends to channelBeans without clearing it and does not
                    // call addSub.
                    if (arrs.size() > 0) {
                        channelBeans.addAll(arrs);
                    }
                    initTabValue();
                    initViewPage();

                    break;
                case 222:
                    animationDrawable.stop();
                    break;
                case 6666:
                    if (loading != null) {
                        if (loading.getDialog() != null) {
                            if (loading.getDialog().isShowing()) {
                                loading.dismissDialog();
                            }
                        }

                    }
                    // The reload overlay is hidden even when no loading dialog exists.
                    rela_anren.setVisibility(View.GONE);
                    break;

            }

        }

    };

    private CircularImage user_icon;
    TextView txtRightPhotoBG;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the application. For example, a press at 10000 ms
        // (with exitTime 0) shows the hint and stores 10000, and a press at 11500 ms (a gap of
        // 1500) exits. Returning true consumes the key, so the activity is not finished by the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 两次返回键间隔超过2秒则提示，否则退出
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ExitApplication.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getNetType() {//1为wifi，其他网络为2
        String type = "0";
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo returns null; the exception is caught
            // and "0" is returned.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "1";
            } else {
                type = "2";
            }

            return type;
        } catch (Exception e) {

        }
        return type;

    }
    /**
     * 添加用户订阅频道
     */
    private void addSub() {
        if (Assistant.getUserInfoByOrm(this) != null) {
            SharedPreferences sp = (SharedPreferences) getSharedPreferences(
                    "UserInfo", Context.MODE_PRIVATE);
            try {
                String[] namestr = sp.getString("lanmuName", "").split("@,@");
                String[] IDstr = sp.getString("lanmuID", "").split("@,@");
                if (!"".equals(namestr[0]) && !"".equals(IDstr[0])) {
                    // The loop length comes from the id array; if there are fewer names than ids,
                    // the resulting exception is swallowed and the beans already added stay in
                    // channelBeans.
                    int len = IDstr.length;

                    for (int i = 0; i < len; i++) {
                        ParentChannelModel bean = new ParentChannelModel();
                        bean.setID(IDstr[i]);
                        bean.setChannelName(namestr[i]);
                        bean.setIsDingYue("true");
                        channelBeans.add(bean);
                    }
                }
            } catch (Exception e) {
            }

        }

    }
}
