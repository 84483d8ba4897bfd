import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's backend server. Run from source with no dependencies:
 *
 *   java stubs/server/Server.java PORT DATAFILE
 *
 * The app reaches it through the JVM proxy setting, so requests come in proxy form
 * (GET http://any.host:8081/interface/X.ashx?action=Y HTTP/1.1) or origin form; they are answered
 * by path and action whatever the host. State is the data file's named tables of records, loaded
 * once and kept in memory. Requests whose path is not an ".ashx" handler get the file of that
 * name from the "files" folder next to the data file.
 */
@SuppressWarnings("unchecked")
public class Server {

	static Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
	static File filesDir;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		File data = new File(args[1]);
		filesDir = new File(data.getAbsoluteFile().getParentFile(), "files");
		Map<String, Object> root = (Map<String, Object>) new Json(
				new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).value();
		for (Map.Entry<String, Object> e : root.entrySet()) {
			tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
		}
		ServerSocket server = new ServerSocket(port);
		System.out.println("server stand-in on port " + port + ", tables " + tables.keySet());
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	/**
	 * One connection, kept alive for as many requests as the client sends. The request line is
	 * read as UTF-8 and split at its first and last space, so the raw (unencoded) text and spaces
	 * the app puts in its URLs arrive as sent.
	 */
	static void serve(Socket socket) {
		try (Socket s = socket) {
			InputStream in = new BufferedInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			String line;
			while ((line = readLine(in)) != null) {
				if (line.isEmpty()) {
					continue;
				}
				Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
				for (String h; !(h = readLine(in)).isEmpty();) {
					int c = h.indexOf(':');
					headers.put(h.substring(0, Math.max(c, 0)).trim(), h.substring(c + 1).trim());
				}
				byte[] body = in.readNBytes(num(headers.get("Content-Length"), 0));
				int a = line.indexOf(' ');
				int b = line.lastIndexOf(' ');
				String target = line.substring(a + 1, b > a ? b : line.length()).trim();
				Object[] r = handle(target, new String(body, StandardCharsets.UTF_8));
				byte[] data = (byte[]) r[2];
				System.out.println(r[0] + " " + line.substring(0, Math.max(a, 0)) + " " + target);
				out.write(("HTTP/1.1 " + r[0] + (r[0].equals(200) ? " OK" : " Error") + "\r\nContent-Type: " + r[1]
						+ "\r\nContent-Length: " + data.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
				out.write(data);
				out.flush();
				if ("close".equalsIgnoreCase(headers.get("Connection"))) {
					return;
				}
			}
		} catch (Exception e) {
			// the client went away
		}
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
	}

	/** Status, content type and body for one request target (and its form body, if any). */
	static Object[] handle(String raw, String form) {
		int status = 200;
		byte[] body;
		String type = "application/json; charset=utf-8";
		// The scheme and host of a proxy-form request are cut off.
		if (raw.regionMatches(true, 0, "http://", 0, 7)) {
			int i = raw.indexOf('/', 7);
			raw = i < 0 ? "/" : raw.substring(i);
		}
		int q = raw.indexOf('?');
		String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
		Map<String, String> p = params(q < 0 ? "" : raw.substring(q + 1));
		if (form.contains("=")) {
			p.putAll(params(form));
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		try {
			if (name.toLowerCase().endsWith(".ashx") || name.equalsIgnoreCase("querysolrnews")) {
				Object answer = answer(name.toLowerCase() + "?" + str(p.get("action")).toLowerCase(), p);
				if (answer == null) {
					status = 404;
					answer = map("error", "unknown action " + p.get("action") + " on " + path);
				}
				body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
			} else {
				File f = new File(filesDir, decode(name));
				if (name.isEmpty() || name.contains("..") || !f.isFile()) {
					status = 404;
					body = ("no file " + name).getBytes(StandardCharsets.UTF_8);
					type = "text/plain";
				} else {
					body = Files.readAllBytes(f.toPath());
					type = contentType(name);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		return new Object[] { status, type, body };
	}

	/** The answer to one "handler?action" (lower case), or null when it is not covered. */
	static synchronized Object answer(String action, Map<String, String> p) {
		switch (action) {
		case "indexapi.ashx?getindexlist": // home feed, first page (num)
		case "indexapi.ashx?getindexlistshangla": // next page (top after dtop)
			return map("IndexList", encoded(page(select("index", p, "StID", "StID"), p)));
		case "newschannelapi.ashx?getnewschannellist": // the channels under parentID, and their children; the user's subscribed ones
			return map("ChannelList", encoded(channels(p)), "MySubscribeList", encoded(subscribed(p.get("UserGUID"))));
		case "newschildapi.ashx?getnewschilddownlist": // one channel's news: first page (top)
		case "newschildapi.ashx?getnewschilduplist": // next page (top after dtop)
			return map("newses", encoded(page(select("news", p, "StID", "StID", "ChID", "chid"), p)));
		case "adsapi.ashx?listad": // the ads of one place (ADFor names the ADTypeID)
			return map("ADList", encoded(select("ads", p, "StID", "StID", "ADTypeID", "ADFor")));
		case "compareapi.ashx?comparedata": // a marker that changes whenever those ads change
			return compare(select("ads", p, "StID", "StID", "ADTypeID", "ADType"));
		case "statisticsapi.ashx?insertadstatistics": // one ad click
			return map("Result", "Success", "ID", insert("adstats", p));
		case "openpicapi.ashx?getopenpicbystid": // the start pictures
			return map("OpenPicList", encoded(select("openpics", p, "StID", "StID", "ForApp", "ForApp")));
		case "compareapi.ashx?compareopenpicdata": // a marker that changes with those pictures
			return compare(select("openpics", p, "StID", "StID", "ForApp", "ForApp"));
		case "versionsapi.ashx?getversion": // the newest version of the app: the last one added
			List<Map<String, Object>> v = select("versions", p, "StID", "StID", "VersionType", "VersionType");
			return map("VersionList", encoded(v.subList(Math.max(0, v.size() - 1), v.size())));
		// account: register, log in, user center, collects, points, gifts
		case "registeruserloginapi.ashx?registeruserloginfunction": // log in: the user of that phone and password
			return map("UserList", encoded(users(select("users", p, "UserPassWord", "UserPassWord"), p.get("UserName"))));
		case "phoneregisternewapi.ashx?phoneregisterad": // an SMS code for the phone of a new user
		case "phoneregisterapi.ashx?phoneregisterad":
			if (account(p.get("Phone")) != null) {
				return map("Result", "Fail", "Message", "该手机号已注册");
			}
			return map("Result", "Success", "Code", smsCode(p.get("Phone")));
		case "phoneregisterapi.ashx?phoneinsertregister": // a new user of that phone, with the code sent to it
			return register(p);
		case "phoneregisternewapi.ashx?phoneregisterwdad": // an SMS code for the phone of a user who forgot the password
			if (account(p.get("Phone")) == null) {
				return map("Result", "Fail", "Message", "该手机号未注册");
			}
			smsCode(p.get("Phone"));
			return map("Result", "Success", "Message", "验证码已发送，请注意查收");
		case "phoneregisterapi.ashx?phoneuserupdatewjpsw": // the phone's new password, with the code sent to it
			Map<String, Object> owner = account(p.get("Phone"));
			if (owner == null || !useCode(p)) {
				return map("Result", "Fail", "Message", owner == null ? "该手机号未注册" : "验证码错误");
			}
			owner.put("UserPassWord", p.get("UserNewPassWord"));
			return map("Result", "Success");
		case "registerapi.ashx?insertthirdregister": // the user of a third-party account (ThirdUser 1 QQ, 2 Sina, 3 WeChat), made at its first log-in
			return map("UserList", encoded(users(List.of(thirdUser(p)), str(p.get("UserName")))));
		case "registerapi.ashx?getuserinfo": // the user's profile and score, with the counts of collects and orders
			for (Map<String, Object> u : select("users", p, "UserGUID", "UserGUID")) {
				Map<String, Object> info = new LinkedHashMap<>(u);
				info.remove("UserPassWord");
				info.put("CollectNum", select("collects", p, "UserGUID", "UserGUID").size());
				info.put("OrderNum", select("orders", p, "UserGUID", "UserGUID").size());
				return ((List<Object>) encoded(List.of(info))).get(0);
			}
			return map();
		case "registeruserupdateapi.ashx?registeruserupdateinfo": // the user's new nickname, phone, e-mail and address
			for (Map<String, Object> u : select("users", p, "UserGUID", "UserGUID")) {
				update(u, p, "UserNickName", "UserPhone", "UserEmail", "UserAddress");
				return map("Result", "Success", "UserList", encoded(users(List.of(u), str(u.get("UserName")))));
			}
			return map("Result", "Fail");
		case "registeruserupdateapi.ashx?registeruserupdatepsw": // the user's new password, when the old one is right
			for (Map<String, Object> u : select("users", p, "UserGUID", "UserGUID", "UserPassWord", "UserOldPassWord")) {
				if (p.containsKey("UserGUID") && p.containsKey("UserOldPassWord")) {
					u.put("UserPassWord", p.get("UserNewPassWord"));
					return map("Result", "Success");
				}
			}
			return map("Result", "Fail", "Message", "原密码错误");
		case "registerapi.ashx?updateusericon": // the user's new picture (Base64 JPEG), kept as a file that becomes the icon
			for (Map<String, Object> u : select("users", p, "UserGUID", "UserGUID")) {
				String name = "icon_" + u.get("ID") + "_" + System.currentTimeMillis() + ".jpg";
				save(name, Base64.getMimeDecoder().decode(str(p.get("UserIcon"))));
				u.put("UserIcon", "http://media.example:8081/files/" + name);
				return map("Result", "Success", "UserIcon", u.get("UserIcon"));
			}
			return map("Result", "Fail");
		case "registeruserscoreapi.ashx?getscoretasklist": // the score tasks and their points
			return map("ScoreTaskList", encoded(select("scoretasks", p, "StID", "StID")));
		case "registeruserscoreapi.ashx?insertuserscore": // the task's points, added to the user's score
			return addScore(p);
		case "registeruserscoreapi.ashx?getscorehistorybyuserguid": // the user's scores of ScoreType
			return map("ScoreList", encoded(select("scores", p, "UserGUID", "UserGUID", "ScoreType", "ScoreType")));
		case "registeruserscoreapi.ashx?gettasknumbyuserguid": // how often the user earned the task's score
			return map("TaskNum", String.valueOf(select("scores", p, "UserGUID", "UserGUID", "TaskCode", "TaskCode").size()));
		case "registeruserscoreapi.ashx?getexchangebyuserguid": // the prizes the user exchanged for score
			return map("ExchangeList", encoded(select("exchanges", p, "UserGUID", "UserGUID")));
		case "readandusermtmapi.ashx?getdownlist": // the news the user read, one group a day, newest first (the article adds them)
			return map("ReadAndUsers", readings(p));
		case "readandusermtmapi.ashx?delreadingandregisteruser": // the user's readings of one day
			List<Map<String, Object>> day = select("readings", p, "UserGUID", "UserGUID");
			day.removeIf(r -> !str(r.get("CreateTime")).startsWith(str(p.get("date"))) || str(p.get("date")).isEmpty());
			table("readings").removeAll(day);
			return map("ReadingAndRegisterUsers", List.of(map("Result", day.isEmpty() ? "Fail" : "Success", "ID", str(p.get("date")))));
		case "pushapi.ashx?getpushlist": // the news the station pushed, newest first
			List<Map<String, Object>> pushes = select("pushes", p, "StID", "StID");
			pushes.sort((a, b) -> str(b.get("CreateTime")).compareTo(str(a.get("CreateTime"))));
			return map("PushList", encoded(pushes));
		case "querysolrnews?": // the news whose title, summary or body holds every word of Search, "top" of them
			return map("newses", encoded(page(search(p.get("Search")), p)));
		case "registerusercollectapi.ashx?insertusercollect": // a collect of the user's; the one kept already if the user has it
			List<Map<String, Object>> had = select("collects", p, "UserGUID", "UserGUID", "CollectID", "CollectID");
			return map("Result", "Success", "ID", had.isEmpty() ? insert("collects", p) : had.get(0).get("ID"));
		case "registerusercollectapi.ashx?delusercollect": // removes the collect of that ID
			return map("Result", remove("collects", p, "ID", "ID") > 0 ? "Success" : "Fail");
		case "registerusercollectapi.ashx?getcollectbyuserguid": // the user's collects (of CollectType, if not empty) with their news
			return map("CollectList", encoded(collects(p)));
		// news: channels, article, comments, likes, themes, subscriptions, newspapers
		case "newsapi.ashx?newsinfo": // one article with its body, theme and likes, and its related articles
			return map("NewsInfo", encoded(article(p.get("guid"))), "RelatedNews",
					encoded(select("related", p, "ResourceGUID", "guid")));
		case "readandusermtmapi.ashx?addreadingandregisteruser": // a known user has read a known article
			boolean read = one("users", "UserGUID", p.get("UserGUID")) != null && !article(p.get("ResourceGUID")).isEmpty();
			return map("ReadingAndRegisterUsers", List.of(map("Result", read ? "Success" : "Fail", "ID", read
					? add("readings", map("UserGUID", p.get("UserGUID"), "ResourceGUID", p.get("ResourceGUID"), "Remark", p.get("Remark")))
					: "-1")));
		case "newsapi.ashx?addgoodpoint": // a like: the article's count goes up
			Map<String, Object> liked = one("news", "ResourceGUID", p.get("Cid"));
			if (liked != null) {
				liked.put("GetGoodPoint", String.valueOf(num(str(liked.get("GetGoodPoint")), 0) + 1));
			}
			return map("GoodPointList", encoded(liked == null ? List.of() : List.of(liked)));
		case "commentapi.ashx?insertcontent": // a comment by a known user on a known article, else ID -1
			return map("comments", List.of(map("ID", newsComment(p))));
		case "commentapi.ashx?getcommentlist": // the comments on one article, newest first
			List<Map<String, Object>> comments = select("comments", p, "rid", "rid");
			Collections.reverse(comments);
			return map("CommentList", encoded(comments));
		case "iuserintegral.ashx?": // points for a comment (cz=addNew): the user's score goes up
			Map<String, Object> scorer = one("users", "UserName", p.get("user"));
			if (scorer != null) {
				scorer.put("UserScore", String.valueOf(num(str(scorer.get("UserScore")), 0) + num(p.get("integral"), 0)));
			}
			return scorer != null;
		case "d5mtimgsapi.ashx?getimgsbyphotosid": // the pictures of one photo set
			return map("PhotoList", encoded(select("photos", p, "PhotosID", "PhotosID")));
		case "newschildapi.ashx?existusersubscribechannelandtheme": // does the user subscribe the channel, follow the theme
			return map("ExistList", encoded(List.of(map(
					"IsSubscribe", !mine("subscriptions", p.get("UserGUID"), "ChannelID", p.get("ChID")).isEmpty() + "",
					"IsTheme", !mine("themefollows", p.get("UserGUID"), "ThemeID", p.get("ThemeID")).isEmpty() + ""))));
		case "themeapi.ashx?getnewbythemeidanduserguid": // the themes the user follows
			List<Map<String, Object>> followed = new ArrayList<>();
			for (Map<String, Object> f : mine("themefollows", p.get("UserGUID"), "UserGUID", p.get("UserGUID"))) {
				followed.add(one("themes", "ID", str(f.get("ThemeID"))));
			}
			return map("ThemeList", encoded(followed));
		case "themeapi.ashx?insertthemeandusermtm": // follow a theme
			return map("ThemeAndUserMTM", encoded(keep("themefollows", p.get("UserGUID"), "ThemeID", p.get("ThemeID"), "themes")));
		case "themeapi.ashx?detelethemeandusermtm": // leave a theme
			return map("ThemeAndUserMTM", encoded(drop("themefollows", p.get("UserGUID"), "ThemeID", p.get("ThemeID"))));
		case "userandchannelmtmapi.ashx?insertuserandchannelmtm": // subscribe a channel
			return map("UserAndChannelMTM", encoded(keep("subscriptions", p.get("UserGUID"), "ChannelID", p.get("ChannelID"), "channels")));
		case "userandchannelmtmapi.ashx?deluserandchannelmtm": // unsubscribe (the article sends ChannelID, the channel list Chid)
			return map("UserAndChannelMTM", encoded(drop("subscriptions", p.get("UserGUID"), "ChannelID",
					p.containsKey("ChannelID") ? p.get("ChannelID") : p.get("Chid"))));
		case "userandchannelmtmapi.ashx?": // the news of the user's subscribed channels (top after dtop)
			List<Map<String, Object>> subNews = new ArrayList<>();
			for (Map<String, Object> n : table("news")) {
				if (!mine("subscriptions", p.get("UserGUID"), "ChannelID", str(n.get("ChID"))).isEmpty()) {
					subNews.add(n);
				}
			}
			return map("newses", encoded(page(subNews, p)));
		case "newspaperinfoapi.ashx?getnewspaperkindinfo": // the kinds of newspaper
			return map("NewspaperKindList", encoded(select("newspaperkinds", p, "StID", "StID")));
		case "newspaperinfoapi.ashx?getnewspaperinfoxiala": // the newspapers of a kind, newest first (top after dtop)
		case "newspaperinfoapi.ashx?getnewspaperinfoshangla":
			return map("NewspaperList", encoded(page(select("newspapers", p, "KindsId", "KindsId"), p)));
		case "newspaperinfoapi.ashx?getnewspaperpagesinfo": // the pages of a newspaper
			return map("NewspaperPagesList", encoded(select("newspaperpages", p, "NewspaperID", "NewspaperID")));
		case "newspaperinfoapi.ashx?getnewscontentinfoxiala": // the articles of a page (top after dtop)
		case "newspaperinfoapi.ashx?getnewscontentinfoshangla":
			return map("NewsContentList", encoded(page(select("newspapernews", p, "PagesID", "PagesID"), p)));
		case "newspaperinfoapi.ashx?getnewscontentinfo": // one newspaper article
			Map<String, Object> paper = one("newspapernews", "NewsGUID", p.get("NewsGUID"));
			return map("NewsContentList", encoded(paper == null ? List.of() : List.of(paper)));
		// video, live and on demand
		case "mediachannels.ashx?getmediachannelslist": // the video channels
			return map("MediaChannelsList", encoded(select("mediachannels", p, "StID", "StID", "ParentID", "ParentID")));
		case "mediaapi.ashx?getdatabychannelidxiala": // one channel's videos: first page (top)
		case "mediaapi.ashx?getdatabychannelidshangla": // next page (top after dtop)
			return map("MediaList", encoded(page(select("media", p, "StID", "StID", "ChannelID", "ChannelID"), p)));
		case "mediaapi.ashx?getvideoinfobyid": // one video
			return map("MediaInfo", encoded(select("media", p, "ID2", "VideoID")));
		case "mediaapi.ashx?dingmedia": // an up vote
		case "mediaapi.ashx?caimedia": // a down vote
			return result(count(select("media", p, "ID2", "ID"), action.endsWith("dingmedia") ? "DingNum" : "CaiNum"));
		case "mediaapi.ashx?getvideolistbyuserguid": // the videos a user uploaded
			return map("MediaList", encoded(select("media", p, "UserGUID", "UserGUID")));
		case "mediaapi.ashx?getvideolistbysearch": // the videos whose name holds the search text
			List<Map<String, Object>> found = select("media", p, "StID", "StID");
			found.removeIf(r -> !str(r.get("Name")).contains(str(p.get("Search"))));
			return map("MediaList", encoded(found));
		case "mediaapi.ashx?insertmediainfo": // a new video of a known user
			if (user(p.get("UserGUID")) == null) {
				return result(false);
			}
			String mid = insert("media", p);
			table("media").get(table("media").size() - 1).put("ID2", "m" + mid);
			return result(true);
		case "mediacommentapi.ashx?getmediacommentlist": // a video's comments: first page (num)
		case "mediacommentapi.ashx?getmediacommentlistshangla": // next page (top after dtop)
			return map("CommentList", encoded(page(newest(select("mediacomments", p, "MID", "MID")), p)));
		case "mediacommentapi.ashx?insertmediacomment": // a comment on a video
			return result(comment("mediacomments", p.get("userGUID"), p.get("commentContent"), "MID", p.get("MID"), "GoodPoint", "0"));
		case "liveapi.ashx?getlivechannellist": // the live TV and radio channels
			return map("LiveChannelList", encoded(select("livechannels", p, "StID", "StID")));
		case "liveapi.ashx?getprogramlist": // a live channel's programmes of one weekday (1 Monday to 7 Sunday)
			return map("LiveProgramList", encoded(select("liveprograms", p, "LChID", "LChID", "Week", "week")));
		case "newslivecommentsubapi.ashx?getlivecommentsubdownlist": // a live channel's comments, newest first (id or rid; num after drop)
			p.putIfAbsent("dtop", str(p.get("drop")));
			return map("LiveCommentList", encoded(page(newest(select("livecomments", p, "LID", "id", "LID", "rid")), p)));
		case "liveapi.ashx?addcomment": // a comment on a live channel
			return result(comment("livecomments", p.get("userid"), p.get("comment"), "LID", p.get("rid"), "GetGoodPoint", "0"));
		case "liveapi.ashx?addsubcomment": // the same, as the live event's form sends it
			return result(comment("livecomments", p.get("userid"), p.get("content"), "LID", p.get("lid"), "GetGoodPoint", "0"));
		case "newsliveapi.ashx?getlivedowncontentlist": // a live text broadcast's newest entries (num)
		case "newsliveapi.ashx?getlivecontentuplist": // the entries after the first dtop
			return map("LiveContentList", encoded(page(newest(select("livecontents", p, "EID", "eid")), p)));
		case "newsliveapi.ashx?addlivecontent": // the reporters' side, which the app only reads: a new entry
			insert("livecontents", p);
			return result(true);
		case "vodapi.ashx?getprogramcontent": // every on-demand programme
			return map("ProgramList", encoded(select("vodprograms", p, "StID", "StID")));
		case "vodapi.ashx?getresbytrueprogram": // the recommended programmes
			List<Map<String, Object>> picked = select("vodprograms", p, "StID", "StID");
			picked.removeIf(r -> !"1".equals(r.get("IsRecommend")));
			return map("ProgramList", encoded(picked));
		case "vodapi.ashx?getdownconetent": // a programme's newest contents (top)
		case "vodapi.ashx?getupcontent": // the contents after the first dtop
			return map("ContentList", encoded(page(select("vodcontents", p, "VODCPID", "ID"), p)));
		case "vodapi.ashx?getvodcomment": // a content's comments, newest first
			return map("CommentList", encoded(newest(select("vodcomments", p, "VodID", "VodID"))));
		case "vodapi.ashx?addcomment": // a comment on a content
			return result(comment("vodcomments", p.get("UserGUID"), p.get("CommentContent"), "VodID", str(p.get("VodID")), "GoodPoint", "0"));
		case "vodapi.ashx?addsubcomment": // a reply to a comment (LCID), listed with the content's comments
			List<Map<String, Object>> to = select("vodcomments", p, "ID", "LCID");
			return result(p.containsKey("LCID") && !to.isEmpty() && comment("vodcomments", p.get("UserGUID"),
					p.get("CommentContent"), "VodID", str(to.get(0).get("VodID")), "PID", p.get("LCID"), "GoodPoint", "0"));
		// city services: events, weather, questions, tips, buses
		case "activeapi.ashx?getactivelist": // events, first page (num)
		case "activeapi.ashx?getactivelistshangla": // next page (top after dtop)
			return map("ActiveList", encoded(page(select("actives", p, "StID", "StID"), p)));
		case "weatherapi.ashx?weather": // a city's forecast, today first, today with the day's readings
			List<Map<String, Object>> forecast = select("forecast", p, "CityID", "CityID");
			List<Map<String, Object>> readings = select("weather", p, "CityID", "CityID");
			if (!forecast.isEmpty() && !readings.isEmpty()) {
				Map<String, Object> firstDay = new LinkedHashMap<>(readings.get(0));
				firstDay.putAll(forecast.get(0));
				forecast.set(0, firstDay);
			}
			return map("WeatherList", encoded(forecast));
		case "politicsapi.ashx?getpoliticslistxiala": // questions, newest first: first page (top)
		case "politicsapi.ashx?getpoliticslistshangla": // next page (top after dtop)
		case "politicsapi.ashx?getpoliticslistforareaxiala": // an area's questions (PoliticsAreaCode)
			return map("PoliticsList", encoded(page(newest(select("questions", p, "StID", "StID", "PoliticsAreaCode", "PoliticsAreaCode")), p)));
		case "politicsapi.ashx?getpoliticsinfobyid": // one question
			return map("PoliticsList", encoded(select("questions", p, "ID", "ID")));
		case "politicsapi.ashx?getpoliticslistbyuserguid": // the user's questions with their progress
			return map("PoliticsList", encoded(newest(select("questions", p, "UserGUID", "UserGUID"))));
		case "politicsapi.ashx?getleaderinfo": // the areas under ParentID
			return map("AreaList", encoded(select("areas", p, "ParentID", "ParentID")));
		case "politicsapi.ashx?insertpolitics": // a new question: asked (progress 1), not replied yet, its types combined
			insert("questions", p);
			Map<String, Object> asked = table("questions").get(table("questions").size() - 1);
			asked.putAll(map("IsReply", "False", "Progress", "1", "ReplyTime", asked.get("CreateTime"), "CommentCount", "0", "PicCount", "0", "VideoCount", "0",
					"PoliticsTypeCombine", String.join(" ", str(p.get("PoliticsType")), str(p.get("PoliticsTypeOne")), str(p.get("PoliticsTypeTwo"))).trim().replaceAll(" +", " ")));
			return result(true);
		case "revelationmanagementapi.ashx?getrevelationlistxiala": // reader tips, newest first: first page (top)
		case "revelationmanagementapi.ashx?getrevelationlistshangla": // next page (top after dtop)
			return map("RevelationList", encoded(page(newest(select("tips", p, "StID", "StID")), p)));
		case "revelationmanagementapi.ashx?getrevelationlistbyuserguid": // the user's tips
			return map("RevelationList", encoded(newest(select("tips", p, "UserGUID", "UserGUID"))));
		case "revelationmanagementapi.ashx?getrevelationinfobyid": // one tip
			return map("RevelationList", encoded(select("tips", p, "ID", "ID")));
		case "revelationmanagementapi.ashx?insertrevelation": // a new tip
			insert("tips", p);
			return result(true);
		case "revelationcommentapi.ashx?getup": // a tip's (rid) comments, newest first: num after drop
			p.put("dtop", str(p.get("drop")));
			return map("CommentList", encoded(page(newest(select("tipcomments", p, "rid", "rid")), p)));
		case "revelationcommentapi.ashx?insertcontent": // a comment on a tip (rid) by the user (userGUID)
			List<Map<String, Object>> commenter = select("users", p, "UserGUID", "userGUID");
			if (commenter.isEmpty() || !p.containsKey("userGUID")) {
				return result(false);
			}
			insert("tipcomments", new TreeMap<>(Map.of("rid", str(p.get("rid")),
					"CommentContent", str(p.get("commentContent")), "UserName", str(commenter.get(0).get("UserNickName")), "GoodPoint", "0")));
			return result(true);
		case "shakeapi.ashx?getshakerule": // the rules of the TV shake game
			return result(str(table("shakerules").get(0).get("Rule")));
		case "shakeapi.ashx?getshakegold": // a shake: the user wins the rules' coins, added to the score
			List<Map<String, Object>> shaker = select("users", p, "UserGUID", "UserGUID");
			if (shaker.isEmpty() || !p.containsKey("UserGUID")) {
				return result("请先登录！");
			}
			String gold = str(table("shakerules").get(0).get("Gold"));
			shaker.get(0).put("UserScore", String.valueOf(num(str(shaker.get(0).get("UserScore")), 0) + num(gold, 0)));
			return result("恭喜您摇到" + gold + "个金币，现有积分" + shaker.get(0).get("UserScore"));
		case "shakeapi.ashx?getprizelist": // the prizes and the points each costs
			return map("PrizeList", encoded(select("prizes", p, "StID", "StID")));
		case "shakeapi.ashx?exchangeprize": // the user's points for a prize (PrizeID), if they suffice
			List<Map<String, Object>> buyer = select("users", p, "UserGUID", "UserGUID");
			List<Map<String, Object>> prize = select("prizes", p, "ID", "PrizeID");
			if (buyer.isEmpty() || prize.isEmpty() || !p.containsKey("UserGUID") || !p.containsKey("PrizeID")) {
				return result("兑换失败");
			}
			int left = num(str(buyer.get(0).get("UserScore")), 0) - num(str(prize.get(0).get("Score")), 0);
			if (left < 0) {
				return result("积分不足，兑换失败");
			}
			buyer.get(0).put("UserScore", String.valueOf(left));
			add("exchanges", map("StID", "1", "UserGUID", p.get("UserGUID"), "ExchangeName", prize.get(0).get("Name"),
					"ExchangeScore", prize.get(0).get("Score"), "ExchangeNum", "1"));
			return result("兑换成功，剩余积分" + left);
		case "busapi.ashx?insertbuscollection": // adds each of BusLines (comma-separated) the user has not collected yet
			for (String line : str(p.get("BusLines")).split(",")) {
				Map<String, String> collect = new TreeMap<>(Map.of("UserGUID", str(p.get("UserGUID")), "BusLine", line));
				if (!line.isEmpty() && select("buscollects", collect, "UserGUID", "UserGUID", "BusLine", "BusLine").isEmpty()) {
					insert("buscollects", collect);
				}
			}
			return result(true);
		case "busapi.ashx?delbuscollection": // removes the user's collect of BusLine
			return result(remove("buscollects", p, "UserGUID", "UserGUID", "BusLine", "BusLine") > 0);
		case "busapi.ashx?isbuscollection": // whether the user has collected BusLine
			return result(p.containsKey("UserGUID") && !select("buscollects", p, "UserGUID", "UserGUID", "BusLine", "BusLine").isEmpty() ? "True" : "False");
		case "busapi.ashx?getbuscollection": // the user's collected bus lines
			return map("BusCollectList", encoded(select("buscollects", p, "UserGUID", "UserGUID")));
		// lottery and cable TV
		case "lotteryapi.ashx?getlotterylist": // each lottery with its newest draw
			List<Map<String, Object>> latest = new ArrayList<>();
			for (Map<String, Object> l : table("lotteries")) {
				List<Map<String, Object>> d = draws(Map.of("caizhong", str(l.get("caizhong"))));
				if (!d.isEmpty()) {
					Map<String, Object> r = new LinkedHashMap<>(l);
					r.putAll(d.get(0));
					latest.add(r);
				}
			}
			return map("LotteryList", encoded(latest));
		case "lotteryapi.ashx?getlottery": // one lottery's newest draws (num)
			return map("LotteryList", encoded(page(draws(p), p)));
		// settings: feedback, about
		case "registerfeedbackapi.ashx?getuserfeedbackbyuserguid": // the user's feedback and its answers; the app reads ID as it is
			List<Object> feedback = new ArrayList<>();
			for (Map<String, Object> r : select("feedbacks", p, "UserGUID", "UserGUID")) {
				Map<String, Object> row = map("ID", r.get("ID"));
				row.putAll((Map<String, Object>) ((List<Object>) encoded(List.of(
						map("FeedBackContent", r.get("FeedBackContent"), "Answer", r.get("Answer"))))).get(0));
				feedback.add(row);
			}
			return map("UserFeedBack", feedback.isEmpty() ? List.of(map("ID", "-1")) : feedback);
		case "registerfeedbackapi.ashx?insertuserfeedback": // new feedback, not yet answered
			return map("Result", "Success", "ID", insert("feedbacks", p));
		case "versionsapi.ashx?getabouts": // the station's texts: 1 about us, 2 privacy, 3 user agreement, 5 recommend the app
			return map("Abouts", encoded(select("abouts", p, "StID", "StID", "AboutsType", "AboutsType")));
		default:
			return null;
		}
	}

	/**
	 * The records of a table that match the request: pairs of (record field, request parameter).
	 * A pair counts only when the request carries the parameter and the record has the field.
	 */
	static List<Map<String, Object>> select(String table, Map<String, String> p, String... pairs) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : table(table)) {
			boolean ok = true;
			for (int i = 0; i < pairs.length; i += 2) {
				String want = p.get(pairs[i + 1]);
				Object have = r.get(pairs[i]);
				if (want != null && have != null && !want.equalsIgnoreCase(String.valueOf(have))) {
					ok = false;
				}
			}
			if (ok) {
				out.add(r);
			}
		}
		return out;
	}

	/** One page: "top" (else "num") records after the first "dtop". */
	static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> p) {
		int skip = Math.min(rows.size(), Math.max(0, num(p.get("dtop"), 0)));
		int count = num(p.get("top"), num(p.get("num"), rows.size()));
		return new ArrayList<>(rows.subList(skip, Math.min(rows.size(), skip + Math.max(0, count))));
	}

	/** The channels whose parent is the requested one, each followed by its own children. */
	static List<Map<String, Object>> channels(Map<String, String> p) {
		List<Map<String, Object>> all = select("channels", p, "StID", "StID");
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : all) {
			if (str(c.get("ParentID")).equals(str(p.getOrDefault("parentID", "0")))) {
				out.add(c);
				for (Map<String, Object> child : all) {
					if (str(child.get("ParentID")).equals(str(c.get("ID")))) {
						out.add(child);
					}
				}
			}
		}
		return out;
	}

	/**
	 * The users among the records whose phone or user name is the given one, as the app keeps them:
	 * without the password. None for no name.
	 */
	static List<Map<String, Object>> users(List<Map<String, Object>> records, String name) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> u : records) {
			if (name != null && (name.equals(u.get("UserPhone")) || name.equals(u.get("UserName")))) {
				Map<String, Object> copy = new LinkedHashMap<>(u);
				copy.remove("UserPassWord");
				out.add(copy);
			}
		}
		return out;
	}

	/** The change marker of a set of records: a hash of their content, or "-1" with none. */
	static Object compare(List<Map<String, Object>> rows) {
		if (rows.isEmpty()) {
			return map("CompareList", "-1");
		}
		String marker = Integer.toHexString(Json.write(rows).hashCode());
		return map("CompareList", encoded(List.of(map("RandomNum", marker))));
	}

	/** Adds a record made of the request's parameters, with a new ID and the time. */
	static String insert(String table, Map<String, String> p) {
		return add(table, new LinkedHashMap<>(p));
	}

	/** Adds the record with a new ID and the time. */
	static String add(String table, Map<String, Object> r) {
		List<Map<String, Object>> rows = table(table);
		int last = 0;
		for (Map<String, Object> row : rows) {
			last = Math.max(last, num(str(row.get("ID")), 0));
		}
		String id = String.valueOf(last + 1);
		r.put("ID", id);
		r.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		rows.add(r);
		return id;
	}

	/** Removes the records of a table that match the request, as select() matches them; the count removed. Nothing when the request lacks one of the parameters. */
	static int remove(String table, Map<String, String> p, String... pairs) {
		for (int i = 1; i < pairs.length; i += 2) {
			if (!p.containsKey(pairs[i])) {
				return 0;
			}
		}
		List<Map<String, Object>> gone = select(table, p, pairs);
		table(table).removeAll(gone);
		return gone.size();
	}

	/** Sets the named fields of a record from the request's parameters of the same names, where it carries them. */
	static void update(Map<String, Object> record, Map<String, String> p, String... fields) {
		for (String f : fields) {
			if (p.containsKey(f)) {
				record.put(f, p.get(f));
			}
		}
	}

	static List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The rows with every field Base64-encoded (UTF-8), as the app decodes them; "-1" for none. */
	static Object encoded(List<Map<String, Object>> rows) {
		if (rows.isEmpty()) {
			return "-1";
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> r : rows) {
			Map<String, Object> e = new LinkedHashMap<>();
			for (Map.Entry<String, Object> f : r.entrySet()) {
				e.put(f.getKey(), Base64.getEncoder().encodeToString(
						str(f.getValue()).getBytes(StandardCharsets.UTF_8)));
			}
			out.add(e);
		}
		return out;
	}

	static Map<String, String> params(String query) {
		Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (String kv : query.split("&")) {
			if (kv.isEmpty()) {
				continue;
			}
			int i = kv.indexOf('=');
			p.put(decode(i < 0 ? kv : kv.substring(0, i)).trim(), i < 0 ? "" : decode(kv.substring(i + 1)).trim());
		}
		return p;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		if (n.endsWith(".gif")) return "image/gif";
		if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (n.endsWith(".html") || n.endsWith(".htm") || n.endsWith(".action") || n.endsWith(".aspx")) return "text/html; charset=utf-8";
		return "application/octet-stream";
	}

	/** A write's answer as the app reads it: one row whose Result is "Success" or "Failed". */
	static Object result(boolean ok) {
		return map("ResultList", encoded(List.of(map("Result", ok ? "Success" : "Failed"))));
	}

	/** The same answer with a text for the screen in place of the outcome. */
	static Object result(String text) {
		return map("ResultList", encoded(List.of(map("Result", text))));
	}

	/** The records, the last added first. */
	static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<>(rows);
		Collections.reverse(out);
		return out;
	}

	/** Adds one to a counter field of the records; false when there are none. */
	static boolean count(List<Map<String, Object>> rows, String field) {
		for (Map<String, Object> r : rows) {
			r.put(field, String.valueOf(num(str(r.get(field)), 0) + 1));
		}
		return !rows.isEmpty();
	}

	/** The user of that GUID, or null. */
	static Map<String, Object> user(String guid) {
		return one("users", "UserGUID", guid);
	}

	/**
	 * Adds a comment of a known user: its text, the user's GUID, name, nickname and picture, and
	 * the given fields. False when the user is unknown or the text empty.
	 */
	static boolean comment(String table, String guid, String text, String... fields) {
		Map<String, Object> u = user(guid);
		if (u == null || str(text).trim().isEmpty()) {
			return false;
		}
		Map<String, String> r = new LinkedHashMap<>();
		for (String f : new String[] { "UserGUID", "UserNickName", "UserIcon" }) {
			r.put(f, str(u.get(f)));
		}
		r.put("UserName", str(u.get(str(u.get("UserNickName")).isEmpty() ? "UserName" : "UserNickName")));
		r.put("CommentContent", text.trim());
		for (int i = 0; i < fields.length; i += 2) {
			r.put(fields[i], fields[i + 1]);
		}
		insert(table, r);
		return true;
	}

	/** The user's collects, of CollectType unless it is empty, each over the fields of the news (or newspaper article) it names. */
	static List<Map<String, Object>> collects(Map<String, String> p) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : select("collects", p, "UserGUID", "UserGUID")) {
			if (str(p.get("CollectType")).isEmpty() || str(p.get("CollectType")).equals(str(c.get("CollectType")))) {
				Map<String, Object> r = new LinkedHashMap<>();
				for (Map<String, Object> n : table("news")) {
					if (str(n.get("ResourceGUID")).equals(str(c.get("CollectID")))) {
						r.putAll(n);
					}
				}
				Map<String, Object> paper = one("newspapernews", "NewsGUID", str(c.get("CollectID")));
				if (paper != null) {
					r.putAll(paper);
					r.put("ResourceGUID", paper.get("NewsGUID"));
				}
				r.putAll(c);
				out.add(r);
			}
		}
		return out;
	}

	/** The stored record of the user whose phone or user name is the given one, or null. */
	static Map<String, Object> account(String name) {
		for (Map<String, Object> u : table("users")) {
			if (name != null && (name.equals(u.get("UserPhone")) || name.equals(u.get("UserName")))) {
				return u;
			}
		}
		return null;
	}

	/** A new SMS code for the phone, in place of any earlier one; printed to the log, since no SMS can be sent. */
	static String smsCode(String phone) {
		String code = String.format("%06d", new Random().nextInt(1000000));
		table("smscodes").removeIf(r -> str(r.get("Phone")).equals(phone));
		table("smscodes").add(map("Phone", phone, "Code", code));
		System.out.println("SMS code for " + phone + ": " + code);
		return code;
	}

	/** Whether the request's Code is the one last sent to its Phone; a right code is used up. */
	static boolean useCode(Map<String, String> p) {
		return table("smscodes").removeIf(r -> str(r.get("Phone")).equals(p.get("Phone"))
				&& str(r.get("Code")).equals(p.get("Code")));
	}

	/** A new user of the request's phone when its code is right; refused for a phone taken or a wrong code. */
	static Map<String, Object> register(Map<String, String> p) {
		if (account(p.get("Phone")) != null) {
			return map("Result", "Fail", "Message", "该手机号已注册");
		}
		if (!useCode(p)) {
			return map("Result", "Fail", "Message", "验证码错误");
		}
		Map<String, Object> u = map("StID", "1", "UserGUID", UUID.randomUUID().toString(), "UserIcon", "",
				"UserScore", "0", "LoginMode", "4");
		update(u, p, "UserName", "UserPhone", "UserPassWord", "UserNickName", "UserRealName", "UserEmail",
				"UserAddress", "UserZipPost", "UserSex", "UserSource");
		add("users", u);
		return map("Result", "Success", "UserList", encoded(users(List.of(u), p.get("Phone"))));
	}

	/** The user of the request's third-party account, made with its nickname, icon and sex when it logs in first. */
	static Map<String, Object> thirdUser(Map<String, String> p) {
		for (Map<String, Object> u : select("users", p, "UserName", "UserName", "LoginMode", "ThirdUser")) {
			if (str(u.get("UserName")).equals(p.get("UserName"))) {
				return u;
			}
		}
		Map<String, Object> u = map("StID", "1", "UserGUID", UUID.randomUUID().toString(), "UserPhone", "",
				"UserPassWord", UUID.randomUUID().toString(), "UserRealName", "", "UserEmail", "", "UserAddress", "",
				"UserScore", "0", "LoginMode", p.get("ThirdUser"));
		update(u, p, "UserName", "UserNickName", "UserIcon", "UserSex", "UserSource");
		add("users", u);
		return u;
	}

	/** Adds the points of the request's task to its user's score, kept as a score record; refused for an unknown user or task. */
	static Map<String, Object> addScore(Map<String, String> p) {
		List<Map<String, Object>> user = select("users", p, "UserGUID", "UserGUID");
		List<Map<String, Object>> task = select("scoretasks", p, "TaskCode", "TaskCode");
		if (!p.containsKey("UserGUID") || !p.containsKey("TaskCode") || user.isEmpty() || task.isEmpty()) {
			return map("Result", "Fail", "Message", "积分任务不存在");
		}
		String points = str(task.get(0).get("TaskScore"));
		user.get(0).put("UserScore", String.valueOf(num(str(user.get(0).get("UserScore")), 0) + num(points, 0)));
		add("scores", map("UserGUID", p.get("UserGUID"), "TaskCode", p.get("TaskCode"), "TaskName",
				task.get(0).get("TaskName"), "TaskScore", points, "ScoreType", str(p.get("ScoreType"))));
		return map("Result", "Success", "Score", points);
	}

	/** The user's readings grouped by day, newest first: the day (MTMReadDate) and the news read (News, with every field the app reads), Base64-encoded. */
	static List<Object> readings(Map<String, String> p) {
		Map<String, List<Map<String, Object>>> days = new TreeMap<>(java.util.Comparator.reverseOrder());
		for (Map<String, Object> r : select("readings", p, "UserGUID", "UserGUID")) {
			for (Map<String, Object> n : table("news")) {
				if (str(n.get("ResourceGUID")).equals(str(r.get("ResourceGUID")))) {
					List<Map<String, Object>> day = days.computeIfAbsent(str(r.get("CreateTime")).substring(0, 10), k -> new ArrayList<>());
					Map<String, Object> item = new LinkedHashMap<>();
					for (String f : List.of("ID", "ResourceGUID", "Title", "Summary", "SourceForm", "CreateTime", "UpdateTime",
							"AuditTime", "IsComment", "IsCommentNoName", "ResourceType", "ResourceFlag", "ResourceUrl", "Comments",
							"ResourceCSS", "UploadPicNames", "SmallPicUrl", "ChID", "ShowOrder", "Longitude", "Latitude", "ReadNo", "RPID")) {
						item.put(f, str(n.get(f)));
					}
					if (!day.contains(item)) {
						day.add(item);
					}
				}
			}
		}
		List<Object> out = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> d : days.entrySet()) {
			out.add(map("MTMReadDate", Base64.getEncoder().encodeToString(d.getKey().getBytes(StandardCharsets.UTF_8)),
					"News", encoded(d.getValue())));
		}
		return out;
	}

	/** The news whose title, summary or article body holds every word of the text; none for no words. */
	static List<Map<String, Object>> search(String text) {
		List<Map<String, Object>> out = new ArrayList<>();
		String[] words = str(text).trim().split("\\s+");
		for (Map<String, Object> n : table("news")) {
			Map<String, Object> body = one("articles", "ResourceGUID", str(n.get("ResourceGUID")));
			String all = str(n.get("Title")) + " " + str(n.get("Summary")) + " " + (body == null ? "" : str(body.get("Content")));
			boolean found = !words[0].isEmpty();
			for (String w : words) {
				found &= all.contains(w);
			}
			if (found) {
				out.add(n);
			}
		}
		return out;
	}

	/** Keeps a file the app sent in the files folder, where it is served from. */
	static void save(String name, byte[] data) {
		try {
			Files.write(new File(filesDir, name).toPath(), data);
		} catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/** The draws of the requested lottery (caizhong), newest first. */
	static List<Map<String, Object>> draws(Map<String, String> p) {
		List<Map<String, Object>> rows = select("draws", p, "caizhong", "caizhong");
		rows.sort((a, b) -> str(b.get("opentime")).compareTo(str(a.get("opentime"))));
		return rows;
	}

	/** The first record of a table whose field is the given value, or null. */
	static Map<String, Object> one(String table, String field, String value) {
		for (Map<String, Object> r : table(table)) {
			if (value != null && value.equals(str(r.get(field)))) {
				return r;
			}
		}
		return null;
	}

	/** A user's records of a table (subscriptions, theme follows) with the field's value; none for no user. */
	static List<Map<String, Object>> mine(String table, String user, String field, String value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> r : table(table)) {
			if (user != null && user.equals(r.get("UserGUID")) && str(r.get(field)).equals(value)) {
				out.add(r);
			}
		}
		return out;
	}

	/** A known user's record of what (a channel, a theme) in a table, kept once; none when the user or the thing is unknown. */
	static List<Map<String, Object>> keep(String table, String user, String field, String value, String things) {
		if (one("users", "UserGUID", user) == null || one(things, "ID", value) == null) {
			return List.of();
		}
		if (mine(table, user, field, value).isEmpty()) {
			add(table, map("UserGUID", user, field, value));
		}
		return mine(table, user, field, value);
	}

	/** Removes a user's record of a table; the removed ones. */
	static List<Map<String, Object>> drop(String table, String user, String field, String value) {
		List<Map<String, Object>> gone = mine(table, user, field, value);
		table(table).removeAll(gone);
		return gone;
	}

	/** The channels a user subscribes, marked so, in the order subscribed. */
	static List<Map<String, Object>> subscribed(String user) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> s : table("subscriptions")) {
			Map<String, Object> c = one("channels", "ID", str(s.get("ChannelID")));
			if (c != null && user != null && user.equals(s.get("UserGUID"))) {
				Map<String, Object> copy = new LinkedHashMap<>(c);
				copy.put("IsSubscribe", "true");
				out.add(copy);
			}
		}
		return out;
	}

	/** A news article as the detail screen reads it: the news record with its body and theme (table "articles"), the theme's name and its likes. */
	static List<Map<String, Object>> article(String guid) {
		Map<String, Object> n = one("news", "ResourceGUID", guid);
		if (n == null) {
			return List.of();
		}
		Map<String, Object> a = new LinkedHashMap<>(n);
		Map<String, Object> body = one("articles", "ResourceGUID", guid);
		if (body != null) {
			a.putAll(body);
		}
		a.putIfAbsent("Content", "<p>" + str(n.get("Summary")) + "</p>");
		a.putIfAbsent("ThemeID", "0");
		a.putIfAbsent("UpdateTime", n.get("CreateTime"));
		Map<String, Object> theme = one("themes", "ID", str(a.get("ThemeID")));
		a.put("ThemeName", theme == null ? "" : theme.get("ThemeName"));
		a.put("NewsGetGoodPoint", n.get("GetGoodPoint"));
		return List.of(a);
	}

	/** A comment with text by a known user on a known article (news or newspaper): kept, and the article's count goes up. Its ID, or "-1". */
	static String newsComment(Map<String, String> p) {
		Map<String, Object> user = one("users", "UserGUID", p.get("userGUID"));
		Map<String, Object> article = one("news", "ResourceGUID", p.get("rid"));
		if (article == null) {
			article = one("newspapernews", "NewsGUID", p.get("rid"));
		}
		if (user == null || article == null || str(p.get("commentContent")).isEmpty()) {
			return "-1";
		}
		article.put("CommentNum", String.valueOf(num(str(article.get("CommentNum")), 0) + 1));
		return add("comments", map("rid", p.get("rid"), "UserGUID", user.get("UserGUID"),
				"UserNickName", user.get("UserNickName"), "CommentContent", p.get("commentContent")));
	}

	/** A minimal JSON reader (objects, arrays, strings, numbers as text, true/false/null) and writer. */
	static class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			ws();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					ws();
					String k = string();
					ws();
					i++; // ':'
					m.put(k, value());
					ws();
				} while (s.charAt(i++) == ',');
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(value());
					ws();
				} while (s.charAt(i++) == ',');
				return l;
			}
			if (c == '"') {
				return string();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
				i++;
			}
			String word = s.substring(start, i);
			return word.equals("null") ? null : word.equals("true") ? Boolean.TRUE
					: word.equals("false") ? Boolean.FALSE : word;
		}

		String string() {
			StringBuilder b = new StringBuilder();
			i++; // opening quote
			while (s.charAt(i) != '"') {
				char c = s.charAt(i++);
				if (c == '\\') {
					c = s.charAt(i++);
					switch (c) {
					case 'n': c = '\n'; break;
					case 't': c = '\t'; break;
					case 'r': c = '\r'; break;
					case 'b': c = '\b'; break;
					case 'f': c = '\f'; break;
					case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
					default: break;
					}
				}
				b.append(c);
			}
			i++;
			return b.toString();
		}

		void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		static String write(Object o) {
			StringBuilder b = new StringBuilder();
			write(o, b);
			return b.toString();
		}

		static void write(Object o, StringBuilder b) {
			if (o instanceof Map) {
				b.append('{');
				String sep = "";
				for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
					b.append(sep);
					write(String.valueOf(e.getKey()), b);
					b.append(':');
					write(e.getValue(), b);
					sep = ",";
				}
				b.append('}');
			} else if (o instanceof List) {
				b.append('[');
				String sep = "";
				for (Object e : (List<?>) o) {
					b.append(sep);
					write(e, b);
					sep = ",";
				}
				b.append(']');
			} else if (o == null || o instanceof Boolean) {
				b.append(o);
			} else {
				b.append('"');
				for (char c : String.valueOf(o).toCharArray()) {
					if (c == '"' || c == '\\') {
						b.append('\\').append(c);
					} else if (c < 0x20) {
						b.append(String.format("\\u%04x", (int) c));
					} else {
						b.append(c);
					}
				}
				b.append('"');
			}
		}
	}
}
