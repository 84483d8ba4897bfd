package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;

/**
 * 摇一摇 page: shows the game rules (reply 33) and, while started, listens to the accelerometer.
 * A shake asks for the logged-in user's coins (reply 29, whose text is shown); no new shake is sent
 * until that reply is in. start() may come before the view exists; the sensor then starts with it.
 */
public class FragmentShake extends BaseFragment implements ShakeEventManager.OnCallback {
	private static final String RULE_URL = API.COMMON_URL + "Interface/ShakeAPI.ashx?action=GetShakeRule";
	private static final String GOLD_URL = API.COMMON_URL + "Interface/ShakeAPI.ashx?action=GetShakeGold&UserGUID=";
	private ShakeEventManager shakeManager;
	private boolean started;
	private TextView tv_result, tv_rule;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shake, container, false);
		tv_result = (TextView) view.findViewById(R.id.tv_shake_result);
		tv_rule = (TextView) view.findViewById(R.id.tv_shake_rule);
		shakeManager = new ShakeEventManager(getActivity());
		shakeManager.setListener(this);
		if (started) {
			start();
		}
		get_shake_rule(getActivity(), RULE_URL, new Messenger(handler));
		return view;
	}

	public void start() {
		started = true;
		if (shakeManager != null) {
			try {
				shakeManager.start();
			} catch (UnsupportedOperationException e) {
				// No accelerometer: the page stays without shaking.
			}
		}
	}

	public void stop() {
		started = false;
		if (shakeManager != null) {
			shakeManager.stop();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (shakeManager != null) {
			shakeManager.stop();
		}
	}

	@Override
	public void getData() {
		if (!shakeManager.isFinish) {
			return;
		}
		UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
		if (user == null) {
			Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
			return;
		}
		shakeManager.isFinish = false;
		get_shake_gold(getActivity(), GOLD_URL + user.getUserGUID(),
				new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 33:
				tv_rule.setText(msg.obj == null ? "" : msg.obj.toString());
				break;
			default:
				shakeManager.isFinish = true;
				tv_result.setText(msg.obj == null ? "" : msg.obj.toString());
				break;
			}
		}
	};
}
