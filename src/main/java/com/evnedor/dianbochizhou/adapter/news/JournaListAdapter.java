/*
 * Binds journalist records into rows. Each row has a round avatar loaded through Universal Image
 * Loader, the name, newspaper office and remark, and an image whose background follows the app's
 * night-mode flag. Rows are recycled through a Holder kept in the view tag.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.reporter.JournalistInfoModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.evnedor.widget.BaseTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 记者列表适配器
 */
public class JournaListAdapter extends BaseAdapter {

	private Context context;

	private List<JournalistInfoModel> list;
	

	public JournaListAdapter(Context context, List<JournalistInfoModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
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
			// Inflated without a parent, so the row root's layout parameters are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news_detail_journalist, null);
			vh.tvReporter = (CircularImage) convertView.findViewById(R.id.tvReporter);
			vh.tvReporterName = (BaseTextView) convertView.findViewById(R.id.tvReporterName);
			vh.tvReporterTitle = (BaseTextView) convertView.findViewById(R.id.tvReporterTitle);
			vh.tvDesc = (BaseTextView) convertView.findViewById(R.id.tvDesc);
			vh.txMoreJZ = (ImageView) convertView.findViewById(R.id.txMoreJZ);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}
		// The avatar loads with the loader's default options, since none are passed.
		ImageLoader.getInstance().displayImage(list.get(position).getJournalistIcon(),vh.tvReporter);
		vh.tvReporterName.setText(list.get(position).getRealName());
		vh.tvReporterTitle.setText(list.get(position).getNewspaperOffice());
		vh.tvDesc.setText(list.get(position).getReMark());

		// IS_NIGHT is a static flag read on every bind, so a change takes effect as rows are
		// rebound. Both branches set a background, so a recycled row never keeps the other theme.
		if(SettingActivityNew.IS_NIGHT){
			vh.txMoreJZ.setBackgroundResource(R.drawable.middle_jz_night);
		}else{
			vh.txMoreJZ.setBackgroundResource(R.drawable.middle_jz);
		}


		return convertView;
	}

	public class Holder {
		private BaseTextView tvReporterName;
		private CircularImage tvReporter;
		private BaseTextView tvReporterTitle;
		private BaseTextView tvDesc;
		private ImageView txMoreJZ;
	}
}
