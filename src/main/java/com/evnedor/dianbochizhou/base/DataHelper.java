/*
 * Opens the app's SQLite database through ORMLite, defines its schema as a list of entity classes
 * that become tables, and hands out one cached RuntimeExceptionDao per entity. SQLiteOpenHelper
 * chooses the hook. onCreate builds every table in a fresh file. onUpgrade drops all of those
 * tables, plus a few that onCreate never makes, and then calls onCreate again, so any version
 * change discards all stored rows. Each get_ method builds its DAO on first call and keeps it in a
 * field. close() shuts the connection and clears every one of those fields, so later calls build
 * new DAOs.
 */
package com.evnedor.dianbochizhou.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evnedor.dianbochizhou.activity.livevideo.LivePinglun;
import com.evnedor.dianbochizhou.activity.livevideo.PingLunBean;
import com.evnedor.dianbochizhou.activity.newspapers.NewsPageBean;
import com.evnedor.dianbochizhou.activity.tvyaoyaole.ScoreExchange;
import com.evnedor.dianbochizhou.activity.zhibo.ModelZhiboDetail;
import com.evnedor.dianbochizhou.activity.zhibo.ModelZhiboList;
import com.evnedor.dianbochizhou.ad.ADModel;
import com.evnedor.dianbochizhou.db.ChannelModel;
import com.evnedor.dianbochizhou.db.GoodPointModel;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.db.UpdateVersionModel;
import com.evnedor.dianbochizhou.db.active.ActiveModel;
import com.evnedor.dianbochizhou.db.biaoliao.BaoliaoModel;
import com.evnedor.dianbochizhou.db.bus.BusInfo;
import com.evnedor.dianbochizhou.db.bus.FangAnModel;
import com.evnedor.dianbochizhou.db.bus.ZhanDianInfo;
import com.evnedor.dianbochizhou.db.dianbo.DianBoListModel;
import com.evnedor.dianbochizhou.db.dianbo.DownLoadFileModel;
import com.evnedor.dianbochizhou.db.dianbo.TuiJianProgram;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsContent;
import com.evnedor.dianbochizhou.db.dianbo.VODChannelsProgram;
import com.evnedor.dianbochizhou.db.index.CJIndexNewsListModel;
import com.evnedor.dianbochizhou.db.index.IndexNewsListModel;
import com.evnedor.dianbochizhou.db.livevideo.LiveChannelModel;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;
import com.evnedor.dianbochizhou.db.news.Collects;
import com.evnedor.dianbochizhou.db.news.Goup;
import com.evnedor.dianbochizhou.db.news.GoupItem;
import com.evnedor.dianbochizhou.db.news.JingPinProgram;
import com.evnedor.dianbochizhou.db.news.MoreChannelModel;
import com.evnedor.dianbochizhou.db.news.MySubscribeList;
import com.evnedor.dianbochizhou.db.news.NewsADModel;
import com.evnedor.dianbochizhou.db.news.NewsChannelModel;
import com.evnedor.dianbochizhou.db.news.NewsCommentModel;
import com.evnedor.dianbochizhou.db.news.NewsDetailModel;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.NewsPhotoModel;
import com.evnedor.dianbochizhou.db.news.NewsPinglun;
import com.evnedor.dianbochizhou.db.news.NewsThemeAndUserMTM;
import com.evnedor.dianbochizhou.db.news.NewsThemeListModel;
import com.evnedor.dianbochizhou.db.news.RelatedNewsModel;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTM;
import com.evnedor.dianbochizhou.db.news.UserAndChannelMTMs;
import com.evnedor.dianbochizhou.db.news.UserCenterModel;
import com.evnedor.dianbochizhou.db.news.UserChannelModel;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.db.reporter.JournalistInfoModel;
import com.evnedor.dianbochizhou.db.startpage.OpenPicModel;
import com.evnedor.dianbochizhou.db.subscribe.JournalistInfoAndArticleList;
import com.evnedor.dianbochizhou.db.subscribe.SubcribeModel;
import com.evnedor.dianbochizhou.db.subscribe.UserAndChannelMTMContents;
import com.evnedor.dianbochizhou.db.userscore.UserScoreList;
import com.evnedor.dianbochizhou.db.video.DigPai;
import com.evnedor.dianbochizhou.db.video.MediaChanne;
import com.evnedor.dianbochizhou.db.video.MediaInfo;
import com.evnedor.dianbochizhou.db.video.MediaList;
import com.evnedor.dianbochizhou.db.video.VideoMoreChannelModel;
import com.evnedor.dianbochizhou.db.video.VideoSearchHostoryModel;
import com.evnedor.dianbochizhou.db.video.VideoUserChannelModel;
import com.evnedor.dianbochizhou.db.wenzheng.AreaModel;
import com.evnedor.dianbochizhou.db.wenzheng.MyWenzhengModel;
import com.evnedor.dianbochizhou.db.wenzheng.ProvinceAreaModel;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.index.IndexListModel;
import com.evnedor.dianbochizhou.upload.UpLoadDown;
import com.evnedor.dianbochizhou.upload.UploadDetilDb;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Extends OrmLiteSqliteOpenHelper, which supplies getRuntimeExceptionDao and the ConnectionSource
 * given to onCreate and onUpgrade. The DAOs it returns wrap each SQLException in an unchecked
 * RuntimeException, so callers never handle checked exceptions from queries.
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {
	// 数据库名称
	private static final String DATABASE_NAME = "evnedor.db";
	// 数据库版本
	public static final int DATABASE_VERSION = 93;
	/**
	 * Each DAO field below starts null and is filled by its get_ method on first use. The second
	 * type argument is the key type callers pass to ID calls such as queryForId or deleteById.
	 * getRuntimeExceptionDao infers the DAO type from the assignment target, so that key type is
	 * not checked here against the entity's id column.
	 */
	private RuntimeExceptionDao<IndexNewsListModel, String> index_news_list = null; // 首页图片缓存
	private RuntimeExceptionDao<ChannelModel, String> channel_list = null; // 频道数据库
	private RuntimeExceptionDao<ParentChannelModel, String> parentChannel_list = null;// 二级频道专题
	/**
	 * Keyed by Integer rather than String, as are new_ad, new_pinglun and user_collects; ID
	 * lookups through it take an Integer.
	 */
	private RuntimeExceptionDao<NewsCommentModel, Integer> new_comment = null;
	private RuntimeExceptionDao<NewsChannelModel, String> new_channe = null; // 频道数据库
	private RuntimeExceptionDao<NewsADModel, Integer> new_ad = null; // 广告
	private RuntimeExceptionDao<NewsDetailModel, String> new_detail = null; // 详情
	private RuntimeExceptionDao<NewsListModel, String> new_list_mode = null; // 列表
	private RuntimeExceptionDao<NewsPhotoModel, String> new_photo = null; // 图集
	private RuntimeExceptionDao<NewsPinglun, Integer> new_pinglun = null; // 评论
	private RuntimeExceptionDao<UserInfoModel, String> user_mode = null;
	/**
	 * Holds the Integer-keyed Collects DAO. The collects field further down holds a different
	 * entity, UserCollects, with String keys.
	 */
	private RuntimeExceptionDao<Collects, Integer> user_collects = null; // g收藏

	private RuntimeExceptionDao<UserChannelModel, String> user_channe = null; // 频道
	private RuntimeExceptionDao<MoreChannelModel, String> more_channe = null; // 频道
	private RuntimeExceptionDao<UserCenterModel, String> user_center = null; // 个人中心
	private RuntimeExceptionDao<MediaChanne, String> video_channe = null; // 频道
	private RuntimeExceptionDao<MediaList, String> video_list = null; // 列表
	private RuntimeExceptionDao<MediaInfo, String> video_info = null; // 详情
	private RuntimeExceptionDao<UserCollects, String> collects = null; // g收藏
	private RuntimeExceptionDao<VideoUserChannelModel, String> video_user_channe = null; // 频道
	private RuntimeExceptionDao<VideoMoreChannelModel, String> video_more_channe = null; // 频道
	private RuntimeExceptionDao<IndexListModel, String> index_list_mode = null; // 首页列表数据库
	private RuntimeExceptionDao<DigPai, String> digPai = null; // 顶
	private RuntimeExceptionDao<BaoliaoModel, String> baoliao_info = null;
	private RuntimeExceptionDao<ADModel, String> ad_list = null;
	private RuntimeExceptionDao<OpenPicModel, String> openpic_list = null; // 启动页图片列表
	private RuntimeExceptionDao<VideoSearchHostoryModel, String> videosearchHostory = null; // 视频搜索历史记录
	private RuntimeExceptionDao<ActiveModel, String> active_list = null;// 活动详情
	private RuntimeExceptionDao<UpLoadDown, String> upload_list = null;// 上传任务列表
	private RuntimeExceptionDao<UploadDetilDb, String> uploaddetai_list = null;// 上传任务的子任务
	private RuntimeExceptionDao<UpdateVersionModel, String> UpdateVersion = null;
	/**
	 * Shares its name with the GoodPointModel entity class; wherever a value is expected, the name
	 * means this field.
	 */
	private RuntimeExceptionDao<GoodPointModel, String> GoodPointModel = null;// 是否点过赞
	private RuntimeExceptionDao<NewsPageBean, String> newspage_list = null;// 电子报
	private RuntimeExceptionDao<JournalistInfoModel, String> journa_list = null;// 电子报对应记者
	private RuntimeExceptionDao<CJIndexNewsListModel, String> cj_index_news_list = null; // CJ首页图片缓存
	private RuntimeExceptionDao<ModelZhiboList, String> zhibo_list = null;// 直播列表
	private RuntimeExceptionDao<ModelZhiboDetail, String> zhibo_detail_list = null;// 直播详情
	private RuntimeExceptionDao<RelatedNewsModel, String> related_news_list = null;// 相关新闻
	private RuntimeExceptionDao<MySubscribeList, String> my_subscribe = null;// 我订阅了频道
	/**
	 * Caches the UserAndChannelMTM DAO, which get_other_subscribe returns.
	 */
	private RuntimeExceptionDao<UserAndChannelMTM, String> other_subscribe = null;// 其他频道
	private RuntimeExceptionDao<UserAndChannelMTMContents, String> my_sub_news = null;// 我的订阅频道对应的新闻
	private RuntimeExceptionDao<JournalistInfoAndArticleList, String> my_sub_rep_news = null;// 我订阅的记者底下对应的新闻

	private RuntimeExceptionDao<WenZhengModel, String> wenzheng_list = null;// 问政列表
	private RuntimeExceptionDao<AreaModel, String> area_list = null;// 问政首页所在地区
	private RuntimeExceptionDao<ProvinceAreaModel, String> province_area_list = null;// 问政省市地区
	private RuntimeExceptionDao<MyWenzhengModel, String> my_wengzheng_list = null;// 我的问政列表
	

	private RuntimeExceptionDao<DianBoListModel, String> all_dianbo_list = null;// 点播所有的
	private RuntimeExceptionDao<VODChannelsProgram, String> program_list = null;// 点播频道
	private RuntimeExceptionDao<TuiJianProgram, String> tuijian_programs = null;// 推荐节目
	private RuntimeExceptionDao<BusInfo,String> busInfo = null ;//线路
	private RuntimeExceptionDao<ZhanDianInfo, String> zhandian = null; // 站点
	private RuntimeExceptionDao<FangAnModel, String> fangan = null; // 方案
	
	private RuntimeExceptionDao<LiveChannelModel, String> liveChannels = null; // 直播频道
	private RuntimeExceptionDao<LiveProgramListModel, String> livePrograms = null; // 直播频道底下的节目
	private RuntimeExceptionDao<DownLoadFileModel,String> fileDao = null;
	
	private RuntimeExceptionDao<Goup, String> groupList = null; // 二级频道底下的分组List
	private RuntimeExceptionDao<GoupItem, String> childList = null; // 二级分组底下的Item
	/**
	 * Holds the ScoreExchange DAO returned by get_prize_list.
	 */
	private RuntimeExceptionDao<ScoreExchange, String> scorExceptionDao = null;
	private RuntimeExceptionDao<VODChannelsContent, String> programs = null;// 点播频道底下的节目列表
	
	/**
	 * GiftBean has no import, so it resolves from this class's own package.
	 */
	private RuntimeExceptionDao<GiftBean, String> giftList = null;//礼物
	private RuntimeExceptionDao<JingPinProgram, String> jingpin = null;//今日精品
	private RuntimeExceptionDao<SubcribeModel, String> sub = null;//订阅
	private RuntimeExceptionDao<LivePinglun, String> zhibopinglun_list = null;//所有点评
	private RuntimeExceptionDao<PingLunBean, String> pinglun_list = null;//自己评论
	private RuntimeExceptionDao<UserScoreList, String> userScore = null;//用户积分

	/**
	 * Releases the ORMLite connection through super.close() first, then drops every cached DAO
	 * reference. Any DAO field added above must also be cleared here. Otherwise its getter would
	 * keep handing back the instance built before the close instead of requesting a new one.
	 */
	@Override
	public void close() {
		super.close();
		index_news_list = null;
		channel_list = null;
		parentChannel_list = null;
		new_comment = null;
		new_channe = null;
		new_ad = null;
		new_detail = null;
		new_list_mode = null;
		new_photo = null;
		new_pinglun = null;
		user_mode = null;
		user_collects = null;
		user_channe = null;
		more_channe = null;
		user_center = null;
		video_channe = null;
		video_list = null;
		video_info = null;
		collects = null;
		video_user_channe = null;
		video_more_channe = null;
		index_list_mode = null;
		digPai = null;
		baoliao_info = null;
		ad_list = null;
		openpic_list = null;
		videosearchHostory = null;
		active_list = null;
		upload_list = null;
		uploaddetai_list = null;
		UpdateVersion = null;
		GoodPointModel = null;
		newspage_list = null;
		journa_list = null;
		this.cj_index_news_list = null;
		zhibo_list = null;
		zhibo_detail_list = null;
		related_news_list = null;
		my_subscribe = null;
		other_subscribe = null;
		my_sub_news = null;
		my_sub_rep_news = null;

		wenzheng_list = null;
		area_list = null;
		province_area_list = null;
		my_wengzheng_list = null;
		all_dianbo_list = null;
		program_list = null;
		tuijian_programs  = null;
		busInfo = null;
		zhandian  = null;
		fangan = null;
		fileDao = null;

		liveChannels = null;
		livePrograms = null;
		groupList = null;
		childList  = null;
		programs  = null;
		giftList = null;
		scorExceptionDao = null;
		zhibopinglun_list = null;
		pinglun_list  = null;
		jingpin  = null;
		sub  = null;
		userScore = null;
	}

	/**
	 * SQLiteOpenHelper waits until a connection is first needed before it opens the file, and
	 * onCreate or onUpgrade runs at that point. The null argument selects the default cursor
	 * factory.
	 */
	public DataHelper(Context context) {
		// The stored schema version is DATABASE_VERSION + 42, that is 93 + 42 = 135. A file
		// already on the device with a lower stored version triggers onUpgrade on its next open.
		// Code that reads DATABASE_VERSION directly sees 93, not the 135 written to the file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION + 42);
	}

	/**
	 * Runs when the file has no schema yet, and again from onUpgrade after the drops.
	 * TableUtils.createTable issues a plain CREATE TABLE, which fails on an existing table, so
	 * every class listed here must also be dropped in onUpgrade before it calls back into this
	 * method.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		// Tables are created in the order listed. The first call that fails jumps to the catch,
		// and every later table is skipped.
		try {
			TableUtils.createTable(connectionSource, ChannelModel.class);
			TableUtils
					.createTable(connectionSource, ParentChannelModel.class);
			TableUtils.createTable(connectionSource, NewsADModel.class);
			TableUtils.createTable(connectionSource, NewsCommentModel.class);
			TableUtils.createTable(connectionSource, NewsChannelModel.class);
			TableUtils.createTable(connectionSource, NewsDetailModel.class);
			TableUtils.createTable(connectionSource, NewsListModel.class);
			TableUtils.createTable(connectionSource, NewsPhotoModel.class);
			TableUtils.createTable(connectionSource, NewsPinglun.class);
			TableUtils.createTable(connectionSource, UserInfoModel.class);
			TableUtils.createTable(connectionSource, Collects.class);
			TableUtils.createTable(connectionSource, UserChannelModel.class);
			TableUtils.createTable(connectionSource, MoreChannelModel.class);
			TableUtils.createTable(connectionSource, UserCenterModel.class);
			TableUtils.createTable(connectionSource, MediaChanne.class);
			TableUtils.createTable(connectionSource, MediaList.class);
			TableUtils.createTable(connectionSource, MediaInfo.class);
			TableUtils.createTable(connectionSource, UserCollects.class);
			TableUtils.createTable(connectionSource,
					VideoUserChannelModel.class);
			TableUtils.createTable(connectionSource,
					VideoMoreChannelModel.class);
			TableUtils.createTable(connectionSource, DigPai.class);
			TableUtils.createTable(connectionSource, IndexListModel.class);
			TableUtils.createTable(connectionSource, BaoliaoModel.class);
			TableUtils.createTable(connectionSource, ADModel.class);
			TableUtils.createTable(connectionSource, OpenPicModel.class);
			TableUtils.createTable(connectionSource,
					VideoSearchHostoryModel.class);
			TableUtils.createTable(connectionSource, ActiveModel.class);
			TableUtils.createTable(connectionSource, UpLoadDown.class);
			TableUtils.createTable(connectionSource, UploadDetilDb.class);
			TableUtils.createTable(connectionSource, UpdateVersionModel.class);
			TableUtils.createTable(connectionSource, GoodPointModel.class);
			TableUtils.createTable(connectionSource, NewsPageBean.class);
			TableUtils
					.createTable(connectionSource, IndexNewsListModel.class);
			TableUtils.createTable(connectionSource, JournalistInfoModel.class);
			TableUtils.createTable(connectionSource, ModelZhiboList.class);
			TableUtils.createTable(connectionSource, ModelZhiboDetail.class);
			TableUtils.createTable(connectionSource,
					CJIndexNewsListModel.class);
			TableUtils.createTable(connectionSource,
					UserAndChannelMTM.class);
			TableUtils.createTable(connectionSource,
					MySubscribeList.class);
			TableUtils
					.createTable(connectionSource, RelatedNewsModel.class);
			TableUtils.createTable(connectionSource,
					UserAndChannelMTMContents.class);
			TableUtils.createTable(connectionSource,
					JournalistInfoAndArticleList.class);
			TableUtils.createTable(connectionSource, WenZhengModel.class);
			TableUtils.createTable(connectionSource, AreaModel.class);
			TableUtils.createTable(connectionSource,
					ProvinceAreaModel.class);
			TableUtils
					.createTable(connectionSource, MyWenzhengModel.class);
			TableUtils.createTable(connectionSource, DianBoListModel.class);
			TableUtils
					.createTable(connectionSource, VODChannelsProgram.class);
			TableUtils
					.createTable(connectionSource, LiveChannelModel.class);
			TableUtils.createTable(connectionSource,
					LiveProgramListModel.class);
			TableUtils.createTable(connectionSource, TuiJianProgram.class);

			TableUtils.createTable(connectionSource, Goup.class);
			TableUtils.createTable(connectionSource, GoupItem.class);
			
			TableUtils.createTable(connectionSource, BusInfo.class);
			TableUtils.createTable(connectionSource, ZhanDianInfo.class);
			TableUtils.createTable(connectionSource, FangAnModel.class);
			
			TableUtils.createTable(connectionSource, GiftBean.class);
			TableUtils.createTable(connectionSource, DownLoadFileModel.class);
			TableUtils.createTable(connectionSource, LivePinglun.class);
			TableUtils.createTable(connectionSource, PingLunBean.class);
			TableUtils.createTable(connectionSource, ScoreExchange.class);
			
			TableUtils.createTable(connectionSource, JingPinProgram.class);
			TableUtils.createTable(connectionSource, VODChannelsContent.class);
			TableUtils.createTable(connectionSource, SubcribeModel.class);
			// UserScoreList is the last table created. A new entity needs a line here, a matching
			// drop in onUpgrade, a cached field, a getter, and a reset in close().
			TableUtils.createTable(connectionSource, UserScoreList.class);
		} catch (SQLException e) {
			// The overridden hook cannot declare SQLException, so the error is logged with the
			// class name as tag and rethrown unchecked. Opening the database then fails rather
			// than continuing with a partial schema.
			Log.e(DataHelper.class.getName(), "数据库创建失败", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Ignores oldVersion and newVersion. For example, a file at 134 opened with 135 goes through
	 * exactly the same drop-and-recreate as a file at 1. Collects, upload tasks, user info and
	 * every cached list are lost, and the tables come back empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {

		try {
			// Passing true as the third argument makes dropTable ignore errors, so a table missing
			// from the installed file is skipped instead of aborting the upgrade.
			TableUtils.dropTable(connectionSource, ChannelModel.class, true);
			TableUtils.dropTable(connectionSource, ParentChannelModel.class,
					true);
			TableUtils.dropTable(connectionSource, NewsADModel.class, true);
			TableUtils.dropTable(connectionSource, NewsCommentModel.class, true);
			TableUtils.dropTable(connectionSource, NewsChannelModel.class, true);
			TableUtils.dropTable(connectionSource, MediaChanne.class, true);
			TableUtils.dropTable(connectionSource, NewsDetailModel.class, true);
			TableUtils.dropTable(connectionSource, NewsListModel.class, true);
			TableUtils.dropTable(connectionSource, NewsPhotoModel.class, true);
			TableUtils.dropTable(connectionSource, NewsPinglun.class, true);
			TableUtils.dropTable(connectionSource, UserInfoModel.class, true);
			TableUtils.dropTable(connectionSource, Collects.class, true);
			TableUtils.dropTable(connectionSource, UserScoreList.class, true);
			TableUtils.dropTable(connectionSource, UserChannelModel.class, true);
			TableUtils
					.dropTable(connectionSource, MoreChannelModel.class, true);
			TableUtils.dropTable(connectionSource, UserCenterModel.class, true);
			TableUtils.dropTable(connectionSource, MediaChanne.class, true);
			TableUtils.dropTable(connectionSource, MediaList.class, true);
			TableUtils.dropTable(connectionSource, MediaInfo.class, true);
			TableUtils.dropTable(connectionSource, UserCollects.class, true);
			TableUtils.dropTable(connectionSource,
					VideoUserChannelModel.class, true);
			TableUtils.dropTable(connectionSource, VideoMoreChannelModel.class,
					true);
			TableUtils.dropTable(connectionSource, DigPai.class, true);
			TableUtils.dropTable(connectionSource, IndexListModel.class, true);
			TableUtils.dropTable(connectionSource, BaoliaoModel.class, true);
			TableUtils.dropTable(connectionSource, ADModel.class, true);
			TableUtils.dropTable(connectionSource, OpenPicModel.class, true);
			TableUtils.dropTable(connectionSource,
					VideoSearchHostoryModel.class, true);
			TableUtils.dropTable(connectionSource, ActiveModel.class, true);
			TableUtils.dropTable(connectionSource, UpLoadDown.class, true);
			TableUtils.dropTable(connectionSource, UploadDetilDb.class, true);
			TableUtils
					.dropTable(connectionSource, UpdateVersionModel.class, true);
			TableUtils
					.dropTable(connectionSource, GoodPointModel.class, true);
			TableUtils.dropTable(connectionSource, NewsPageBean.class, true);
			TableUtils.dropTable(connectionSource, IndexNewsListModel.class,
					true);
			TableUtils
					.dropTable(connectionSource, JournalistInfoModel.class, true);
			TableUtils.dropTable(connectionSource, ModelZhiboList.class,
					true);
			TableUtils.dropTable(connectionSource, ModelZhiboDetail.class,
					true);
			TableUtils
					.dropTable(connectionSource, CJIndexNewsListModel.class, true);
			TableUtils.dropTable(connectionSource, UserAndChannelMTM.class,
					true);
			TableUtils.dropTable(connectionSource, MySubscribeList.class,
					true);
			// UserAndChannelMTMs, NewsThemeAndUserMTM and NewsThemeListModel are dropped here but
			// never created by onCreate, so after any upgrade these three tables no longer exist;
			// their imports serve only these calls.
			TableUtils.dropTable(connectionSource, UserAndChannelMTMs.class,
					true);
			TableUtils.dropTable(connectionSource, NewsThemeAndUserMTM.class,
					true);
			TableUtils.dropTable(connectionSource, NewsThemeListModel.class,
					true);
			TableUtils.dropTable(connectionSource, RelatedNewsModel.class, true);
			TableUtils.dropTable(connectionSource,
					UserAndChannelMTMContents.class, true);
			TableUtils.dropTable(connectionSource,
					JournalistInfoAndArticleList.class, true);
			TableUtils.dropTable(connectionSource,
					WenZhengModel.class, true);
			TableUtils.dropTable(connectionSource,
					AreaModel.class, true);
			TableUtils.dropTable(connectionSource,
					ProvinceAreaModel.class, true);
			TableUtils.dropTable(connectionSource, MyWenzhengModel.class,
					true);
			TableUtils.dropTable(connectionSource,
					DianBoListModel.class, true);
			TableUtils.dropTable(connectionSource,
					VODChannelsProgram.class, true);
			TableUtils.dropTable(connectionSource,
					LiveChannelModel.class, true);
			TableUtils.dropTable(connectionSource,
					LiveProgramListModel.class, true);
			TableUtils.dropTable(connectionSource, TuiJianProgram.class, true);
			
			TableUtils.dropTable(connectionSource, GoupItem.class, true);
			TableUtils.dropTable(connectionSource, Goup.class, true);
			
			TableUtils.dropTable(connectionSource, FangAnModel.class, true);
			TableUtils.dropTable(connectionSource, ZhanDianInfo.class, true);
			TableUtils.dropTable(connectionSource, BusInfo.class, true);
			
			TableUtils.dropTable(connectionSource, Goup.class, true);
			TableUtils.dropTable(connectionSource, GoupItem.class, true);
			TableUtils.dropTable(connectionSource, DownLoadFileModel.class, true);
			
			TableUtils.dropTable(connectionSource, GiftBean.class, true);
			TableUtils.dropTable(connectionSource, LivePinglun.class, true);
			TableUtils.dropTable(connectionSource, PingLunBean.class, true);
			TableUtils.dropTable(connectionSource, ScoreExchange.class, true);
			
			TableUtils.dropTable(connectionSource, VODChannelsContent.class, true);
			TableUtils.dropTable(connectionSource, JingPinProgram.class, true);
			TableUtils.dropTable(connectionSource, SubcribeModel.class, true);
			// Rebuilds the schema on the same connection source. If onCreate fails, it logs its
			// own message and throws RuntimeException, which is not a SQLException and so passes
			// through the catch below unchanged.
			this.onCreate(sqLiteDatabase, connectionSource);
		} catch (SQLException e) {
			// Only a SQLException from the drop calls reaches this catch. It is logged under its
			// own message and rethrown unchecked, so the open fails and the stored version is not
			// advanced.
			Log.e(DataHelper.class.getName(), "数据库更新失败", e);
			throw new RuntimeException(e);
		}

	}

	// 报纸列表
	public RuntimeExceptionDao<NewsPageBean, String> get_newspagelist() {
		// Builds the NewsPageBean DAO only while the field is null and reuses it until close(). If
		// getRuntimeExceptionDao throws, the field stays null and the next call tries again; every
		// getter below follows this pattern.
		if (newspage_list == null) {
			newspage_list = getRuntimeExceptionDao(NewsPageBean.class);
		}
		return newspage_list;
	}
	
	//群组
	public RuntimeExceptionDao<Goup, String> get_AllGroupsList() {
		// Serves Goup rows. Their GoupItem rows come from get_AllChildList, and the two tables are
		// created and dropped together.
		if(groupList == null){
			groupList = getRuntimeExceptionDao(Goup.class);
		}
		return groupList;
	}
	
	//所有的子group
	public RuntimeExceptionDao<GoupItem, String> get_AllChildList() {
		// String-keyed GoupItem DAO, the partner of get_AllGroupsList.
		if(childList == null){
			childList = getRuntimeExceptionDao(GoupItem.class);
		}
		return childList;
	}
	/**
	 * In the null check and the assignment, GoodPointModel means the field, while
	 * GoodPointModel.class can only name a type, so the DAO is built for the entity class.
	 */
	public RuntimeExceptionDao<GoodPointModel, String> get_GoodPointModel() {
		if (GoodPointModel == null) {
			GoodPointModel = getRuntimeExceptionDao(GoodPointModel.class);
		}
		return GoodPointModel;
	}

	/**
	 * The field UpdateVersion is capitalised but is an ordinary instance field that caches the
	 * UpdateVersionModel DAO.
	 */
	public RuntimeExceptionDao<UpdateVersionModel, String> get_UpdateVersion() {
		if (UpdateVersion == null) {
			UpdateVersion = getRuntimeExceptionDao(UpdateVersionModel.class);
		}
		return UpdateVersion;
	}

	/**
	 * Pairs with get_upload_list. Both tables are wiped with the rest on upgrade, so pending
	 * upload entries do not survive a version change.
	 */
	public RuntimeExceptionDao<UploadDetilDb, String> get_uploaddetai_list() {
		if (uploaddetai_list == null) {
			uploaddetai_list = getRuntimeExceptionDao(UploadDetilDb.class);
		}
		return uploaddetai_list;
	}

	/**
	 * Returns the UpLoadDown DAO. A caller that keeps this reference past close() still holds the
	 * old instance, because only the field is reset.
	 */
	public RuntimeExceptionDao<UpLoadDown, String> get_upload_list() {
		if (upload_list == null) {
			upload_list = getRuntimeExceptionDao(UpLoadDown.class);
		}
		return upload_list;
	}

	/**
	 * Search history rows live in the VideoSearchHostoryModel table, keyed by String.
	 */
	public RuntimeExceptionDao<VideoSearchHostoryModel, String> get_videoSearchHistory() {
		if (videosearchHostory == null) {
			videosearchHostory = getRuntimeExceptionDao(VideoSearchHostoryModel.class);
		}
		return videosearchHostory;
	}

	/**
	 * BaoliaoModel DAO, created on first use and cleared by close().
	 */
	public RuntimeExceptionDao<BaoliaoModel, String> get_baoliao_model() {
		if (baoliao_info == null) {
			baoliao_info = getRuntimeExceptionDao(BaoliaoModel.class);
		}
		return baoliao_info;
	}

	/**
	 * DigPai DAO, String-keyed.
	 */
	public RuntimeExceptionDao<DigPai, String> get_digPai() {

		if (digPai == null) {
			digPai = getRuntimeExceptionDao(DigPai.class);
		}
		return digPai;
	}

	/**
	 * Serves UserCollects with String keys, unlike get_user_collects, which serves Collects with
	 * Integer keys.
	 */
	public RuntimeExceptionDao<UserCollects, String> get_collects() {

		if (collects == null) {
			collects = getRuntimeExceptionDao(UserCollects.class);
		}
		return collects;
	}

	/**
	 * MediaInfo DAO. MediaList and MediaChanne have the two getters that follow.
	 */
	public RuntimeExceptionDao<MediaInfo, String> get_video_info() {

		if (video_info == null) {
			video_info = getRuntimeExceptionDao(MediaInfo.class);
		}
		return video_info;
	}

	/**
	 * MediaList DAO in the same video set as get_video_info.
	 */
	public RuntimeExceptionDao<MediaList, String> get_video_list() {

		if (video_list == null) {
			video_list = getRuntimeExceptionDao(MediaList.class);
		}
		return video_list;
	}

	/**
	 * Returns the DAO for the MediaChanne entity held in video_channe.
	 */
	public RuntimeExceptionDao<MediaChanne, String> get_video_channe() {

		if (video_channe == null) {
			video_channe = getRuntimeExceptionDao(MediaChanne.class);
		}
		return video_channe;
	}

	/**
	 * VideoUserChannelModel DAO, the video counterpart of get_user_channe.
	 */
	public RuntimeExceptionDao<VideoUserChannelModel, String> get_video_user_channe() {

		if (video_user_channe == null) {
			video_user_channe = getRuntimeExceptionDao(VideoUserChannelModel.class);
		}
		return video_user_channe;
	}

	/**
	 * VideoMoreChannelModel DAO, the video counterpart of get_more_channe.
	 */
	public RuntimeExceptionDao<VideoMoreChannelModel, String> get_video_more_channe() {

		if (video_more_channe == null) {
			video_more_channe = getRuntimeExceptionDao(VideoMoreChannelModel.class);
		}
		return video_more_channe;
	}

	/**
	 * UserCenterModel DAO, String-keyed.
	 */
	public RuntimeExceptionDao<UserCenterModel, String> get_user_center() {

		if (user_center == null) {
			user_center = getRuntimeExceptionDao(UserCenterModel.class);
		}
		return user_center;
	}

	/**
	 * UserChannelModel DAO; get_more_channe serves the matching MoreChannelModel table.
	 */
	public RuntimeExceptionDao<UserChannelModel, String> get_user_channe() {

		if (user_channe == null) {
			user_channe = getRuntimeExceptionDao(UserChannelModel.class);
		}
		return user_channe;
	}

	/**
	 * MoreChannelModel DAO, built once and reused until close().
	 */
	public RuntimeExceptionDao<MoreChannelModel, String> get_more_channe() {

		if (more_channe == null) {
			more_channe = getRuntimeExceptionDao(MoreChannelModel.class);
		}
		return more_channe;
	}

	/**
	 * The Collects table is keyed by Integer, so queryForId and deleteById on this DAO take an
	 * Integer.
	 */
	public RuntimeExceptionDao<Collects, Integer> get_user_collects() {

		if (user_collects == null) {
			user_collects = getRuntimeExceptionDao(Collects.class);
		}
		return user_collects;
	}

	/**
	 * UserInfoModel DAO. This table is also dropped on every upgrade, so stored user info does not
	 * survive a version change.
	 */
	public RuntimeExceptionDao<UserInfoModel, String> get_user_mode() {

		if (user_mode == null) {
			user_mode = getRuntimeExceptionDao(UserInfoModel.class);
		}
		return user_mode;
	}

	/**
	 * NewsPhotoModel DAO in the news group of getters.
	 */
	public RuntimeExceptionDao<NewsPhotoModel, String> get_new_photo() {

		if (new_photo == null) {
			new_photo = getRuntimeExceptionDao(NewsPhotoModel.class);
		}
		return new_photo;
	}

	/**
	 * Returns the NewsListModel DAO held in new_list_mode.
	 */
	public RuntimeExceptionDao<NewsListModel, String> get_list_mode() {

		if (new_list_mode == null) {
			new_list_mode = getRuntimeExceptionDao(NewsListModel.class);
		}
		return new_list_mode;
	}

	/**
	 * NewsDetailModel DAO, String-keyed.
	 */
	public RuntimeExceptionDao<NewsDetailModel, String> get_new_detail() {

		if (new_detail == null) {
			new_detail = getRuntimeExceptionDao(NewsDetailModel.class);
		}
		return new_detail;
	}

	/**
	 * NewsADModel uses Integer keys; ID calls must pass an Integer.
	 */
	public RuntimeExceptionDao<NewsADModel, Integer> get_new_ad() {

		if (new_ad == null) {
			new_ad = getRuntimeExceptionDao(NewsADModel.class);
		}
		return new_ad;
	}

	/**
	 * NewsChannelModel DAO, separate from the ChannelModel table served by get_channel_list.
	 */
	public RuntimeExceptionDao<NewsChannelModel, String> get_new_channe() {

		if (new_channe == null) {
			new_channe = getRuntimeExceptionDao(NewsChannelModel.class);
		}
		return new_channe;
	}

	/**
	 * Integer-keyed NewsCommentModel DAO. The method name ends in _dao, unlike its neighbours.
	 */
	public RuntimeExceptionDao<NewsCommentModel, Integer> get_new_comment_dao() {

		if (new_comment == null) {
			new_comment = getRuntimeExceptionDao(NewsCommentModel.class);
		}
		return new_comment;
	}

	/**
	 * NewsPinglun uses Integer keys, like the comment DAO above.
	 */
	public RuntimeExceptionDao<NewsPinglun, Integer> get_new_pinglun() {

		if (new_pinglun == null) {
			new_pinglun = getRuntimeExceptionDao(NewsPinglun.class);
		}
		return new_pinglun;
	}

	/**
	 * IndexListModel DAO, String-keyed.
	 */
	public RuntimeExceptionDao<IndexListModel, String> get_index_list_mode() {

		if (index_list_mode == null) {
			index_list_mode = getRuntimeExceptionDao(IndexListModel.class);
		}
		return index_list_mode;
	}

	/**
	 * ADModel DAO, distinct from the Integer-keyed NewsADModel table.
	 */
	public RuntimeExceptionDao<ADModel, String> get_ad_list() {
		if (ad_list == null) {
			ad_list = getRuntimeExceptionDao(ADModel.class);
		}
		return ad_list;
	}

	/**
	 * OpenPicModel DAO, built once per open connection.
	 */
	public RuntimeExceptionDao<OpenPicModel, String> get_openpic_list() {
		if (openpic_list == null) {
			openpic_list = getRuntimeExceptionDao(OpenPicModel.class);
		}
		return openpic_list;
	}

	/**
	 * ActiveModel DAO, cached in active_list.
	 */
	public RuntimeExceptionDao<ActiveModel, String> get_active_list() {
		if (active_list == null) {
			active_list = getRuntimeExceptionDao(ActiveModel.class);
		}

		return active_list;
	}
	
	/**
	 * ParentChannelModel DAO; plain channels come from get_channel_list.
	 */
	public RuntimeExceptionDao<ParentChannelModel, String> get_parentchannel_list() {

		if (parentChannel_list == null) {
			parentChannel_list = getRuntimeExceptionDao(ParentChannelModel.class);
		}
		return parentChannel_list;
	}

	/**
	 * ChannelModel DAO, the first table onCreate creates.
	 */
	public RuntimeExceptionDao<ChannelModel, String> get_channel_list() {

		if (channel_list == null) {
			channel_list = getRuntimeExceptionDao(ChannelModel.class);
		}
		return channel_list;
	}

	/**
	 * IndexNewsListModel DAO. get_cj_index_news_list serves a separate table of its own type.
	 */
	public RuntimeExceptionDao<IndexNewsListModel, String> get_index_news_list() {
		if (index_news_list == null) {
			index_news_list = getRuntimeExceptionDao(IndexNewsListModel.class);
		}
		return index_news_list;
	}

	// 电子报对应记者
	public RuntimeExceptionDao<JournalistInfoModel, String> get_journa_list() {
		// JournalistInfoModel DAO, String-keyed.
		if (journa_list == null) {
			journa_list = getRuntimeExceptionDao(JournalistInfoModel.class);
		}
		return journa_list;
	}

	/**
	 * CJIndexNewsListModel DAO, independent of get_index_news_list.
	 */
	public RuntimeExceptionDao<CJIndexNewsListModel, String> get_cj_index_news_list() {
		if (cj_index_news_list == null) {
			cj_index_news_list = getRuntimeExceptionDao(CJIndexNewsListModel.class);
		}
		return cj_index_news_list;
	}

	/**
	 * ModelZhiboList DAO. This entity is imported from the activity package rather than the db
	 * package, but it is handled like the rest.
	 */
	public RuntimeExceptionDao<ModelZhiboList, String> get_zhibo_list() {
		if (zhibo_list == null) {
			zhibo_list = getRuntimeExceptionDao(ModelZhiboList.class);
		}
		return zhibo_list;
	}

	/**
	 * ModelZhiboDetail DAO, the detail partner of get_zhibo_list.
	 */
	public RuntimeExceptionDao<ModelZhiboDetail, String> get_zhibo_detail_list() {
		if (zhibo_detail_list == null) {
			zhibo_detail_list = getRuntimeExceptionDao(ModelZhiboDetail.class);
		}
		return zhibo_detail_list;
	}

	/**
	 * MySubscribeList DAO, String-keyed.
	 */
	public RuntimeExceptionDao<MySubscribeList, String> get_my_subscribe() {
		if (my_subscribe == null) {
			my_subscribe = getRuntimeExceptionDao(MySubscribeList.class);
		}
		return my_subscribe;
	}

	/**
	 * Returns the UserAndChannelMTM DAO. The similarly named UserAndChannelMTMs class is only ever
	 * dropped, never served.
	 */
	public RuntimeExceptionDao<UserAndChannelMTM, String> get_other_subscribe() {
		if (other_subscribe == null) {
			other_subscribe = getRuntimeExceptionDao(UserAndChannelMTM.class);
		}
		return other_subscribe;
	}

	/**
	 * RelatedNewsModel DAO, cached in related_news_list.
	 */
	public RuntimeExceptionDao<RelatedNewsModel, String> get_related_news_list() {
		if (related_news_list == null) {
			related_news_list = getRuntimeExceptionDao(RelatedNewsModel.class);
		}
		return related_news_list;
	}

	/**
	 * Serves UserAndChannelMTMContents rows.
	 */
	public RuntimeExceptionDao<UserAndChannelMTMContents, String> get_my_sub_news() {
		if (my_sub_news == null) {
			my_sub_news = getRuntimeExceptionDao(UserAndChannelMTMContents.class);
		}
		return my_sub_news;
	}

	/**
	 * Serves JournalistInfoAndArticleList rows, a separate table from JournalistInfoModel.
	 */
	public RuntimeExceptionDao<JournalistInfoAndArticleList, String> get_my_sub_rep_news() {
		if (my_sub_rep_news == null) {
			my_sub_rep_news = getRuntimeExceptionDao(JournalistInfoAndArticleList.class);
		}
		return my_sub_rep_news;
	}

	/**
	 * WenZhengModel DAO; the area and personal lists have their own getters below.
	 */
	public RuntimeExceptionDao<WenZhengModel, String> get_wenzheng_list() {
		if (wenzheng_list == null) {
			wenzheng_list = getRuntimeExceptionDao(WenZhengModel.class);
		}
		return wenzheng_list;
	}

	/**
	 * AreaModel DAO, separate from ProvinceAreaModel.
	 */
	public RuntimeExceptionDao<AreaModel, String> get_area_list() {
		if (area_list == null) {
			area_list = getRuntimeExceptionDao(AreaModel.class);
		}
		return area_list;
	}

	/**
	 * ProvinceAreaModel DAO, String-keyed.
	 */
	public RuntimeExceptionDao<ProvinceAreaModel, String> get_province_area_list() {
		if (province_area_list == null) {
			province_area_list = getRuntimeExceptionDao(ProvinceAreaModel.class);
		}
		return province_area_list;
	}

	/**
	 * MyWenzhengModel DAO, built on first call.
	 */
	public RuntimeExceptionDao<MyWenzhengModel, String> get_my_wengzheng() {
		if (my_wengzheng_list == null) {
			my_wengzheng_list = getRuntimeExceptionDao(MyWenzhengModel.class);
		}
		return my_wengzheng_list;
	}
	
	/**
	 * DAO for GiftBean, the one entity resolved from this class's own package.
	 */
	public RuntimeExceptionDao<GiftBean, String> get_all_gift() {
		if (giftList == null) {
			giftList = getRuntimeExceptionDao(GiftBean.class);
		}
		return giftList;
	}

	/**
	 * Returns the LivePinglun DAO, not PingLunBean; get_item_pinglun serves that one.
	 */
	public RuntimeExceptionDao<LivePinglun, String> get_all_pinglun() {
		if (zhibopinglun_list == null) {
			zhibopinglun_list = getRuntimeExceptionDao(LivePinglun.class);
		}
		return zhibopinglun_list;
	}

	/**
	 * PingLunBean DAO, kept in pinglun_list.
	 */
	public RuntimeExceptionDao<PingLunBean, String> get_item_pinglun() {
		if (pinglun_list == null) {
			pinglun_list = getRuntimeExceptionDao(PingLunBean.class);
		}
		return pinglun_list;
	}
	
	/**
	 * DianBoListModel DAO in the on-demand group of getters.
	 */
	public RuntimeExceptionDao<DianBoListModel, String> get_all_dianbo_list() {
		if (all_dianbo_list == null) {
			all_dianbo_list = getRuntimeExceptionDao(DianBoListModel.class);
		}
		return all_dianbo_list;
	}
	
	/**
	 * VODChannelsProgram DAO. Note that get_pograms serves a different entity, VODChannelsContent.
	 */
	public RuntimeExceptionDao<VODChannelsProgram, String> get_program() {
		if (program_list == null) {
			program_list = getRuntimeExceptionDao(VODChannelsProgram.class);
		}
		return program_list;
	}
	
	/**
	 * TuiJianProgram DAO, String-keyed.
	 */
	public RuntimeExceptionDao<TuiJianProgram, String> get_tuijian_program() {
		if (tuijian_programs == null) {
			tuijian_programs = getRuntimeExceptionDao(TuiJianProgram.class);
		}
		return tuijian_programs;
	}

	/**
	 * BusInfo DAO; stops and plans come from the next two getters.
	 */
	public RuntimeExceptionDao<BusInfo, String> get_businfo_list() {
		if (busInfo == null) {
			busInfo = getRuntimeExceptionDao(BusInfo.class);
		}
		return busInfo;
	}
	
	/**
	 * ZhanDianInfo DAO, cached in zhandian.
	 */
	public RuntimeExceptionDao<ZhanDianInfo, String> get_zhandian_list() {
		if (zhandian == null) {
			zhandian = getRuntimeExceptionDao(ZhanDianInfo.class);
		}
		return zhandian;
	}
	
	/**
	 * FangAnModel DAO, cached in fangan.
	 */
	public RuntimeExceptionDao<FangAnModel, String> get_fangan_list() {
		if (fangan == null) {
			fangan = getRuntimeExceptionDao(FangAnModel.class);
		}
		return fangan;
	}

	/**
	 * DownLoadFileModel DAO, held in the field fileDao.
	 */
	public RuntimeExceptionDao<DownLoadFileModel, String> get_file_list() {
		if (fileDao == null) {
			fileDao =  getRuntimeExceptionDao(DownLoadFileModel.class);
		}
		return fileDao;
	}
	
	/**
	 * Returns the ScoreExchange DAO; nothing else in this class reads that table.
	 */
	public RuntimeExceptionDao<ScoreExchange, String> get_prize_list() {
		if (scorExceptionDao ==null) {
			scorExceptionDao = getRuntimeExceptionDao(ScoreExchange.class);
		}
		return scorExceptionDao;
	}

	/**
	 * VODChannelsContent DAO, distinct from the VODChannelsProgram one returned by get_program.
	 */
	public RuntimeExceptionDao<VODChannelsContent, String> get_pograms() {
		if (programs  == null) {
			programs  = getRuntimeExceptionDao(VODChannelsContent.class);
		}
		return programs ;
	}

	/**
	 * SubcribeModel DAO, String-keyed.
	 */
	public RuntimeExceptionDao<SubcribeModel, String> get_sub() {
		if (sub  == null) {
			sub  = getRuntimeExceptionDao(SubcribeModel.class);
		}
		return sub ;
	}
	
	/**
	 * UserScoreList DAO. Its table is dropped and recreated on upgrade like all the others.
	 */
	public RuntimeExceptionDao<UserScoreList, String> get_userScore() {
		if (userScore  == null) {
			userScore  = getRuntimeExceptionDao(UserScoreList.class);
		}
		return  userScore ;
	}
	
	/**
	 * JingPinProgram DAO, cached in jingpin.
	 */
	public RuntimeExceptionDao<JingPinProgram, String> get_jingpin_pograms() {
		if (jingpin  == null) {
			jingpin  = getRuntimeExceptionDao(JingPinProgram.class);
		}
		return jingpin ;
	}
	
	/**
	 * LiveChannelModel DAO; each channel's programmes come from get_livePrograms.
	 */
	public RuntimeExceptionDao<LiveChannelModel, String> get_liveChannels() {
		if (liveChannels == null) {
			liveChannels = getRuntimeExceptionDao(LiveChannelModel.class);
		}
		return liveChannels;
	}

	/**
	 * LiveProgramListModel DAO, the last getter, cleared with the rest in close().
	 */
	public RuntimeExceptionDao<LiveProgramListModel, String> get_livePrograms() {
		if (livePrograms == null) {
			livePrograms = getRuntimeExceptionDao(LiveProgramListModel.class);
		}
		return livePrograms;
	}
}
