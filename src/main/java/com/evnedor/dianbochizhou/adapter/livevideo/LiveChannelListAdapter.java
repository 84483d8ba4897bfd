/*
 * Feeds a list of live channels into an AdapterView. Each row shows the channel name, programme
 * date and programme name from a LiveChannelModel, an icon chosen by live type, and a remote
 * thumbnail. Rows are recycled through a Holder stored as the view tag. Thumbnails load through
 * Universal Image Loader with shared display options and a listener that fades each image URI in
 * only the first time it is seen.
 */
package com.evnedor.dianbochizhou.adapter.livevideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.livevideo.LiveChannelModel;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 *频道列表适配器
 *
 */
public class LiveChannelListAdapter extends BaseAdapter {

	private Context context;

	private List<LiveChannelModel> list;

	private DisplayImageOptions option;
	private ImageLoadingListenerImpl mImageLoadingListenerImpl;

	/**
	 * The list is held by reference and read again on every call, so changes to it appear after
	 * notifyDataSetChanged. The display options are fetched once here and reused for every row.
	 */
	public LiveChannelListAdapter(List<LiveChannelModel> list, Context context) {
		this.context = context;
		this.list = list;
		this.option = MyImageLoader.option();
		mImageLoadingListenerImpl = new ImageLoadingListenerImpl();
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
			// Inflating with a null parent means the row root's layout attributes are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_video_list, null);
			vh.tv_live_title = (TextView) convertView.findViewById(R.id.tv_live_title);
			vh.tv_live_time = (TextView) convertView.findViewById(R.id.tv_live_time);
			vh.tv_live_jiaobiao = (TextView) convertView.findViewById(R.id.tv_live_jiaobiao);
			vh.department_item_image = (ImageView) convertView.findViewById(R.id.department_item_image);
			vh.start = (ImageView) convertView.findViewById(R.id.department_item_arror);
			convertView.setTag(vh);
		} else {
			vh = (Holder) convertView.getTag();
		}
		vh.tv_live_title.setText(list.get(position).getLiveChannelName());
		vh.tv_live_time.setText(list.get(position).getLiveProgramDate());
		vh.tv_live_jiaobiao.setText(list.get(position).getLiveProgramName());

		// "1".equals is null-safe, so a null or any other type gets the live radio icon. Both
		// branches set the drawable, so a recycled row never keeps the previous row's icon.
		if ("1".equals(list.get(position).getLiveType())) {
			vh.start.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_demand_stop));
		}else {
			vh.start.setImageDrawable(context.getResources().getDrawable(R.drawable.dt_standard_live_radio));
		}

		ImageLoader.getInstance().displayImage(list.get(position).getLiveImageUrl(), vh.department_item_image,
				option, mImageLoadingListenerImpl);
		return convertView;
	}

	public class Holder {
		private TextView tv_live_title;
		private TextView tv_live_time;
		private TextView tv_live_jiaobiao;
		private ImageView department_item_image;
		private ImageView start;
	}

	public static class ImageLoadingListenerImpl extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of faded-in URIs is shared by every instance of this listener and
		 * lasts as long as the process. Nothing here removes entries.
		 */
		public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Example: the first completed load of a URI fades in over 500 ms and records the
				// URI. Later loads of the same URI, such as after scrolling back, show without the
				// animation. A null bitmap skips both steps.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
					System.out.println("===> loading " + imageUri);
				}
			}
		}
	}
}
