/*
 * Shows a user's saved bus lines. refresh looks up the stored user, and with no user it clears the
 * list and asks the user to log in. Otherwise it requests the collection with a Messenger on
 * handler, which replaces the adapter's contents.
 */
package com.evnedor.dianbochizhou.activity.bus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

/**
 * 公交“收藏”：登录用户收藏的公交线路。refresh() 向 DianBoService 请求收藏列表（api 109），
 * 回复 100 时 "list" 的第 0 项是线路名称列表。
 */
public class ShouCangActivity extends BaseFragment {
	private View mMainView;
	private ArrayAdapter<String> adapter;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment has detached. With no activity there is no
			// context for a toast, so the reply is dropped.
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 100) {
				List<String> lines = (List<String>) msg.getData().getParcelableArrayList("list").get(0);
				// Clearing before adding replaces the whole list, so repeated refreshes do not
				// duplicate lines.
				adapter.clear();
				adapter.addAll(lines);
			} else if (msg.obj != null) {
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_bus_list, container, false);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		((ListView) mMainView.findViewById(R.id.lv_bus_result)).setAdapter(adapter);
		return mMainView;
	}

	/**
	 * Must run after onCreateView, because both branches use adapter.
	 */
	public void refresh() {
		UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
		if (user == null) {
			adapter.clear();
			Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		// The user's GUID is appended to the query so that only this user's lines come back.
		get_bus_collection(getActivity(),
				"http://app.example:8081/Interface/BusAPI.ashx?action=GetBusCollection&UserGUID="
						+ user.getUserGUID(), new Messenger(handler));
	}
}
