package com.evnedor.dianbochizhou.activity.livevideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;

import java.util.List;

/**
 * 直播 界面下 节目单
 */
public class LivePlayerAdapter extends BaseAdapter{
	private Context context;
	private ViewHolder holder = null;
	private LayoutInflater inflater;
	private List<GuangboModel> list;
	private String  vODType;
	/**
	 * One static flag, true while the stream plays, is shared by every row button and by
	 * LivePlayerActivity's play button. A row button shows the icon that the play button will show
	 * and clicks it, which pauses or resumes the stream and flips the flag.
	 */
	public static boolean isStart = true;
	public LivePlayerAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Only the reference is kept, so later changes to the caller's list show up on the next
	 * notify. It must be set before the ListView calls getCount.
	 */
	public void setData(List<GuangboModel> list){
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
		if(convertView==null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_guangbo_list, null);
			holder.time = (TextView) convertView.findViewById(R.id.tv_count);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.btn = (Button) convertView.findViewById(R.id.btn_play);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		GuangboModel listModel  = list.get(position);
		holder.time.setText(listModel.getPlayTime());//更新时间
		holder.name.setText(listModel.getProgramName());//更新节目名称
		// The listener is rebound on every bind because rows are recycled. Only the clicked
		// button's background changes; other rows keep theirs.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (isStart) {
					v.setBackgroundResource(R.drawable.dt_standard_live_radio_pause);
				} else {
					v.setBackgroundResource(R.drawable.dt_standard_live_radio_play);
				}
				((LivePlayerActivity) context).bt_play.performClick();
			}
		});
		return convertView;
	}
	class ViewHolder{
		TextView time;
		TextView name;
		Button btn;
	}
}
