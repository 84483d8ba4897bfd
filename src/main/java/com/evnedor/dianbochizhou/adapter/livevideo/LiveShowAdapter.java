/*
 * Binds a programme schedule into list rows that show start time and title. For programmes on
 * today's weekday, it marks each one as airing, finished or upcoming by comparing its start and
 * end times with the current clock time. Rows are recycled through a Holder kept in the view tag.
 */
package com.evnedor.dianbochizhou.adapter.livevideo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;
import com.evnedor.dianbochizhou.util.DateTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *节目单适配器
 *
 */
public class LiveShowAdapter extends BaseAdapter {

	private Context context;

	private List<LiveProgramListModel> list;

	public LiveShowAdapter(List<LiveProgramListModel> list, Context context) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder vh;
		if (convertView == null) {
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_show_list, null);
			vh.tv_show_time = (TextView) convertView.findViewById(R.id.tv_show_time);
			vh.tv_show_title = (TextView) convertView.findViewById(R.id.tv_show_title);
			vh.iv_pale = (ImageView) convertView.findViewById(R.id.iv_pale);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}

		// The start time is written before the live check, so a recycled row that showed 直播中 gets
		// its time back.
		vh.tv_show_time.setText(list.get(position).getPlayTime());
		vh.tv_show_title.setText(list.get(position).getProgramName());
		String time_system = list.get(position).getProgramName();
		String time_day = list.get(position).getWeek();
		// getWeekday must return strings in the same form as getWeek, or the equality check below
		// never matches and no row is marked.
		String weekDay = DateTool.getWeekday();
		String beginTime;
		String endTime;
		String timeSysNow = null;
		try {
			// All three times are reduced to HH:mm, so they fall on the same base day and compare
			// by clock time alone. That is why the current time is formatted and then parsed
			// again.
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			Date begin = sdf.parse(list.get(position).getPlayTime());
			Date end = sdf.parse(list.get(position).getEndTime());
			Date now = sdf.parse(sdf.format(new Date()));
			
			beginTime = list.get(position).getPlayTime();
			endTime = list.get(position).getEndTime();
			timeSysNow = sdf.format(new Date());
			boolean nowtime = now.before(end);
			boolean nowtime2 = now.after(begin);
			// The playing and played markers are set only for programmes on today's weekday; rows
			// for other days keep iv_pale hidden.
			vh.iv_pale.setVisibility(View.INVISIBLE);
			if (weekDay.equals(time_day)) {
				// Example: start 08:00, end 09:00. At 08:30 both tests hold, so the playing icon
				// shows and the time reads 直播中. At 07:00 the row stays hidden as upcoming, and at
				// 10:00 it gets the played icon. At exactly 08:00 no branch matches, since after()
				// is strict, and the icon stays hidden.
				if(now.before(end) && now.after(begin)){
					vh.iv_pale.setVisibility(View.VISIBLE);
					vh.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play2));
					vh.tv_show_time.setText("直播中");
				}else if (now.before(begin)) {
					vh.iv_pale.setVisibility(View.INVISIBLE);
				}else if(now.after(begin)){
					vh.iv_pale.setVisibility(View.VISIBLE);
					vh.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play1));
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class Holder {
		private TextView tv_show_title;
		private TextView tv_show_time;
		private ImageView iv_pale;
	}
}
