/*
 * Shows the user's collected news of one type, passed in through newInstance, and asks for the
 * list as soon as its view is made. The handler replaces the rows and their titles on each reply
 * 1. A long press looks up the local UserCollects row by the news item's ResourceGUID and asks for
 * that collect, by its ID, to be removed; the 10007 reply shows its text and requests the list
 * again.
 */
package com.evnedor.dianbochizhou.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.base.UsercenterAPI;
import com.evnedor.dianbochizhou.db.news.NewsListModel;
import com.evnedor.dianbochizhou.db.news.UserCollects;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.ChooseLanmu;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's collected news of one CollectType ("" for all), from UserCenterHttpService api 14.
 * Reply 1 carries the news in "list"; 0 an error text. A tap opens the news; a long press
 * removes the collect (api 13, reply 10007), and the list is asked for again.
 */
public class CollectionManagerFragment extends BaseFragment {

	private ListView list;
	private List<NewsListModel> news = new ArrayList<NewsListModel>();

	/**
	 * The type is kept in the fragment's arguments, which Android restores when it recreates the
	 * fragment, so it survives rotation.
	 */
	public static CollectionManagerFragment newInstance(String type) {
		CollectionManagerFragment fragment = new CollectionManagerFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		list = (ListView) inflater.inflate(R.layout.fragment_collection_list, container, false);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChooseLanmu.toLanmu(getActivity(), news.get(position));
			}
		});
		list.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The local collects table is keyed by ResourceGUID; when no local row matches, no
				// request is sent, though the long press is still consumed.
				UserCollects collect = getHelper().get_collects().queryForId(
						news.get(position).getResourceGUID());
				if (collect != null) {
					del_user_collects(getActivity(), UsercenterAPI.DEL_COLLECTS_URL,
							collect.getID(), new Messenger(handler));
				}
				// Returning true stops the long press from also counting as a tap.
				return true;
			}
		});
		// The list is asked for again each time the view is created.
		getCollects();
		return list;
	}

	private void getCollects() {
		// The user's GUID is read from the locally stored user, so a logged-in user must be
		// present.
		get_collects_list(getActivity(), UsercenterAPI.GET_COLLECTS_LIST_URL, getArguments()
				.getString("type"), "1", Assistant.getUserInfoByOrm(getActivity())
				.getUserGUID(), new Messenger(handler));
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// A reply can arrive after the fragment is detached, when getActivity is null; it is
			// dropped instead of being used with no context.
			if (getActivity() == null) {
				return;
			}
			if (msg.what == 1) {
				news = (List<NewsListModel>) msg.getData().getParcelableArrayList("list").get(0);
				ArrayList<String> titles = new ArrayList<String>();
				for (NewsListModel model : news) {
					titles.add(model.getTitle());
				}
				list.setAdapter(new ArrayAdapter<String>(getActivity(),
						android.R.layout.simple_list_item_1, titles));
			} else if (msg.what == 10007) {
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				getCollects();
			} else if (msg.obj != null) {
				Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
