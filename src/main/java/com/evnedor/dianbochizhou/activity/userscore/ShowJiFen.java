package com.evnedor.dianbochizhou.activity.userscore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.Toast;

import com.evnedor.dianbochizhou.base.UsercenterAPI;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.service.UserCenterHttpService;

/**
 * 积分提示: asks the server to add the score of one task for the user (UserCenterHttpService
 * api 23) and shows the score earned. A reply 1 carries the points in obj; any other reply
 * earns nothing and shows nothing.
 */
public class ShowJiFen {

	private Context context;
	private String taskCode;

	public ShowJiFen(Context context, String taskCode, String scoreType,
			String stID, UserInfoModel user) {
		this.context = context;
		this.taskCode = taskCode;
		Intent intent = new Intent(context, UserCenterHttpService.class);
		intent.putExtra("api", UsercenterAPI.USER_SCORE_ADD);
		intent.putExtra(UsercenterAPI.USER_SCORE_ADD_MESSAGE, new Messenger(handler));
		intent.putExtra("url", UsercenterAPI.USER_SCORE_ADD_URL);
		intent.putExtra("UserGUID", user.getUserGUID());
		intent.putExtra("UserName", user.getUserName());
		intent.putExtra("ScoreType", scoreType);
		intent.putExtra("TaskCode", taskCode);
		intent.putExtra("ExchangeID", "");
		intent.putExtra("StID", stID);
		context.startService(intent);
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Toast.makeText(context, UserScoreConstant.ScoreMap.get(taskCode)
						+ " 积分+" + msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	};
}
