/*
 * Shows one day's programme list for a channel, where the week and channel id are set through the
 * setters before the view is created, because initView starts the fetch. While loading, a spinner
 * sits in the rela_anren overlay. The handler fills showList, which is the same list instance the
 * LiveShowAdapter reads, and hides the overlay. Tapping a row opens VideoPlay for any programme on
 * another day, and for today's programmes only after their end time has passed.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.dianbo.VideoPlay;
import com.evnedor.dianbochizhou.adapter.livevideo.LiveShowAdapter;
import com.evnedor.dianbochizhou.base.BaseFragment;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveShouBroadCastFragment extends BaseFragment {
	/**
	 * The week is compared with DateTool.getDay() to tell whether the list is for today.
	 */
	private String week = "";
	private String LChID = "";
	private ViewGroup rela_anren;
	private View item;
	private ListView lv_live_list;
	private LiveShowAdapter mAdapter;
	private View mMainView;
	/**
	 * The adapter holds this exact instance, so updates use clear and addAll followed by notify,
	 * and the field is never reassigned.
	 */
	private List<LiveProgramListModel> showList = new ArrayList<LiveProgramListModel>();
	private List<LiveProgramListModel> tempList = new ArrayList<LiveProgramListModel>();
	private AnimationDrawable animationDrawable;
	private ImageView reload;

	public void setWeek(String week) {
		this.week = week;
	}

	public void setLChID(String lChID) {
		LChID = lChID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		mMainView = inflater.inflate(R.layout.fragment_show, container, false);

		initView();

		return mMainView;
	}

	private void getTest() {
		showList.clear();
		LiveProgramListModel model1 = new LiveProgramListModel();
		model1.setCreateTime("18:00");
		model1.setProgramName("仙剑奇侠");
		showList.add(model1);

		LiveProgramListModel model2 = new LiveProgramListModel();
		model2.setCreateTime("20:00");
		model2.setProgramName("仙剑奇侠");
		showList.add(model2);
		LiveProgramListModel model3 = new LiveProgramListModel();
		model3.setCreateTime("22:00");
		model3.setProgramName("仙剑奇侠");
		showList.add(model3);
	}

	private void initView() {
		lv_live_list = (ListView) mMainView.findViewById(R.id.lv_live_list);
		rela_anren = (RelativeLayout) mMainView.findViewById(R.id.rela_anren);

		mAdapter = new LiveShowAdapter(showList, getActivity());
		lv_live_list.setAdapter(mAdapter);

		// With no connection, no fetch starts. The overlay ends hidden either way, and a toast
		// says that data traffic is off.
		if (!Assistant.IsContectInterNet2(getActivity())) {
			if (showList.size() == 0) {
				startLoading();
			} else {
				rela_anren.setVisibility(View.GONE);
			}
			rela_anren.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "未开启数据流量", Toast.LENGTH_SHORT).show();
		} else {
			// The spinner is added before the request, so it stays visible until the handler hides
			// the overlay.
			startLoading();
			getData();
		}

		lv_live_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				try {
					// Both times are parsed through the same HH:mm format, so they share one base
					// date and only hour and minute count. For example, now 21:30 and end 21:00
					// gives diff = 1,800,000 ms, so the row is playable. With end 22:00 the diff
					// is negative and the tap does nothing.
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					Date date = new Date(System.currentTimeMillis());
					String nowTime = sdf.format(date);
					Date date1 = sdf.parse(nowTime);
					Date date2 = sdf.parse(showList.get(position).getEndTime());
					long diff = date1.getTime() - date2.getTime();
					// other days are playable; today only once the programme has ended
					if (!week.equals(DateTool.getDay())) {
						Intent intent = new Intent(getActivity(),
								VideoPlay.class);
						intent.putExtra("video_url", showList.get(position)
								.getUrl());
						intent.putExtra("name", showList.get(position)
								.getProgramName());
						intent.putExtra("id", showList.get(position).getID());
						startActivity(intent);
					} else if (diff > 0) {
						Intent intent = new Intent(getActivity(),
								VideoPlay.class);
						intent.putExtra("video_url", showList.get(position)
								.getUrl());
						intent.putExtra("name", showList.get(position)
								.getProgramName());
						intent.putExtra("id", showList.get(position).getID());
						startActivity(intent);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// A message that arrives after the fragment is detached is dropped, because there is
			// no Activity to show a toast in.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			// Each error code hides the overlay and shows a toast. Codes 404 and 0 report no
			// network and a data error.
			case 404:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "无网络连接", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "数据获取异常", Toast.LENGTH_SHORT).show();
				break;
			case 1000:
				// As in the activity, the first element of the parcelable list is the programme
				// list itself.
				ArrayList<LiveProgramListModel> temp_list = (ArrayList<LiveProgramListModel>) msg
						.getData().getParcelableArrayList("list").get(0);
				rela_anren.setVisibility(View.GONE);
				// Both lists are cleared first, so each response replaces the rows instead of
				// appending to them. An empty response leaves the list empty and shows a "no more
				// data" toast.
				tempList.clear();
				showList.clear();
				tempList.addAll(temp_list);
				if (tempList.size() > 0) {
					showList.addAll(tempList);
					mAdapter.notifyDataSetChanged();
				} else {
					rela_anren.setVisibility(View.GONE);
					Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				}
				break;
			case 505:
				rela_anren.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Each call inflates a new reload view and adds it to the overlay, then starts its frame
	 * animation.
	 */
	private void startLoading() {
		item = getActivity().getLayoutInflater().inflate(
				R.layout.onclick_reload, null);
		reload = (ImageView) item.findViewById(R.id.reload_btn);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17.0F);
		item.setLayoutParams(params);
		reload.setImageResource(R.drawable.progress_round);
		// The cast needs progress_round to be an AnimationDrawable, or it throws a
		// ClassCastException.
		animationDrawable = (AnimationDrawable) reload.getDrawable();
		animationDrawable.start();

		rela_anren.addView(item);

	}

	private void getData() {
		String dtop = "";
		final String url = "http://api.broadcaster.example:8081/Interface/LiveAPI.ashx?action=GetProgramList";
		// Week and channel id go with the request, and the replies come back to the handler
		// through this Messenger.
		get_today_list(getActivity(), url, week, LChID, dtop, new Messenger(
				handler));
	}
}
