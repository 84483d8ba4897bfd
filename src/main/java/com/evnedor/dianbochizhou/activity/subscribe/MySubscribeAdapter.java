/*
 * Binds a list of subscription models to rows of the item_subscribe layout for a list view.
 * setData supplies the list, and getView fills each row's name, remark and status icon from the
 * model at that position, reusing recycled rows.
 */
package com.evnedor.dianbochizhou.activity.subscribe;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.subscribe.SubcribeModel;
import com.evnedor.dianbochizhou.util.ViewHolderUtils;

import java.util.List;

public class MySubscribeAdapter extends BaseAdapter {

	private List<SubcribeModel> list;
	private Handler handler;
	private LayoutInflater inflater;
	private int position;

	public MySubscribeAdapter(LayoutInflater inflater, Handler handler) {
		this.handler = handler;
		this.inflater = inflater;
	}
	/**
	 * Must be called before the adapter is shown, because getCount reads the list's size directly.
	 */
	public void setData(List<SubcribeModel> list){
		this.list=list;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_subscribe, parent, false);
			ImageView ivDefault = (ImageView) convertView.findViewById(R.id.ivIsChannl);
			// The layout's own icon is saved in the view's tag, keyed by the view's id, once for
			// each newly inflated row, so a recycled row can get its default icon back after
			// showing the subscribed one.
			ivDefault.setTag(R.id.ivIsChannl, ivDefault.getDrawable());
		}
		SubcribeModel model = list.get(position);
		TextView tv_name = ViewHolderUtils.get(convertView, R.id.tvChannlName);
		TextView tv_center = ViewHolderUtils.get(convertView, R.id.tvChannlContext);
		ImageView iv = ViewHolderUtils.get(convertView, R.id.ivIsChannl);
		// Both comparisons are exact and case-sensitive: IsDel must be "True" while IsDingYue must
		// be "true".
		if("True".equals(model.getIsDel())){
			tv_name.setText(Html.fromHtml("<font color='#4fd68a'>" + model.getChannelName() + "</font>"));
			tv_center.setText(Html.fromHtml("<font color='#4fd68a'>" + model.getReMark()+ "</font>"));
		}else{
			tv_name.setText(model.getChannelName());
			tv_center.setText(model.getReMark());
		};
		if("true".equals(model.getIsDingYue())){
			iv.setImageResource(R.drawable.dt_standard_channel_quxiao);
		}else{
			// Not subscribed: restore the default icon saved when this row was inflated.
			iv.setImageDrawable((Drawable) iv.getTag(R.id.ivIsChannl));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_name;
		TextView tv_center;
		ImageView iv;

	}

}
