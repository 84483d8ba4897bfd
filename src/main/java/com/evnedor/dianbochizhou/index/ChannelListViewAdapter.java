/*
 * Adapter that lists parent channels as rows of a text label and an indicator image, and
 * highlights the row whose position equals the static IndexNewsActivity.ChaItem. The list comes
 * either from a DAO query made once in a constructor or from setList. Neither path calls
 * notifyDataSetChanged, so callers must do that after changing the data. Theme colours and
 * drawables are chosen once, at construction, from SettingActivityNew.IS_NIGHT.
 */
package com.evnedor.dianbochizhou.index;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.ParentChannelModel;
import com.evnedor.dianbochizhou.setting.SettingActivityNew;
import com.evnedor.widget.BaseTextView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class ChannelListViewAdapter extends BaseAdapter
{
	private Context context;
	private Activity activity;
	private List<ParentChannelModel> list;
	RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel;
	private Drawable imgOn, imgOff;
	/**
	 * Only color2 has an initializer; it is the highlight colour for the selected row in both
	 * themes, while pickTheme fills in color1.
	 */
	private int color1, color2 = Color.parseColor("#1a95d4");

	/**
	 * Leaves list null, so getCount returns 0 until setList is called.
	 */
	public ChannelListViewAdapter(Activity activity)
	{
		super();
		this.activity = activity;
		this.context = activity;
		pickTheme();
	}

	public ChannelListViewAdapter(Context context, RuntimeExceptionDao<ParentChannelModel, String> dao_partent_channel)
	{
		super();
		this.context = context;
		list = dao_partent_channel.queryForAll();//查询所有栏目
		pickTheme();
	}

	/**
	 * Is run only from the constructors, so toggling night mode later does not restyle an adapter
	 * that already exists.
	 */
	private void pickTheme()
	{
		if (SettingActivityNew.IS_NIGHT)
		{
			imgOff = context.getResources().getDrawable(R.drawable.left_view_off_night);
			imgOn = context.getResources().getDrawable(R.drawable.left_view_on_night);
			color1 = Color.parseColor("#999999");
		} else
		{
			imgOff = context.getResources().getDrawable(R.drawable.left_view_off);
			imgOn = context.getResources().getDrawable(R.drawable.left_view_on);
			color1 = Color.parseColor("#333333");
		}
	}

	public void setList(List<ParentChannelModel> list)
	{
		this.list = list;
	}

	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	public Object getItem(int arg0)
	{
		// Returns null when the list is unset or the index is at or past its end.
		return list != null && arg0 < list.size() ? list.get(arg0) : null;
	}

	public long getItemId(int arg0)
	{
		return arg0;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewChild mViewChild;
		if (convertView == null)
		{
			mViewChild = new ViewChild();
			convertView = LayoutInflater.from(context).inflate(R.layout.channel_expandablelistview, null);
			mViewChild.textView = (BaseTextView) convertView.findViewById(R.id.channel_group_name);
			mViewChild.imageView = (ImageView) convertView.findViewById(R.id.channel_imageview_orientation);
			// The holder is stored as the view's tag so that a recycled row reuses its looked-up
			// children instead of calling findViewById again.
			convertView.setTag(mViewChild);
		} else
		{
			mViewChild = (ViewChild) convertView.getTag();
		}
		// 设置栏目名字
		mViewChild.textView.setText(list.get(position).getChannelName());
		// 选择哪个栏目
		if (IndexNewsActivity.ChaItem == position)
		{
			// The selected row gets the blue highlight text and the on image, and every other row
			// gets color1 and the off image. Both branches set both values because a recycled row
			// may still show the other state.
			mViewChild.textView.setTextColor(color2);
			mViewChild.imageView.setImageDrawable(null);
			mViewChild.imageView.setImageDrawable(imgOn);

		} else
		{
			mViewChild.imageView.setImageDrawable(null);
			mViewChild.textView.setTextColor(color1);
			mViewChild.imageView.setImageDrawable(imgOff);
		}

		return convertView;
	}

	static class ViewChild
	{
		BaseTextView textView;
		ImageView imageView;
		GridView gridView;
	}

}
