/*
 * Lists subscribed channels, one row per MySubscribeList, showing its name, remark and an icon.
 * Tapping the icon area sends a "del_dingyue" broadcast with the channel's ID and name, and
 * whichever receiver handles it does the actual removal. Rows are recycled through a Holder kept
 * in the view tag.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.news.MySubscribeList;

import java.util.List;

/**
 * 订阅频道适配器(第二部分)
 *
 */
public class MySubChannelTowAdapter extends BaseAdapter {

    private Context context;

    private List<MySubscribeList> list;

    private String UserGUID;


    /**
     * The list is held by reference and read on every call, so changes to it appear after
     * notifyDataSetChanged.
     */
    public MySubChannelTowAdapter(Context _context, List<MySubscribeList> list, String UserGUID) {
        this.context = _context;
        this.list = list;
        this.UserGUID = UserGUID;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder vh;
        if (convertView == null) {
            vh = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe, null);
            vh.tvChannlName = (TextView) convertView.findViewById(R.id.tvChannlName);
            vh.tvChannlContext = (TextView) convertView.findViewById(R.id.tvChannlContext);
            vh.ivIsChannl = (ImageView) convertView.findViewById(R.id.ivIsChannl);
            vh.rlIsChannl = (RelativeLayout) convertView.findViewById(R.id.rlIsChannl);
            convertView.setTag(vh);
        } else {
            vh = (Holder) convertView.getTag();
        }
        
        
        // A new listener is set on each bind and captures the final position, so a recycled row
        // broadcasts for its current item. The item is looked up again at click time, so if the
        // list changes before notifyDataSetChanged, the click reads whatever now sits at that
        // position.
        vh.rlIsChannl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setAction("del_dingyue");
				intent.putExtra("chID", list.get(position).getID());
				intent.putExtra("chNAME", list.get(position).getChannelName());
				context.sendBroadcast(intent);
			}
		});
        
        vh.tvChannlName.setText(list.get(position).getChannelName());
        vh.tvChannlContext.setText(list.get(position).getReMark());
        vh.ivIsChannl.setBackgroundResource(R.drawable.dt_standard_channel_quxiao);
        
        
        return convertView;
    }

    public class Holder {

        private TextView tvChannlName;
        private TextView tvChannlContext;
        private ImageView ivIsChannl;
        private RelativeLayout rlIsChannl;
    }


}
