/*
 * Turns a Gallery into an auto-advancing banner. start() stores the images, titles and dot
 * resources, sets the inner adapter, builds one dot ImageView per item and posts autoScroll. Each
 * run of autoScroll moves the selection one step forward, wrapping at the end, and posts itself
 * again after switchTime ms. A selection change from the timer or a swipe reaches showCurrent
 * through onItemSelected, which highlights the matching dot and shows the matching title. Taps
 * pass the item position to an optional MyOnItemClickListener, and the timer stops when the view
 * leaves the window.
 */
package com.evnedor.dianbochizhou.ad;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 广告轮播：网络图片(或本地图片)依次自动切换，下方小圆点和标题跟随当前图片，点击回调当前序号
 */
public class MyAdGallery extends Gallery implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	private Context context;
	private String[] imageUrls;
	private int[] imageIds;
	private LinearLayout ovalLayout;
	private int focusedId, normalId;
	private TextView adTitle;
	private String[] titles;
	private int switchTime;
	private MyOnItemClickListener myOnItemClickListener;
	/**
	 * Created while the view is constructed, so autoScroll runs on that thread's looper, where the
	 * selection may be changed.
	 */
	private Handler handler = new Handler();

	private Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			int count = getCount();
			// With one item or none there is nowhere to move, but the runnable still posts itself
			// again. For example, count 3 at position 2 moves to (2+1)%3 = 0.
			if (count > 1) {
				setSelection((getSelectedItemPosition() + 1) % count, true);
			}
			handler.postDelayed(this, switchTime);
		}
	};

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	/**
	 * Only the XML-inflation constructor exists; no adapter or timer is set until start() is
	 * called.
	 */
	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param imageUrls 图片地址，为空时用 imageIds
	 * @param switchTime 自动切换间隔(毫秒)
	 * @param ovalLayout 小圆点容器
	 * @param focusedId 当前圆点图
	 * @param normalId 其他圆点图
	 * @param adTitle 显示当前标题
	 */
	public void start(Context context, String[] imageUrls, int[] imageIds,
			int switchTime, LinearLayout ovalLayout, int focusedId,
			int normalId, TextView adTitle, String[] titles) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.imageIds = imageIds;
		this.switchTime = switchTime;
		this.ovalLayout = ovalLayout;
		this.focusedId = focusedId;
		this.normalId = normalId;
		this.adTitle = adTitle;
		this.titles = titles;
		setSpacing(0);
		setAdapter(new AdAdapter());
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		ovalLayout.removeAllViews();
		// getCount() now comes from the adapter just set, so there is one dot per image.
		for (int i = 0; i < getCount(); i++) {
			ImageView dot = new ImageView(context);
			dot.setPadding(4, 0, 4, 0);
			ovalLayout.addView(dot);
		}
		// Shows the first dot and title right away instead of waiting for a selection callback.
		showCurrent(0);
		// Removing first keeps repeated start() calls from running two timers at once.
		handler.removeCallbacks(autoScroll);
		handler.postDelayed(autoScroll, switchTime);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		myOnItemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (myOnItemClickListener != null) {
			myOnItemClickListener.onItemClick(position);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		showCurrent(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the repost loop so the handler no longer holds this view after it leaves the
		// window.
		handler.removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}

	private void showCurrent(int position) {
		for (int i = 0; i < ovalLayout.getChildCount(); i++) {
			((ImageView) ovalLayout.getChildAt(i))
					.setImageResource(i == position ? focusedId : normalId);
		}
		adTitle.setText(titles[position]);
	}

	private class AdAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// URLs take precedence: a non-empty imageUrls array is used and imageIds is ignored.
			// imageUrls must be non-null even when imageIds is the source.
			return imageUrls.length > 0 ? imageUrls.length : imageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled ImageView when one is given; only a new one needs the scale type
			// and full-size layout params.
			ImageView img = (ImageView) convertView;
			if (img == null) {
				img = new ImageView(context);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				img.setLayoutParams(new Gallery.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			if (imageUrls.length > 0) {
				ImageLoader.getInstance().displayImage(imageUrls[position], img,
						MyImageLoader.option());
			} else {
				img.setImageResource(imageIds[position]);
			}
			return img;
		}
	}
}
