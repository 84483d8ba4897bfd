/*
 * Adapts a list of LiveProgramListModel entries into schedule rows showing play time and programme
 * name, with a play icon on each row. Views are recycled through a tagged Holder. The row whose
 * name matches the static LivesBroadCastActivity.name gets the second play drawable.
 */
package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.livevideo.LiveProgramListModel;

import java.util.List;

public class LiveBroadCastAdapter extends BaseAdapter{
	private List<LiveProgramListModel> list;
	private Context context;
	public LiveBroadCastAdapter(List<LiveProgramListModel> list,Context context){
		this.list = list;
		this.context = context;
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
		// The row id is simply its position, so ids are not stable if the list is reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder vh = null;
		// A fresh row is inflated and its child views are looked up only once. A recycled
		// convertView hands back the Holder stored in its tag.
		if(convertView==null){
			vh = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_show_list, null);
			vh.tv_show_time = (TextView) convertView.findViewById(R.id.tv_show_time);
			vh.tv_show_title = (TextView) convertView.findViewById(R.id.tv_show_title);
			vh.iv_pale = (ImageView) convertView.findViewById(R.id.iv_pale);
			convertView.setTag(vh);
		}else{
			vh = (Holder) convertView.getTag();
		}
		vh.tv_show_time.setText(list.get(position).getPlayTime());
		vh.tv_show_title.setText(list.get(position).getProgramName());
		// Both branches set the icon so that a recycled row never keeps the highlight left by the
		// row it showed before.
		if(LivesBroadCastActivity.name.equals(list.get(position).getProgramName())){
			vh.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play2));
		}else{
			vh.iv_pale.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_play1));
		}
		return convertView;
	}

	public class Holder{
		private TextView tv_show_time,tv_show_title;
		private ImageView iv_pale;
	}
}
