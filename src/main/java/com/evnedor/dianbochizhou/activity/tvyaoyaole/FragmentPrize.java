/*
 * The fragment's whole view is one ListView. One handler serves both the prize request and the
 * exchange request. Reply 30 rebuilds one row per prize and keeps the prize list in the same
 * order, so a tapped row position picks the prize ID. Any other reply only has its text toasted.
 */
package com.evnedor.dianbochizhou.activity.tvyaoyaole;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.API;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换 page: the prizes and the points each costs (reply 30; any other reply shows its text).
 * refresh() reloads them; startRefresh() first empties the list. A tap exchanges the prize for
 * the logged-in user's points (reply 31 with the outcome).
 */
public class FragmentPrize extends BaseFragment {
	/**
	 * Both URLs extend API.COMMON_URL, and each tap appends UserGUID and PrizeID to the exchange
	 * URL.
	 */
	private static final String PRIZE_URL = API.COMMON_URL + "Interface/ShakeAPI.ashx?action=GetPrizeList";
	private static final String EXCHANGE_URL = API.COMMON_URL + "Interface/ShakeAPI.ashx?action=ExchangePrize";
	private ArrayAdapter<String> adapter;
	/**
	 * Kept in row order so a row position indexes it directly. Each reply 30 replaces it rather
	 * than refilling it.
	 */
	private List<ScoreExchange> prizes = new ArrayList<ScoreExchange>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout's root must be a ListView for this cast.
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_prize,
				container, false);
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserInfoModel user = Assistant.getUserInfoByOrm(getActivity());
				if (user == null) {
					Toast.makeText(getActivity(), "请先登录！", Toast.LENGTH_SHORT).show();
					return;
				}
				// Rows are only ever built from prizes, so any tapped position is in range of it.
				send_exchange(getActivity(), EXCHANGE_URL + "&UserGUID=" + user.getUserGUID()
						+ "&PrizeID=" + prizes.get(position).ID, new Messenger(handler));
			}
		});
		refresh();
		return listView;
	}

	public void refresh() {
		get_shake_prize(getActivity(), PRIZE_URL, new Messenger(handler));
	}

	public void startRefresh() {
		// adapter is created in onCreateView, so this needs the view to exist. Clearing first
		// leaves the list empty until reply 30, while refresh alone keeps the old rows until then.
		adapter.clear();
		refresh();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment is detached; with no activity there is no
			// context for a toast, so the reply is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 30:
				// The list arrives as the first element of the parcelable list under "list".
				prizes = (List<ScoreExchange>) msg.getData()
						.getParcelableArrayList("list").get(0);
				adapter.clear();
				for (ScoreExchange prize : prizes) {
					// Each row is the name, two tabs and the cost: a prize "Mug" costing "100"
					// shows Mug, two tabs, then 100积分.
					adapter.add(prize.Name + "\t\t" + prize.Score + "积分");
				}
				break;
			default:
				if (msg.obj != null) {
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
