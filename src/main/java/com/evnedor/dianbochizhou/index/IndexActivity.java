/*
 * Shows the home tab of the app: a pull-to-refresh list of mixed news, video, activity and tip-off
 * items, with an optional rotating banner of home-page ads above it. onCreate builds the view
 * once, fills the list from the local ORMLite cache or from the network, and starts an ad check.
 * Each network call is handed a Messenger that wraps the fragment's handler, and the handler's
 * message codes then drive the list and banner updates. The downup flag and the state string keep
 * list loads to one request at a time, and countGetDataNum counts the loaded rows so that pull-up
 * requests can ask for the next page. An ad tap stores the ad's target in fields, reports the
 * click, and navigates when message 1002 arrives.
 */
package com.evnedor.dianbochizhou.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.zhibo.ActivityZhiboList;
import com.evnedor.dianbochizhou.activity.active.ActiveWebView;
import com.evnedor.dianbochizhou.activity.baoliao.AllBaoLiaoFragment;
import com.evnedor.dianbochizhou.activity.baoliao.BaoliaoDetailActivity;
import com.evnedor.dianbochizhou.activity.news.NewsActivityTab;
import com.evnedor.dianbochizhou.activity.news.NewsDetailActivity;
import com.evnedor.dianbochizhou.activity.news.NewsTheme;
import com.evnedor.dianbochizhou.activity.userscore.ShowJiFen;
import com.evnedor.dianbochizhou.activity.video.VideoMainActivity;
import com.evnedor.dianbochizhou.activity.video.VideoTabActivity;
import com.evnedor.dianbochizhou.ad.ADModel;
import com.evnedor.dianbochizhou.ad.MyAdGallery;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;
import com.evnedor.dianbochizhou.util.DeviceCommonInfoByFragment;
import com.evnedor.dianbochizhou.util.WutuSetting;
import com.evnedor.dianbochizhou.view.MyListView;
import com.evnedor.dianbochizhou.view.tuji.ImageDetailActivity;
import com.evnedor.test.TestNewsDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexActivity extends BaseFragment {

	
	private View mMainView;
	/**
	 * DAO over the cached home-list table; getCacheData reads it at startup and the handler
	 * reloads from it after a pull-down reply.
	 */
	private RuntimeExceptionDao<IndexListModel, String> index_list_mode;
	private DataHelper dbHelper;
	/**
	 * Count of rows already shown, sent as the paging offset on pull-up; it is static, so it is
	 * shared by every instance of this fragment and survives recreation.
	 */
	private static int countGetDataNum = 0;
	
	/**
	 * True while a list request is outstanding; it is set just before getData and cleared by the
	 * handler, so a second pull or refresh is ignored until the reply comes back.
	 */
	private boolean downup = false;
	/**
	 * "down" reloads the first page and replaces the list, "up" appends the next page; getData and
	 * the handler both branch on it.
	 */
	private String state = "";
	
	MyListView xlvIndexList;
	private PullToRefreshScrollView mPullRefreshScrollView;  
    private ScrollView mScrollView;  
    /**
     * Built in onCreate before getCacheData runs, because that method calls notifyDataSetChanged
     * on it.
     */
    public IndexListDataAdapter adapter;
    private List<IndexListModel> listData; 
    
   	/**
   	 * spWifi holds the WifiFlag passed to the adapter; sp holds RANDOMNUM, the last ad token
   	 * compared in message 1001.
   	 */
   	SharedPreferences spWifi,sp; 
    
    private MyAdGallery adgallery;
    private RelativeLayout adLayout;
    private LinearLayout ovalLayout;
    private TextView txtADTitle;
    /**
     * Parallel arrays fed to the ad gallery, one image URL and one title per cached ad, rebuilt
     * each time ads are bound.
     */
    private String[] adTitle,adImageURL;  
    private List<ADModel> adListData; 
    
    /**
     * Target of the last tapped ad, written by the gallery click listener and read by ADGoTo when
     * message 1002 arrives, so they must be set before getADClickResult sends its request.
     */
    String ADFor="";
    String ADName="";
    String LinkTo="";
    String LinkUrl="";
    String ChID="";
    
    /**
     * Sent as the ID parameter on every list request; defaults to "1" and can be changed through
     * setStrID before a load.
     */
    private String strID="1";
    
    /**
     * Static, so code holding no reference to this fragment can reach the message view; it points
     * at the view of the latest instance created.
     */
    public static View vwNetMessage = null;
    private String strWifiFlag="";
    
    
    
    
    public void setStrID(String strID) {
		this.strID = strID;
	}

	/**
	 * Supplied by the host through setLayout; nothing in this class reads them.
	 */
	private LinearLayout tabLayout;
	private RelativeLayout topBar;

	/**
	 * 主界面的栏目标签栏和顶部栏
	 */
	public void setLayout(LinearLayout tabLayout, RelativeLayout topBar) {
		this.tabLayout = tabLayout;
		this.topBar = topBar;
	}

	/**
	 * 切换到首页：0 重新加载，其他值只在列表为空时加载
	 */
	public void refresh(int type) {
		// Type 0 forces a reload; any other value reloads only when the list is empty. Either way
		// nothing happens while a load is already in flight.
		if ((type == 0 || listData.size() == 0) && !downup) {
			state = "down";
			downup = true;
			getData();
		}
	}

    
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 // The view is inflated here rather than in onCreateView so that it outlives view
		 // destruction; the view pager is passed only for layout parameters, with attachToRoot
		 // false.
		 LayoutInflater inflater = getActivity().getLayoutInflater();    
		 mMainView=inflater.inflate(R.layout.activity_index, (ViewGroup)getActivity().findViewById(R.id.viewpager) ,false);
		
		 xlvIndexList=(MyListView) mMainView.findViewById(R.id.xlvIndexList);    
		 mPullRefreshScrollView=(PullToRefreshScrollView) mMainView.findViewById(R.id.pull_refresh_scrollview);
		 mScrollView = mPullRefreshScrollView.getRefreshableView();
		 
		 // Pull-down and pull-up gestures both go through mOnRefreshListener, which starts
		 // getData.
		 mPullRefreshScrollView.setOnRefreshListener(mOnRefreshListener);

		 vwNetMessage=mMainView.findViewById(R.id.txtMessage);
		
		listData = new ArrayList<IndexListModel>();
		dbHelper=getHelper();
		index_list_mode = dbHelper.get_index_list_mode();
		
		
				try{
					
					// A missing WifiFlag becomes "0", so the adapter always gets a non-empty flag.
					spWifi=getActivity().getSharedPreferences("SPWifi", Context.MODE_PRIVATE);
					strWifiFlag=spWifi.getString("WifiFlag", "");
					if (strWifiFlag.equals("")) {
						strWifiFlag="0";
					}
					
					
					
					sp=getActivity().getSharedPreferences("SP", Context.MODE_PRIVATE);
					String strRandomNum = sp.getString("RANDOMNUM","");
					// Seeds RANDOMNUM with "-1" on first run, so any other token received later
					// counts as a change and the ad list is fetched.
					if(strRandomNum.length()<1){
						SharedPreferences.Editor editor=sp.edit();  
		                editor.putString("RANDOMNUM", "-1");  
		                editor.commit();  
					}
				}catch(Exception e){
					
				}
		
		DeviceCommonInfoByFragment deviceCommon = new DeviceCommonInfoByFragment();
		deviceCommon.getNetType();
		
		// The adapter and listData share the same list object, so later addAll and clear calls on
		// listData need only notifyDataSetChanged.
		adapter = new IndexListDataAdapter(getActivity(), listData,getFragmentManager(),strWifiFlag);
		// Shows cached rows at once, or falls back to a network load when the cache table is
		// missing or empty.
		getCacheData();	
		
		// Replies are delivered to the handler on this same thread, so they cannot run before
		// onCreate returns and initADView has found the banner views.
		getADViewFlag();
		initADView();
		xlvIndexList.setAdapter(adapter);
		
		xlvIndexList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both fields must hold integer strings. linkTo picks the kind of target: 4 a web
				// page, 1 an item detail chosen by module, 2 a module's main channel, and any
				// other value a specific channel of that module.
				int moduleID = Integer.parseInt( listData.get(position).getModuleID());
				int linkTo=Integer.parseInt(listData.get(position).getLinkTo());
				if(linkTo==4){
					Intent intent = new Intent(getActivity(),ActiveWebView.class);
					
					intent.putExtra("Title", listData.get(position).getAppIndexTitle().toString().trim());
					intent.putExtra("PageUrl", listData.get(position).getLinkToUrl().toString().trim());
					// Logo fallback order is banner, then small picture, then picture, taking the
					// first whose trimmed length is more than one character; if none qualifies, a
					// single space is sent.
					String strLogoUrl="";
					strLogoUrl=listData.get(position).getBannerPicUrl().toString().trim();
					if(strLogoUrl.length()>1){
						intent.putExtra("LogoUrl", strLogoUrl);
					}
					else{
						if(listData.get(position).getSmallPicUrl().toString().trim().length()>1){
							intent.putExtra("LogoUrl", listData.get(position).getSmallPicUrl().toString().trim());
						}
						else if (listData.get(position).getPicUrl().toString().trim().length()>1) {
							intent.putExtra("LogoUrl", listData.get(position).getPicUrl().toString().trim());
						}
						else {
							intent.putExtra("LogoUrl", " ");
						} 
					}
					
					intent.putExtra("Type",  " ");
					startActivity(intent);
				}
				else if(linkTo==1)
				{
					switch (moduleID) {
					case 1:
						try{
							// ResourceType "2" in the news module opens ResourceUrl as a web page
							// instead of a native detail screen.
							if("2".equals(listData.get(position).getResourceType())){
								Intent intent = new Intent(getActivity(),
										ActiveWebView.class);
								intent.putExtra("Title", listData.get(position).getAppIndexTitle().toString().trim());
								intent.putExtra("PageUrl", listData.get(position).getResourceUrl().toString().trim());
								intent.putExtra("LogoUrl", listData.get(position).getSmallPicUrl().toString().trim());
								intent.putExtra("Type",  " ");
								startActivity(intent);
							}else{
							Intent intent ;
							// For image sets the gallery screen gets both a NewsListModel and a
							// HashMap copy of the same item; the map's SmallPicUrl is the first
							// entry of the comma-separated Pictures string, so "a.jpg,b.jpg" gives
							// "a.jpg".
							if("1".equals(listData.get(position).getResourceFlag())){			
								intent = new Intent(getActivity(), ImageDetailActivity.class);								
				
								intent.putExtra("ID", listData.get(position).getResourceGUID().toString().trim());
								intent.putExtra("RPID", listData.get(position).getRPID().toString().trim());
								
								NewsListModel newsModel = new NewsListModel();
								
								newsModel.setResourceGUID(listData.get(position).getResourceGUID().toString().trim());
								newsModel.setCommentNum(listData.get(position).getNewsCommentNum().toString().trim());
								newsModel.setTitle(listData.get(position).getAppIndexTitle().toString().trim());
								newsModel.setSourceForm(" ");
								newsModel.setCreateTime(listData.get(position).getCreateTime().toString().trim());
								
								intent.putExtra("newspicture", newsModel);
									
								String[] strPicString = listData.get(position).getPictures().split(",");
								
									
								HashMap<String, String> news = new HashMap<String, String>();
								news.put("ID", listData.get(position).getID());
								news.put("GUID", listData.get(position).getResourceGUID());
								news.put("Summary", "");
								news.put("Title", listData.get(position).getAppIndexTitle());
								news.put("updatetime", " ");
								news.put("SourceForm", " ");
								news.put("SmallPicUrl", strPicString[0]);
								news.put("CONTENT", "");
								news.put("CREATEDATE",listData.get(position).getCreateTime());
								news.put("CommentNum", " ");
								news.put("RPID", listData.get(position).getRPID());
								news.put("ResourceType", listData.get(position).getResourceType());
								
								intent.putExtra("newdetail", news);										
							}else if("5".equals(listData.get(position).getResourceFlag())){
								// A row badged 直播 is a live text broadcast.
								intent = new Intent(getActivity(), ActivityZhiboList.class);
								intent.putExtra("ID", listData.get(position).getResourceGUID().toString().trim());
							}else if("2".equals(listData.get(position).getResourceFlag())){
								
								// ResourceFlag "2" opens a themed list for the item's news
								// channel.
								intent = new Intent(getActivity(),NewsTheme.class);
								intent.putExtra("LanMuId", listData.get(position).getNewsChID().toString().trim());
								intent.putExtra("ChannelLogo", listData.get(position).getSmallPicUrl().toString().trim());
								
							}
							else{
							// Any other ResourceFlag, including null, opens the plain news detail
							// screen keyed by GUID.
							intent = new Intent(getActivity(), TestNewsDetailActivity.class);
							
							intent.putExtra("ID", listData.get(position).getResourceGUID().toString().trim());	
							intent.putExtra("ResourceType", listData.get(position).getResourceType().toString().trim());
							
							}
							// Every ResourceFlag branch assigns intent before this call; an
							// exception in any of them is swallowed by the catch below, and then
							// no screen opens.
							startActivity(intent);
							}
						}catch(Exception e){
							
						}
						
						break;
					// Module 3 opens the video player by MediaGUID, 4 an activity web page by
					// ActiveUrl, and 5 a tip-off detail by RevelationID; other module IDs do
					// nothing.
					case 3:
						Intent intent2 = new Intent(getActivity(), VideoMainActivity.class);
						intent2.putExtra("ID", listData.get(position).getMediaGUID().toString().trim());
						intent2.putExtra("Title", listData.get(position).getAppIndexTitle().toString());
						startActivity(intent2);
						
						break;
					case 4:
						Intent intent3 = new Intent(getActivity(),ActiveWebView.class);
						
						intent3.putExtra("Title", listData.get(position).getAppIndexTitle().toString().trim());
						intent3.putExtra("PageUrl", listData.get(position).getActiveUrl().toString().trim());
						intent3.putExtra("LogoUrl", listData.get(position).getBannerPicUrl().toString().trim());
						intent3.putExtra("Type",  " ");
						startActivity(intent3);
						break;
					case 5:
						Intent intent4 = new Intent( getActivity(), BaoliaoDetailActivity.class);
						intent4.putExtra("ID", listData.get(position).getRevelationID().toString().trim());
						startActivity(intent4);
						break;
					}
				}
				else if(linkTo==2)
				{
					// linkTo 2 opens the module's channel screen with no channel preselected;
					// module IDs other than 1, 3 and 5 do nothing.
					Intent intent4= null;
					
					switch (moduleID) {
					case 1://新闻频道
						intent4 = new Intent(getActivity(),  NewsActivityTab.class);
						
						
						startActivity(intent4);
						break;
					case 3://视频频道
						intent4 = new Intent(getActivity(),  VideoTabActivity.class);
						
						
						startActivity(intent4);
						
						break;
					case 5://爆料频道
						intent4 = new Intent(getActivity(),  AllBaoLiaoFragment.class);
						
						
						startActivity(intent4);
						break;
					
					}
				}
				else
				{
					// Opens the module's channel screen at the item's own channel, passed as
					// lanmuChID for news and videoChID for video; the tip-off screen takes no
					// channel.
					Intent intent4= null;
					
					switch (moduleID) {
					case 1://新闻频道
						intent4 = new Intent(getActivity(),  NewsActivityTab.class);
						
						intent4.putExtra("lanmuChID", listData.get(position).getNewsChID().toString().trim());
						startActivity(intent4);
						break;
					case 3://视频频道
						intent4 = new Intent(getActivity(),  VideoTabActivity.class);
						
						intent4.putExtra("videoChID", listData.get(position).getMediaChGUID().toString().trim());
						startActivity(intent4);
						
						break;
					case 5://爆料频道
						intent4 = new Intent(getActivity(),  AllBaoLiaoFragment.class);
						
						
						startActivity(intent4);
						break;
					
					}
				}
				
			}
		});
		
	
	}

	
    /**
     * Looks up the banner views and hides the banner; bindADCacheData calls it again before
     * showing cached ads, and handler case 1000 shows the banner itself.
     */
    public void initADView()
    {
    	
    	adLayout= (RelativeLayout) mMainView.findViewById(R.id.ad_index);	
		adgallery = (MyAdGallery) mMainView.findViewById(R.id.adgallery);
		ovalLayout = (LinearLayout) mMainView.findViewById(R.id.ovalLayout);
		txtADTitle = (TextView) mMainView.findViewById(R.id.adtitle);
		adLayout.setVisibility(View.GONE);
		
		
    }
    

    @Override
    public DataHelper getHelper() {
		// Created on first use and reused afterwards; onCreate, the handler and bindADCacheData
		// all go through here.
		if (dataHelper == null) {
			dataHelper = OpenHelperManager.getHelper(getActivity(),
					DataHelper.class);
		}
		return dataHelper;	
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
		Log.v("fragment", "fragment1-->onCreateView()");
		// The same view is returned on every call, so it is first removed from any parent it still
		// has; removeAllViewsInLayout clears every child of that old parent, not just this view.
		ViewGroup p = (ViewGroup) mMainView.getParent();  
        if (p != null) {  
            p.removeAllViewsInLayout();  
            Log.v("fragment", "fragment1-->移除已存在的View");
        }  
        return mMainView;  
	} 
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("fragment", "fragment1-->onDestroy()");
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.v("fragment", "fragment1-->onResume()");
		// Coming back to the tab re-checks the no-image setting.
		onRefresh();
	}
	// 无图设置变化时刷新列表
	public void onRefresh(){  
		// True exactly when the current no-image setting differs from isImg, the value seen at the
		// last check; the list is then redrawn and isImg updated, so an unchanged setting costs
		// nothing.
		if (!WutuSetting.getIsImg()&isImg||!isImg&WutuSetting.getIsImg()) {
			adapter.notifyDataSetChanged();
			isImg = WutuSetting.getIsImg();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("fragment", "fragment1-->onStart()");
	}
	@Override
	public void onStop() {
		super.onStop();
		Log.v("fragment", "fragment1-->onStop()");
	}
	  
    /**
     * Builds one list request from state and passes it to get_index_list with a Messenger for the
     * handler, where case 100 takes the rows; callers set state and downup first.
     */
    public void getData() {
    	
    	
		String URL = "";

		if(state.equals("up"))
		{
			// Pull-up page: asks for 20 more rows with dtop set to the count already loaded, so
			// after 40 rows dtop is "40".
			URL = "http://api.tvstation.example:8081/interface/IndexAPI.ashx?action=GetIndexListShangla";
			
			
			String StID = "1";
			String num = "0";
			String top =  "20";
			String dtop = String.valueOf(countGetDataNum);
			String sign = "1";
			String ID = strID;
			
			get_index_list(getActivity(), URL, StID, num, top, dtop, sign,"up",ID,
					new Messenger(handler));
		}
		else
		{
			// Pull-down page: num "20" with both offsets at "0" asks for the first page again.
			URL = "http://api.tvstation.example:8081/interface/IndexAPI.ashx?action=GetIndexList";
			
			
			String StID = "1";
			String num = "20";
			String top = "0";
			String dtop = "0";
			String sign = "1";
			String ID = strID;
					
			get_index_list(getActivity(), URL, StID, num, top, dtop, sign,"down",ID,
					new Messenger(handler));
		}
	

		
	}	
    
    /**
     * Asks the server for the current home-ad token (ADType "4"); handler case 1001 then decides
     * between fetching the ad list and reusing the cache.
     */
    public void getADViewFlag()
	{
		
		 String URL = "http://api.tvstation.example:8081/interface/CompareAPI.ashx?action=CompareData";
		 String StID = "1";
		 String ChID="0";
		 String ADType = "4";
		 String sign="1";
		
		get_ad_compare(getActivity(),URL,StID,ChID,ADType,sign,
				new Messenger(handler));
			

	}
    
    
    /**
     * Fetches the home-page ad list. The local ADFor shadows the field of the same name, so the
     * field set by ad taps is left untouched.
     */
    public void getDataByADType()
	{
		
		 String URL = "http://api.tvstation.example:8081/Interface/ADsAPI.ashx?action=ListAd";
		 String StID = "1";
		 String Chid="0";
		 String ADType = "2";
		 String sign="1";
		 String ADFor="4";
		 String IsIndexAD="True";
		
		get_ad_list(getActivity(),URL,StID,Chid,ADType,ADFor,IsIndexAD,sign,
				new Messenger(handler));
			

	}
    
    /**
     * Reports an ad tap with device, screen, network and carrier details, then ends the pull
     * indicator whether or not the report was sent; a failure while gathering the details is
     * swallowed and no report goes out.
     */
    @SuppressLint("NewApi")
	public void getADClickResult(String ID,String ADName)
    {
		
    	DeviceCommonInfoByFragment device = new DeviceCommonInfoByFragment(); 
    	try{
		
		 String URL = "http://api.tvstation.example:8081/interface/StatisticsAPI.ashx?action=InsertADStatistics";
		 String OPType = "1";
		 String OPID =ID;
		 String OPName = "首页";//哪个页面（页面名称）	
		 
		 String brand=Build.BRAND;//品牌
		 
		 // If there is no user, or the lookup fails or returns an empty GUID, the fixed default
		 // GUID is reported.
		 String UserGUID="00000000-0000-0000-0000-000000000000";//用户GUID
		try{
			UserGUID=Assistant.getUserInfoByOrm(getActivity()).getUserGUID();
			
		}
		catch(Exception e)
		{}
		if(UserGUID.length()<1)
		 {
			 UserGUID="00000000-0000-0000-0000-000000000000";
		 }
		 
		 // Spaces are stripped from the device name before it is sent.
		 String Device =device.getDevice().replaceAll(" ", "");//设备名称
		 String System = device.getDeviceVERSION();//系统
		 
		                              //分辨率
		 WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		 // Screen size is sent as width*height, so a 1080 by 1920 display gives "1080*1920".
		 Point size = new Point();
		 Display display = wm.getDefaultDisplay();   
		 display.getSize(size);
		// 宽度,高度
		 int width = size.x;
		 int height = size.y;
		 //屏幕宽度*屏幕高度
		String Resolution = String.valueOf(width) +"*"+String.valueOf(height);
		
		
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService( Context.CONNECTIVITY_SERVICE );
	
		String Network="";//连网方式
		
		NetworkInfo info = cm.getActiveNetworkInfo(); 
       
        // "1" for Wi-Fi; "2" for every other case, including no active network.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI ) 
        {
        	//当前使用无线网络
        	Network="1";
        } else
        {
            Network="2";
        }
		
		 // Carrier code from the IMSI prefix: "1", "2" or "3" for the listed prefixes, and "0" for
		 // any other prefix or when the IMSI is unavailable.
		 String CarrierOperator="0";//运营商
		    //通过IMSI号的前缀判断运营商
	        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE); 
	        String imsi = null;
	        // Without phone-state permission getSubscriberId throws SecurityException; imsi then
	        // stays null and the code stays "0".
	        try { imsi = tm.getSubscriberId(); } catch (SecurityException e) { }
	        if (imsi != null) { 
	            if (imsi.startsWith("46000") || imsi.startsWith("46002")) { 
	            	CarrierOperator="1";//中国移动
	            } else if (imsi.startsWith("46001")) {
	            	CarrierOperator="2";//中国联通
	            } else if (imsi.startsWith("46003")) {
	            	CarrierOperator="3";//中国电信
	            }
	        }
		
		 String sign="1";//签名
		 
		 String StID = "1";
		 
		 get_ad_click(getActivity(),URL,OPType,OPID,OPName,UserGUID,Device,System,Resolution,Network,CarrierOperator,StID,sign,
				new Messenger(handler));
    	}catch(Exception e){
    		
    	}
    	// Runs even when the report failed, so the refresh indicator does not stay spinning after
    	// an ad tap.
    	mPullRefreshScrollView.onRefreshComplete(); 

	}
    
    
    /**
     * Receives every server reply and local status code on the main thread; each case updates the
     * list or the banner and usually ends the pull-to-refresh animation.
     */
    private Handler handler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
    
        // Codes 1000 to 1003 belong to the ad flow, so they leave a running list load marked busy;
        // every other code ends it.
        if (msg.what < 1000 || msg.what > 1003) downup = false;
        switch (msg.what) {
        case 0:
        	Toast.makeText(getActivity(), "暂时没有获取到新数据", Toast.LENGTH_SHORT).show();
        	
            mPullRefreshScrollView.onRefreshComplete(); 
            
            break;
            
        case 100:
        	
        	// When obj is "暂无更多数据" the reply carries no rows, and a toast is shown instead.
        	if(!msg.obj.toString().equals("暂无更多数据"))
        	{
            if(state.equals("up")){ 
            	
            	@SuppressWarnings("unchecked")
				ArrayList<IndexListModel> getListData = (ArrayList<IndexListModel>) msg.getData().getParcelableArrayList("list").get(0);
				if(getListData.size()>0){
					
					// Appends the page and advances the offset, so 20 loaded plus 20 new makes the
					// next pull-up ask from 40.
					countGetDataNum=countGetDataNum+getListData.size();
					listData.addAll(getListData);
					adapter.notifyDataSetChanged();
					
				
				}
            
            }
            else{
            	// On pull-down the rows in the message are not used; the list is rebuilt from the
            	// cache table and the offset reset to its size. If the table is empty, the list
            	// ends up empty.
            	listData.clear();
            	RuntimeExceptionDao<IndexListModel, String> get_index_list_mode = getHelper().get_index_list_mode();
				
				ArrayList<IndexListModel> indexCacheData = (ArrayList<IndexListModel>) get_index_list_mode.queryForAll();
				if (indexCacheData.size()>0) {
					countGetDataNum=indexCacheData.size();
					listData.addAll(indexCacheData);
				}
				adapter.notifyDataSetChanged();
            	
            	
            }
        	}
        	else{
        		Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        	}
			
			// Ends the indicator in both the rows and the no-rows paths.
			mPullRefreshScrollView.onRefreshComplete();  
            break;
        case 1000: // 首页广告
            try{
            
            // Ad list reply: "暂无更多数据" hides the banner, and "清空" first deletes the cached home ads
            // (ADTypeID "4"). Otherwise the banner is rebuilt from whatever type-4 ads are cached.
            if(msg.obj.toString().equals("暂无更多数据")){
            	adLayout.setVisibility(View.GONE);
            }
            else{
            		ArrayList<ADModel> alADCacheData = new ArrayList<ADModel>();
            	RuntimeExceptionDao<ADModel, String> get_ad_list_mode = getHelper().get_ad_list();
				
            	if(msg.obj.toString().equals("清空"))//清空首页广告缓存
            	{
            		get_ad_list_mode.delete(get_ad_list_mode.queryForEq("ADTypeID", "4"));
            	}

					ArrayList<ADModel> tempADCacheData = (ArrayList<ADModel>) get_ad_list_mode.queryForEq("ADTypeID", "4");
					
						if (tempADCacheData.size()>0) {
						
						alADCacheData.addAll(tempADCacheData);
						adLayout.setVisibility(View.VISIBLE);
						adImageURL = new String[alADCacheData.size()];
						adTitle=new String[alADCacheData.size()];
						for(int i=0;i<alADCacheData.size();i++)
				     {    
				    	    adImageURL[i]=alADCacheData.get(i).getImgUrl();
				    	    adTitle[i]=alADCacheData.get(i).getADName();
				     }
				     
				     // Starts the gallery with the image and title arrays, the indicator row, and
				     // the focused and normal dot drawables.
				     adgallery.start(getActivity(), adImageURL, new int[]{},
				    		        3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal,txtADTitle,adTitle);
				     
				     xlvIndexList.setVisibility(View.VISIBLE);
				     // The listener captures alADCacheData, so a tap maps curIndex back to the ad
				     // bound in this pass.
				     adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {  
				    	 
				            @Override  
				            public void onItemClick(int curIndex) {  
					       	 // Saves the tapped ad's target before reporting the click, because
					       	 // case 1002 navigates using these fields.
					       	 ADFor=alADCacheData.get(curIndex).getADFor();
				    	    ADName=alADCacheData.get(curIndex).getADName();
				    	    LinkTo=alADCacheData.get(curIndex).getLinkTo();
					       	 LinkUrl=alADCacheData.get(curIndex).getLinkUrl();
					       	ChID=alADCacheData.get(curIndex).getChID();
					       	 
						       	String ADID=alADCacheData.get(curIndex).getID();	
						       	String ADName=alADCacheData.get(curIndex).getADName();	
						       
						       	getADClickResult(ADID,ADName);
				    	
				            }  
				        });  
						}
					else{

						adLayout.setVisibility(View.GONE);
					}
            }
            }
            catch(Exception e)
            {
            	
            }
            // Ends the indicator only when no list load is running, so an ad reply does not cut a
            // list refresh short.
            if (!downup) mPullRefreshScrollView.onRefreshComplete();  
            break; 
        case 1001: // 首页广告变动
            try{
            	@SuppressWarnings("unchecked")
				ArrayList<String> adData = (ArrayList<String>) msg.getData().getParcelableArrayList("list").get(0);
            	if(!msg.obj.toString().equals("暂无更多数据"))
                {
                
                	 String strRandomNum = sp.getString("RANDOMNUM","none");
                	 // A token that differs from the stored RANDOMNUM means the ads changed, so
                	 // the new token is saved and the list fetched again; an equal token reuses
                	 // the cached ads.
                	 if(!adData.get(0).toString().equals(strRandomNum))
     				{
     					 String RandomNum = adData.get(0).toString();
     					 
     					 SharedPreferences.Editor editor=sp.edit();  
     			         editor.putString("RANDOMNUM", RandomNum);  
     			         editor.commit(); 
     			        getDataByADType(); 
     				}
                	 else
                	 {
                		 bindADCacheData();
                	 }
                
                }
                else{
                	adLayout.setVisibility(View.GONE);
                }
            }catch(Exception e)
            {
            	
            }
            if (!downup) mPullRefreshScrollView.onRefreshComplete();  
            break; 
            
        // 1003 only rebinds the banner from the cache.
        case 1003:
        	bindADCacheData();
        	break;
        case 1002: // 首页广告点击
            try{
            	// A logged-in user is awarded points for the ad tap through ShowJiFen before the
            	// ad's target opens.
            	if(Assistant.getUserInfoByOrm(getActivity())!=null){
        			ShowJiFen showJiFen = new ShowJiFen(getActivity(),"100202","100202","1",Assistant.getUserInfoByOrm(getActivity()));
        		}
            	
            }catch(Exception e){
            	
            }
             // Uses the target fields saved by the gallery click listener.
             ADGoTo(ADFor,ADName,LinkTo,LinkUrl,ChID);
            break; 
        case 2222:
            Toast.makeText(getActivity(), "暂时没有获取到新数据",
                    Toast.LENGTH_SHORT).show();
            mPullRefreshScrollView.onRefreshComplete();  
            break;
        // The pull listener also sends 2333 itself when there is no connection, which stops the
        // pull animation.
        case 2333:
            Toast.makeText(getActivity(), "暂无更多数据",
                    Toast.LENGTH_SHORT).show();
            mPullRefreshScrollView.onRefreshComplete(); 
            break;
        // Unknown codes still end the indicator, so the pull view does not stay in its refreshing
        // state.
        default:
      	  mPullRefreshScrollView.onRefreshComplete(); 
            break;
        }

    }

};
	
/**
 * Image setting seen at the last onRefresh check; starts true.
 */
private boolean isImg = true;	
	/**
	 * Both gestures set their loading labels, then start a load only when none is running and the
	 * device is online; when offline they post 2333 so the animation stops.
	 */
	private PullToRefreshBase.OnRefreshListener2<ScrollView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {  
        @Override  
        public void onPullDownToRefresh(  
                PullToRefreshBase<ScrollView> refreshView) {   

        	// The pull-down header shows the current time as its last-updated label.
        	String label=DateTool.getCurrentTime();
            // 显示最后更新的时间  
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);  

            // 显示"正在刷新"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setRefreshingLabel("正在刷新");  
            // 显示"下拉刷新"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setPullLabel("下拉刷新");  
            // 显示"释放开始刷新"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");  
           
            if(!downup)
            {
            	if(Assistant.IsContectInterNet(getActivity(),false))
            	{
            		state="down";
            		downup = true;
            		getData();	
            	}
            	else
            	{
            		handler.sendEmptyMessage(2333);
            	}
            }
        }  

        @Override  
        public void onPullUpToRefresh(  
                PullToRefreshBase<ScrollView> refreshView) {  
            DateTool.getCurrentTime();

            // 显示"正在加载"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setRefreshingLabel("正在加载");  
            // 显示"上拉加载更多"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setPullLabel("上拉加载更多");  
            // 显示"释放开始加载"  
            mPullRefreshScrollView.
            getLoadingLayoutProxy().setReleaseLabel("释放开始加载");  
        	if(!downup)
            {
            	if(Assistant.IsContectInterNet(getActivity(),false))
            	{
            		// downup is set before getData, so a repeated pull during the request is
            		// ignored.
            		downup = true;
            		state="up";
            		getData();	
            	}
            	else
            	{
            		handler.sendEmptyMessage(2333);
            	}
            }
        }  
  
    }; 
    
    
    
    
    
    
    /**
     * Binds the banner from the cached home ads (ADTypeID "4"); when the cache is empty it fetches
     * the ad list instead, and handler case 1000 binds the banner from that reply.
     */
    public void bindADCacheData()
    {
    	try{

		 ArrayList<ADModel> tempCacheData = new ArrayList<ADModel>();
		 ArrayList<ADModel> adCacheData = (ArrayList<ADModel>)getHelper().get_ad_list().queryForEq("ADTypeID", "4");
		     
			if (adCacheData.size()>0) {
				
				tempCacheData.addAll(adCacheData);
				// initADView re-finds the banner views and hides them, and the next line shows the
				// banner again.
				initADView();
				adLayout.setVisibility(View.VISIBLE);
				adImageURL = new String[tempCacheData.size()];
				adTitle=new String[tempCacheData.size()];
				for(int i=0;i<tempCacheData.size();i++)
		     {    
		    	    adImageURL[i]=tempCacheData.get(i).getImgUrl();
		    	    adTitle[i]=tempCacheData.get(i).getADName();
		     }
		     
		     adgallery.start(getActivity(), adImageURL, new int[]{},
		    		        3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal,txtADTitle,adTitle);
		     
		     
		     
		     // tempCacheData is captured, so taps index the ads bound in this call.
		     adgallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {  
		    	 
		            @Override  
		            public void onItemClick(int curIndex) {  
			       	 ADFor=tempCacheData.get(curIndex).getADFor();
		    	    ADName=tempCacheData.get(curIndex).getADName();
		    	    LinkTo=tempCacheData.get(curIndex).getLinkTo();
			       	 LinkUrl=tempCacheData.get(curIndex).getLinkUrl();
			       	ChID=tempCacheData.get(curIndex).getChID();
			 String ADID=tempCacheData.get(curIndex).getID();	
				
							getADClickResult(ADID,tempCacheData.get(curIndex).getADName());
		    	
		            }  
		        }); 
				
			}
			else{
				
				getDataByADType();
			}
    	}catch(Exception e){
    	}
    	// Skipped while a list load is running, as in the handler's ad cases.
    	if (!downup) mPullRefreshScrollView.onRefreshComplete();
		}
    
    
   /**
    * Fills listData from the cache table and sets the paging offset to its row count. A missing or
    * empty table triggers a network load instead, using whatever state holds; at startup that is
    * "", which getData treats as a pull-down.
    */
   public void getCacheData()
  {
  		if(index_list_mode.isTableExists()){//判断表是否存在
  			
  			List<IndexListModel> queryForAll = index_list_mode.queryForAll();
  			listData.clear();
  			if(queryForAll!=null&&queryForAll.size()>0){
  				countGetDataNum=queryForAll.size();
  				listData.addAll(queryForAll);
  				adapter.notifyDataSetChanged();
  			}else{
  				getData();	
  			}
  		}else{
  			getData();	
  		}
  		
  	  
  	  
    }
   
   
   public void ADGoTo(String ADFor, String ADName, String LinkTo, String LinkUrl, String ChID)
	{
		try{
		Intent intent=null;
		Bundle bundle=null;
		switch(Integer.parseInt(ADFor)){
		case 1://跳转：1 新闻，3 链接
			
			// For news ads with LinkTo "1", LinkUrl holds two comma-separated parts: the first
			// goes out as ResourceType and the second as ID, so "3,abc" opens the detail for ID
			// "abc" with ResourceType "3". Fewer than two parts throws, and the outer catch
			// swallows it.
			if(LinkTo.equals("1"))//1 详情，2 栏目
			{
				String[] LinkUrls=LinkUrl.split(",");
		        String strTempID=LinkUrls[0];
		        String strTempGUID=LinkUrls[1];
				
				intent=new Intent(getActivity(),NewsDetailActivity.class);
				try
				{
					intent.putExtra("ID", strTempGUID);
		        	intent.putExtra("ResourceType", strTempID);
					
				}
				catch(Exception e)
				{
					return;
				}
			}
			else //2
			{
				
				
				// Other LinkTo values open the news tab at the ad's channel ChID.
				bundle=new Bundle();
				bundle.putString("lanmuChID", ChID);
				intent=new Intent(getActivity(),NewsActivityTab.class);
				intent.putExtras(bundle);
			
				
			}
			
			break;		
		// Link ads with LinkTo "1" open LinkUrl in the web view, titled with the ad name.
		case 3://链接
			
			if(LinkTo.equals("1"))//1 详情，2 栏目
			{
				intent=new Intent(getActivity(),ActiveWebView.class);				
				
				try
				{
					intent.putExtra("Title", ADName);		
		        	intent.putExtra("PageUrl", LinkUrl);
		        	intent.putExtra("Type", " ");
				
				}
				catch(Exception e)
				{
					return;
				}
			}
			
			break;		
		}
		
		// For ADFor and LinkTo pairs that no case handles, intent is still null here; that
		// exception, like the one from a non-numeric ADFor, is caught below and nothing opens.
		startActivity(intent);
		}
		catch(Exception e)
		{
			
		}
	}
   
}
