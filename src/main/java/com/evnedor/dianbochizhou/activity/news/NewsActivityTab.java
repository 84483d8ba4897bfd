/*
 * Shows news channels as a row of title tabs above a ViewPager, one page per channel except any
 * channel named "首页". onCreate first runs initChannel to find views and create the lists. It then
 * fills channelBeans from the stored user-channel table. When that table is empty, it asks the
 * server instead and shows a spinner until handler gets the reply. Every rebuild runs initTabValue
 * and then initviewpage; both walk channelBeans in order and skip "首页", so tab children,
 * fragmentList and fragmentnames share indexes, which the tab clicks, page listener and serachItem
 * rely on.
 */
package com.evnedor.dianbochizhou.activity.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.adapter.news.News_Lanmu_Adapter;
import com.evnedor.dianbochizhou.application.MyApplication;
import com.evnedor.dianbochizhou.base.BaseFragmentActivity;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.evnedor.dianbochizhou.receiver.NetstateReceiver;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.view.NewsTitleTextView;
import com.evnedor.dianbochizhou.view.SyncHorizontalScrollView;
import com.evnedor.widget.BaseTextView;
import com.evnedor.widget.DrawerView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivityTab extends BaseFragmentActivity implements OnCheckedChangeListener {
	
	SlidingMenu slidingMenu=null;
	/**
	 * Set to the current channel's name on every rebuild, page selection and tab click; being
	 * public static, it is shared beyond this instance, as is lanmuID.
	 */
	public static String lanmuname = "新闻";
	public static String lanmuID;
	private Thread myThread;
	private TextView net_net;
	private NewsActivity news_activity;
	/**
	 * Master channel list in display order; it is cleared and refilled in place and handed by
	 * reference to MyApplication.list, so it must stay the object created in initChannel.
	 */
	public List<NewsChannelModel> channelBeans;
	private	RelativeLayout rela_anren;
	private ViewGroup rl_scroll;
	private SyncHorizontalScrollView mhsv;
	private	ViewPager viewpager;
	/**
	 * fragmentList and fragmentnames are the objects given to myViewPagerAdapter in onCreate;
	 * initviewpage clears and refills these same objects rather than replacing them.
	 */
	private ArrayList<Fragment> fragmentList;
	private	View item;
	private	ImageView reload;
	RuntimeExceptionDao<UserChannelModel, String> user_channe;
	private DataHelper databaseHelper;
	private News_Lanmu_Adapter myViewPagerAdapter;
	private AnimationDrawable animationDrawable;
	private List<Map<String, String>> fragmentnames;
	private NetstateReceiver netReceiver;
	/**
	 * Channel id from the launching intent; when set, its page is selected after the first build
	 * and after each server reply.
	 */
	private String lanmuChID;
	ImageButton btnNavLeft = null;
	ImageButton btnNavUser = null;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.news_news_tab);
		// Must run first: it creates channelBeans, fragmentList and fragmentnames and finds the
		// views the rest of onCreate uses.
		initChannel();
		
		//设置左侧菜单按钮
		initSlidingMenu();
				
		//设置标题
		ImageView logo=(ImageView)findViewById(R.id.imgLogo);
		logo.setVisibility(View.GONE);
		BaseTextView tvTitle=(BaseTextView)findViewById(R.id.tvTitle);
		tvTitle.setText("新闻");
		tvTitle.setVisibility(View.VISIBLE);
	

		if (getIntent() != null) {
			if (getIntent().hasExtra("lanmuChID")) {
			lanmuChID =getIntent().getStringExtra("lanmuChID");
			}
			
            if (getIntent().hasExtra("ChannelName")) {
            	tvTitle.setText(getIntent().getStringExtra("ChannelName"));
			}
		}
		// Built while the lists are still empty; it sees later contents because initviewpage
		// refills the same lists and calls notifyDataSetChanged.
		myViewPagerAdapter = new News_Lanmu_Adapter(getSupportFragmentManager(), fragmentList, fragmentnames);
		databaseHelper = getHelper();
		user_channe = databaseHelper.get_user_channe();
		// An empty stored table means nothing to show yet, so the list is requested from the
		// server and a spinning reload view fills rela_anren until handler case 0, 1, 1111 or 222
		// changes it.
		if (user_channe.queryForAll().size() == 0) {	
			getlanmu();
			item = getLayoutInflater().inflate(R.layout.onclick_reload, null);
			reload = (ImageView) item.findViewById(R.id.reload_btn);
			// -1 and 17 are MATCH_PARENT and Gravity.CENTER.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1, -1, 17);
			item.setLayoutParams(params);
			reload.setImageResource(R.drawable.progress_round);
			animationDrawable = (AnimationDrawable) reload.getDrawable();
			animationDrawable.start();
			rela_anren.addView(item);
		} else {
			rela_anren.setVisibility(View.GONE);
			List<UserChannelModel> list=user_channe.queryForAll();
			if (list.size()>0) {
				// Stored rows are copied field by field into NewsChannelModel so the tab and page
				// builders work on one type; handler and onActivityResult repeat the same copy.
				for (UserChannelModel u : list) {
					NewsChannelModel n=new NewsChannelModel();
					n.setID(u.getID());
					n.setChannelName(u.getChannelName());
					n.setImageUrl(u.getImageUrl());
					n.setIsAd(u.getIsAd());
					n.setShowOrder(u.getShowOrder());
					n.setChannelUrl(u.getChannelUrl());
					n.setIsHtml(u.getIsHtml());
					channelBeans.add(n);
				}
			}
			initTabValue();
			initviewpage();
		}
		// When online it also asks the server, but the replies go to handler2, which does only the
		// default handling, so the tabs built above are not rebuilt by this call.
		if (Assistant.IsContectInterNet2(NewsActivityTab.this)) {
			getlanmu2();
		}
		
		net_net= (TextView)this.findViewById(R.id.net_net);
		// The receiver is given net_net and handler; it is unregistered in onDestroy.
		netReceiver = new NetstateReceiver(this, net_net, handler);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
		registerReceiver(netReceiver, filter);
		
		net_net.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Settings.ACTION_SETTINGS);    
				startActivity(intent);
			}
		});
		
		// serachItem maps the intent's channel id to a page index, 0 when not found. If the table
		// was empty, rl_scroll has no tabs yet and the loop does nothing; handler selects the page
		// once channels arrive.
		if (lanmuChID!=null&& !"".equals(lanmuChID)) {		
		int x =	serachItem(lanmuChID);
		viewpager.setCurrentItem(x);
		int first = -getWindowManager().getDefaultDisplay().getWidth()/2;
		for (int i = 0; i < rl_scroll.getChildCount(); i++) {					
			NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll.getChildAt(i);
			if (x != i) {
				itemView.setTextColor(Color.BLACK);	
				itemView.setIsHorizontaline(false);
			}else {
				itemView.setTextColor(getResources().getColor(R.color.cursor));	
				itemView.setIsHorizontaline(false);
				itemView.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);
			}	
		}
		

		}
		btnNavLeft = (ImageButton)findViewById(R.id.index_imgLeftNav);
		btnNavUser = (ImageButton)findViewById(R.id.index_imgUser);

		btnNavLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The left button toggles the primary menu, the user button below toggles the
				// secondary one; either closes back to the content.
				if (slidingMenu.isMenuShowing()) {
					slidingMenu.showContent();
				}else {
					slidingMenu.showMenu();
				}				
			}
		});
		btnNavUser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (slidingMenu.isSecondaryMenuShowing()) {					
					slidingMenu.showContent();
				}else {
					
					slidingMenu.showSecondaryMenu();	
				}				
			}
		});
	}

	protected void initSlidingMenu() {
		slidingMenu = new DrawerView(this).initSlidingMenu();
	}	

	private Handler handler2= new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};

	public void getlanmu2(){
		String url="http://app.news.example:8081/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		String stID="1";
		String parentID=Assistant.NEWS_PARENTER;
		String sign="1";
		get_news_lanmu(this, url, stID, parentID, sign, new Messenger(handler2));
	}
	
	/**
	 * Reply handler for getlanmu, also passed to NetstateReceiver. Codes 0 and 1 rebuild from
	 * received data, 1111 rebuilds from the current list, 222 turns the spinner into a
	 * tap-to-retry image and 2222 only shows a toast.
	 */
	private Handler handler = new Handler() {
	 @SuppressWarnings("unchecked")
	  public void handleMessage(Message msg) {
		  switch (msg.what) {
		  case 0:
			  // reload is non-null only when the spinner view was added in onCreate, so the view
			  // is removed exactly in that case.
			  if (reload != null) {
				rela_anren.removeView(item);
				rela_anren.setVisibility(View.GONE);	
			  }
			  channelBeans.clear();
			  // The first element of the bundle's "list" entry is itself the whole channel list,
			  // hence get(0).
			  ArrayList<NewsChannelModel> channelsFromServer = (ArrayList<NewsChannelModel>) msg.getData().getParcelableArrayList("list").get(0);
			  List<UserChannelModel> userChannels = user_channe.queryForAll();
				// Stored user channels take precedence; the server list is shown only while the
				// stored table is empty.
				if (userChannels.size() > 0) {
					for (UserChannelModel u : userChannels) {				
						NewsChannelModel n = new NewsChannelModel();
						n.setID(u.getID());
						n.setChannelName(u.getChannelName());
						n.setImageUrl(u.getImageUrl());
						n.setIsAd(u.getIsAd());
						n.setShowOrder(u.getShowOrder());
						n.setChannelUrl(u.getChannelUrl());
						n.setIsHtml(u.getIsHtml());
					    channelBeans.add(n);
					}
				}else {
					channelBeans.addAll(channelsFromServer);
				}
			 
			 initTabValue();
			  initviewpage();
			  // Re-applies the intent's channel; with lanmuChID null no id equals it, so page 0 is
			  // chosen.
			  viewpager.setCurrentItem(serachItem(lanmuChID));
			  // Case 0 also expects a String in msg.obj to show as a toast; case 1 does the same
			  // rebuild without it.
			  String message =(String) msg.obj;
			  Toast.makeText(getApplication(),message, Toast.LENGTH_SHORT).show();
			  break;
		case 1:
			if (reload != null) {
				rela_anren.removeView(item);
				rela_anren.setVisibility(View.GONE);	
			  }
			  channelBeans.clear();
			  ArrayList<NewsChannelModel> channelsFromServer1 = (ArrayList<NewsChannelModel>) msg.getData().getParcelableArrayList("list").get(0);
			  List<UserChannelModel> userChannels1 = user_channe.queryForAll();
				if (userChannels1.size() > 0) {
					for (UserChannelModel u : userChannels1) {				
						NewsChannelModel n = new NewsChannelModel();
						n.setID(u.getID());
						n.setChannelName(u.getChannelName());
						n.setImageUrl(u.getImageUrl());
						n.setIsAd(u.getIsAd());
						n.setShowOrder(u.getShowOrder());
						n.setChannelUrl(u.getChannelUrl());
						n.setIsHtml(u.getIsHtml());
					    channelBeans.add(n);
					}
				}else {
					channelBeans.addAll(channelsFromServer1);
				}
			 initTabValue();
			  initviewpage();
			  viewpager.setCurrentItem(serachItem(lanmuChID));
			break;
		case 1111:
			 if (reload != null) {
					rela_anren.removeView(item);
					rela_anren.setVisibility(View.GONE);	
				  }
			 // Rebuilds from channelBeans as it stands, without reading any new list.
			 initTabValue();
			  initviewpage();
			break;
		case 222:
			//加载失败，点击重新获取栏目
			animationDrawable.stop();
			reload.setImageResource(R.drawable.dt_standard_index_news_bg);	
			item.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View arg0) {
					Integer statusO = (Integer) reload.getTag();
					Integer status = statusO == null ? 0 : statusO;
					// Retries only while the static image is showing; once the spinner is back,
					// further taps send no request until another 222 arrives.
					if (reload.getDrawable().getConstantState()
							.equals(getResources().getDrawable(R.drawable.dt_standard_index_news_bg).getConstantState()))
					{			
						reload.setImageResource(R.drawable.progress_round);	
						animationDrawable = (AnimationDrawable) reload.getDrawable();
						animationDrawable.start();	
						getlanmu();
					}
				}
			});
			break;	
		case 2222:		
			Toast.makeText(getApplication(), "栏目获取失败",Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	  }
	};
	
	@Override
	protected void onDestroy() {
	  	// Nulling the field makes any later call skip unregisterReceiver.
	  	if (netReceiver!=null) {
			unregisterReceiver(netReceiver);
			netReceiver=null;
		}
		super.onDestroy();
	}

		public  void initChannel() {
			mhsv = (SyncHorizontalScrollView)findViewById(R.id.mhsv);
			rl_scroll = (ViewGroup) findViewById(R.id.tab_content);
			RelativeLayout back = (RelativeLayout) findViewById(R.id.rel_back);
			RelativeLayout lanmu = (RelativeLayout) findViewById(R.id.rel_lanmu);
			rela_anren = (RelativeLayout)findViewById(R.id.rela_anren);		
			back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});		
			// Hands the current list to PinDaoActivity through the static MyApplication.list and
			// closes this screen.
			lanmu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApplication.list = channelBeans;
					Intent intent = new Intent(getBaseContext(), PinDaoActivity.class);
					startActivity(intent);
					finish();
				}
			});
			mhsv.setSomeParam(rl_scroll, null, null, this);	
			viewpager = (ViewPager) findViewById(R.id.viewpager);
			fragmentList = new ArrayList<Fragment>();
			fragmentnames = new ArrayList<Map<String, String>>();
			channelBeans = new ArrayList<NewsChannelModel>();
		}

	
 @Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// Only result code 20 reloads; tabs and pages are rebuilt from the stored table, even if it is now
// empty.
if (20 == resultCode) {
	channelBeans.clear();		
	List<UserChannelModel> userChannels =user_channe.queryForAll();
	for (UserChannelModel u : userChannels) {
		NewsChannelModel n	=new NewsChannelModel();			
	    n.setID(u.getID());
		n.setChannelName(u.getChannelName());
		n.setImageUrl(u.getImageUrl());
		n.setIsAd(u.getIsAd());
		n.setShowOrder(u.getShowOrder());
		n.setIsHtml(u.getIsHtml());
		n.setChannelUrl(u.getChannelUrl());
	    channelBeans.add(n);			
	}
	initTabValue();
	 initviewpage();
	}
	 super.onActivityResult(requestCode, resultCode, data);
}

	  @SuppressLint("NewApi")
	  public  void initviewpage(){
		  // Clearing first keeps the page indexes aligned with the tabs that initTabValue has just
		  // rebuilt.
		  fragmentList.clear();
		  fragmentnames.clear();

		  if (channelBeans.size()>0) {
			  // Takes the first entry of channelBeans, before the "首页" filtering below.
			  lanmuname = channelBeans.get(0).getChannelName();
			  lanmuID = channelBeans.get(0).getID()+"";
		  }	

		  for (int i = 0; i < channelBeans.size(); i++) {
			  if (!"首页".equals(channelBeans.get(i).getChannelName())) {
				  // IsHtml is compared case-insensitively with "true": such channels get a web
				  // page at getChannelUrl, the others a NewsActivity for their id. A null IsHtml
				  // throws here.
				  if(channelBeans.get(i).getIsHtml().toLowerCase().equals("true"))
				  {
					  NewsChannelWebView newsChannelWebView = new NewsChannelWebView();
					  Bundle bundle =new Bundle();
					  bundle.putString("PageUrl", channelBeans.get(i).getChannelUrl());
					  newsChannelWebView.setUrl(channelBeans.get(i).getChannelUrl());
					  fragmentList.add(newsChannelWebView);
					  Map<String, String> map = new HashMap<String, String>();
					  map.put("name", channelBeans.get(i).getChannelName());
					  map.put("id", channelBeans.get(i).getID());
					  fragmentnames.add(map);
				  }else{
				  news_activity = new NewsActivity();
				  Log.i("TAH",channelBeans.get(i).getID()+"");
				  news_activity.setLanmuID(channelBeans.get(i).getID()+"");
				  // The first page loads on creation; the others when they are selected.
				  if (fragmentList.isEmpty()) {
					  // If the first page is a web page, no NewsActivity receives this flag.
					  news_activity.isInite(true);
				  }
				  fragmentList.add(news_activity);
					  // The name/id map goes in at the same index as its fragment; the page
					  // listener and tab clicks read it by that index.
					  Map<String, String> map = new HashMap<String, String>();
					  map.put("name", channelBeans.get(i).getChannelName());
					  map.put("id", channelBeans.get(i).getID());
					  fragmentnames.add(map);
				  }			  
			  }
		  }

		  viewpager.setAdapter(myViewPagerAdapter);
		  myViewPagerAdapter.notifyDataSetChanged();
		  // Runs on every rebuild; each call replaces the previous listener, so only one is
		  // active.
		  viewpager.setOnPageChangeListener(new OnPageChangeListener() {	
			  @Override
			  public void onPageScrollStateChanged(int arg0) {

			  }			  
			  @Override
			  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			  @SuppressLint("NewApi") 
			  public void onPageSelected(int index) {
				  lanmuname = fragmentnames.get(index).get("name");
				  lanmuID = fragmentnames.get(index).get("id")+"";
				  // Selected native pages reload with refresh(1) and initData; web pages are left
				  // as they are.
				  if (fragmentList.get(index) instanceof NewsActivity) {
					  ((NewsActivity) fragmentList.get(index)).refresh(1);
					  ((NewsActivity) fragmentList.get(index)).initData();
				  }
				  int myscrollX = 0;
				  int mset = 0;
				  int mset2 = 0;
				  // myscrollX sums the measured widths of the tabs left of the selection and mset
				  // the whole strip; the widths are 0 until the strip has been laid out.
				  for (int i = 0; i < rl_scroll.getChildCount(); i++) {					
					  NewsTitleTextView itemView1 = (NewsTitleTextView) rl_scroll.getChildAt(i);
					  int itemWidth = itemView1.getMeasuredWidth();

					  if (i < index) {
						  myscrollX += itemWidth;
					  }
					  
					  mset += itemWidth;	
					  if (index != i ) {
						  itemView1.setTextColor(Color.BLACK);	
						  itemView1.setIsHorizontaline(false);
						  itemView1.setBackground(null);
					  }else {
						  itemView1.setTextColor(getResources().getColor(R.color.cursor));	
						  itemView1.setIsHorizontaline(false);
						  itemView1.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);
					  }	
				  }
				  int width =getWindowManager().getDefaultDisplay().getWidth() ;
				  int xcount =rl_scroll.getChildAt(index).getMeasuredWidth();							
				  // setIn is the scroll that centres the selected tab. On a 1080-wide screen with
				  // 200-wide tabs, index 4 gives myscrollX 800 and setIn 800 - (1080 - 200) / 2 =
				  // 360, so the tab's centre at 900 sits 540 into the visible area.
				  int setIn = myscrollX-(width-xcount)/2;
				  // Moving right, it scrolls once the selected tab's right edge reaches half the
				  // screen (mset2 stays 0); moving left, once the strip from the tab's left edge
				  // to the end is at least half a screen. Near the strip's start or end the scroll
				  // stays put.
				  if (mPreSelectItem < index) {
					  if (myscrollX + xcount + mset2 >= width / 2) {							
						  mhsv.setScrollX(setIn);
					  }
				  } else {
					  if (mset - myscrollX >= width / 2) {								
						  mhsv.setScrollX(setIn);
					  }
				  }
				  // Remembered so the next selection knows which direction it came from.
				  mPreSelectItem = index ;
			  }

			  @Override
			  public void onPageScrolled(int arg0, float arg1, int arg2) {

			  }
		  });
	  }

	  /**
	   * This returns the page index of the first channel whose id equals the given id, counting
	   * only channels that get a page, or 0 when there is no match or the list is empty. A channel
	   * with a page and a null id throws.
	   */
	  public int serachItem(String id){
          int index=0;
          int page=0;
          for (int i=0;i<  channelBeans.size();i++){
              if ("首页".equals(channelBeans.get(i).getChannelName())) {
                  continue;
              }
              // For channels [首页, A, B] and B's id: 首页 is skipped, A leaves page at 1, and B
              // matches, so 1 is returned.
              if (channelBeans.get(i).getID().equals(id)){
                  index=page;
                  break;
              }
              page++;
          }
          return index;
	  }

	  /**
	   * Index of the last selected page, starting at 0; onPageSelected compares against it to tell
	   * the scroll direction.
	   */
	  private int mPreSelectItem;
	  private void initTabValue() {
		  /*
		   * call clear before add content in it
		   */	
		  rl_scroll.removeAllViews();
		  for (int i = 0; i < channelBeans.size(); i++) {
			  if (!"首页".equals(channelBeans.get(i).getChannelName())) {
				  NewsTitleTextView tv = new NewsTitleTextView(this);
				  // Each tab is 1.5 times its text width, rounded down by the integer halving:
				  // text 65 wide gives add 32 and a tab of 98.
				  int	itemWidth = (int) tv.getPaint().measureText(channelBeans.get(i).getChannelName());
				  int add = 	itemWidth/2;
				  tv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth-add+itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
				  tv.setTextSize(16);
				  tv.setText(channelBeans.get(i).getChannelName());	
				  tv.setGravity(Gravity.CENTER);
				  tv.setOnClickListener(new OnClickListener() {
					  @Override
					  public void onClick(View v) {				
						  // The clicked tab's child index is also its page index, because tabs and
						  // pages skip the same channel.
						  for (int i = 0; i < rl_scroll.getChildCount(); i++) {					
							  NewsTitleTextView itemView = (NewsTitleTextView) rl_scroll.getChildAt(i);
							  if (v != itemView) {	
								  continue;
							  }
							  lanmuname = fragmentnames.get(i).get("name");
							  lanmuID = fragmentnames.get(i).get("id")+"";
							  Log.i("lanmu", "ID:"+lanmuID+"name:"+lanmuname);
							  // refresh(0) runs here; when the page actually changes,
							  // setCurrentItem also fires onPageSelected, which calls refresh(1)
							  // and initData again.
							  if (fragmentList.get(i) instanceof NewsActivity) {
								  ((NewsActivity) fragmentList.get(i)).refresh(0);
								  ((NewsActivity) fragmentList.get(i)).initData();
							  }
							  viewpager.setCurrentItem(i);
							  break;
						  }
					  }
				  });
				  // Only the first tab added starts highlighted, matching page 0.
				  if (rl_scroll.getChildCount() == 0) {
					  tv.setBackgroundResource(R.drawable.dt_standardnews_newslist_columnbgimg);
					  tv.setIsHorizontaline(false);
					  tv.setTextColor(getResources().getColor(R.color.cursor));	
				  }else {
					  tv.setIsHorizontaline(false);
					  tv.setTextColor(Color.BLACK);		
				  }							
				  rl_scroll.addView(tv);
			  }
		  }
	  }
	  
	  //获取栏目
	  public void getlanmu(){		 		
		  String url="http://app.news.example:8081/interface/NewsChannelAPI.ashx?action=GetNewsChannelList";
		  String stID="1";
		  String parentID=Assistant.NEWS_PARENTER;
		  String sign="1";
		  // Same request as getlanmu2, but the replies go to handler, which rebuilds the tabs and
		  // pages.
		  get_news_lanmu(this, url, stID, parentID, sign, new Messenger(handler));
	  }		
	  
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (Assistant.IsContectInterNet(NewsActivityTab.this,false)) {
			// Acts only when every channel has a tab, that is when no "首页" channel is present;
			// checkedId is then used directly as the page index.
			if (channelBeans.size()!=rl_scroll.getChildCount()) {
				return;
			}
			viewpager.setCurrentItem(checkedId);		
		}
	}



}
