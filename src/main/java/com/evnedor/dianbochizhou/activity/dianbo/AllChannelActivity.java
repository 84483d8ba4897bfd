/*
 * Shows every VOD channel by name and, on a tap, opens that channel's program list: the video
 * screen when VODType is "1" and the audio one otherwise. onCreateView starts the fetch through
 * get_all_channel_list with a Messenger wrapping handler. The handler replaces listdata with the
 * reply and refills the adapter from it in the same order, so a tapped position indexes listdata.
 */
package com.evnedor.dianbochizhou.activity.dianbo;

import android.content.Intent;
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
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.base.DianBoAPI;
import com.evnedor.dianbochizhou.db.dianbo.DianBoListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播全部频道: every VOD channel by name. A tap opens the channel's program list, video (VODType
 * "1") or audio, with the same extras as the recommended page.
 */
public class AllChannelActivity extends BaseFragment {
	/**
	 * Replaced, not appended to, on each successful reply; it starts empty, so the list has no
	 * rows to tap before the first reply.
	 */
	private List<DianBoListModel> listdata = new ArrayList<DianBoListModel>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView mListView = (ListView) inflater.inflate(
				R.layout.activity_dianbo_allchannel, container, false);
		adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DianBoListModel model = listdata.get(position);
				Intent intent = new Intent(getActivity(), "1".equals(model.VODType)
						? VideoListActivity.class : BroadCastListActivity.class);
				intent.putExtra("id", model.ID);
				intent.putExtra("VODType", model.VODType);
				intent.putExtra("ProgramName", model.ProgramName);
				startActivity(intent);
			}
		});
		get_all_channel_list(getActivity(), DianBoAPI.DIANBO_ALL_URL,
				new Messenger(handler));
		return mListView;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the toasts need a context, so a list reply is still applied after the fragment
			// is detached, while the other codes are dropped then.
			if (msg.what != 100 && getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case 100:
				listdata = (List<DianBoListModel>) msg.getData()
						.getParcelableArrayList("list").get(0);
				adapter.clear();
				for (DianBoListModel model : listdata) {
					adapter.add(model.ProgramName);
				}
				break;
			// Codes 555, 333, 404 and 3333 each show a fixed toast; any other code is ignored.
			case 555:
				Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
				break;
			case 333:
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				break;
			case 404:
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 3333:
				Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
}
