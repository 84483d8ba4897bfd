/*
 * Backs a ListView with GongGaoBean rows. getCount and getItem read the caller's list directly,
 * and getView inflates gonggaodetial_item only when no row is offered for reuse, caching its six
 * views in a ViewHolder tag so later binds skip the lookups.
 */
package com.evnedor.dianbochizhou.acivity.caipiao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One row per lottery type with its latest draw: picture, name, type, issue, time and numbers.
 * The list is the caller's, read at each call.
 */
public class CaiPiaoListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so after the caller changes it, notifyDataSetChanged must be called
	 * before the ListView reads it again.
	 */
	private List<GongGaoBean> list;

	public CaiPiaoListAdapter(Context context, List<GongGaoBean> list) {
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow an item when the list's order
		// changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle. The new holder is stored as the
		// tag, so a recycled row reaches the else branch with its views already found.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gonggaodetial_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.caipiao_img);
			holder.name = (TextView) convertView.findViewById(R.id.caipiao_name);
			holder.qishu = (TextView) convertView.findViewById(R.id.caipiao_qishu);
			holder.time = (TextView) convertView.findViewById(R.id.caipiao_time);
			holder.code = (TextView) convertView.findViewById(R.id.caipiao_code);
			holder.caizhong = (TextView) convertView.findViewById(R.id.caipiao_caizhong);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GongGaoBean bean = list.get(position);
		holder.caizhong.setText(bean.getCaizhong());
		holder.name.setText(bean.getCaizhongName());
		// The issue is wrapped as 第N期; an issue of 123 shows as 第123期.
		holder.qishu.setText("第" + bean.getQishu() + "期");
		holder.time.setText(bean.getOpentime());
		holder.code.setText(bean.getOpencode());
		// Runs on every bind, recycled rows included, so each row asks for its own bean's picture
		// URL with the shared display options.
		ImageLoader.getInstance().displayImage(bean.getCaizhongPic(), holder.img, MyImageLoader.option());
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView name;
		TextView qishu;
		TextView time;
		TextView code;
		TextView caizhong;
	}
}
