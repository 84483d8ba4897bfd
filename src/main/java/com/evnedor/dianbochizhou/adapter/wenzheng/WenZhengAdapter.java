/*
 * Renders WenZhengModel entries for WenZhengActivity. Each row shows a title, a reply badge, type,
 * department, time, a comment line and a gallery of picture and video thumbnails. For each row,
 * getView builds a fresh list of BaoLiaoMedia from the model's picture and video fields, typed "1"
 * for pictures and "2" for videos. It hands that list to a new nested ImageAdapter attached to the
 * row's MyGallery. Tapping the row opens WenZhengDetailActivity with the model's ID. A gallery
 * video opens NewsVideoPlay, and a gallery picture opens TuJiActivity with all of that row's
 * pictures.
 */
package com.evnedor.dianbochizhou.adapter.wenzheng;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsVideoPlay;
import com.evnedor.dianbochizhou.activity.news.TuJiActivity;
import com.evnedor.dianbochizhou.activity.wenzheng.WenZhengActivity;
import com.evnedor.dianbochizhou.activity.wenzheng.WenZhengDetailActivity;
import com.evnedor.dianbochizhou.db.biaoliao.BaoLiaoMedia;
import com.evnedor.dianbochizhou.db.news.Photos;
import com.evnedor.dianbochizhou.db.wenzheng.WenZhengModel;
import com.evnedor.dianbochizhou.index.IndexListDataAdapter;
import com.evnedor.dianbochizhou.util.MyImageLoader;
import com.evnedor.dianbochizhou.util.StringOper;
import com.evnedor.dianbochizhou.view.MyGallery;
import com.evnedor.dianbochizhou.viewholder.wenzheng.WenZhengIndexViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WenZhengAdapter extends BaseAdapter {
	private WenZhengActivity  context;
	private List<WenZhengModel> list;
	private DisplayImageOptions option;
	private IndexListDataAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;
	
	private ImageAdapter picAdapter;

	/**
	 * The display options from MyImageLoader.option() are shared by all gallery thumbnails built
	 * by ImageAdapter.
	 */
	public WenZhengAdapter(WenZhengActivity  context, List<WenZhengModel> list) {
		this.context = context;
		this.list = list;
		option = MyImageLoader.option();
	}

	/**
	 * Only replaces the list reference; the list view shows the new data after
	 * notifyDataSetChanged is called.
	 */
	public void setList(List<WenZhengModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		return (list != null && position < list.size()) ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WenZhengIndexViewHolder wzViewHolder = null;
		// Views are looked up once per inflated row and kept in a WenZhengIndexViewHolder set as
		// the tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.wenzheng_index_list, null);
			wzViewHolder = new WenZhengIndexViewHolder();
			
			wzViewHolder.setTxtTitle((TextView) convertView
					.findViewById(R.id.txtTitle));
			wzViewHolder.setLl_item((LinearLayout) convertView
					.findViewById(R.id.ll_item));
			wzViewHolder.setTxtSubscript((TextView) convertView
					.findViewById(R.id.txtSubscript));
			wzViewHolder.setTxtWenZhengType((TextView) convertView
					.findViewById(R.id.txtWenZhengType));
			wzViewHolder
					.setTxtWenZhengDepartment((TextView) convertView
							.findViewById(R.id.txtWenZhengDepartment));
			wzViewHolder.setTxtTime((TextView) convertView
					.findViewById(R.id.txtTime));
			wzViewHolder.setTxtComments((TextView) convertView
					.findViewById(R.id.txtComments));
			
			wzViewHolder.setgItem((MyGallery) convertView.findViewById(R.id.baoliao_gallery));
			convertView.setTag(wzViewHolder);
		} else {
			wzViewHolder = (WenZhengIndexViewHolder) convertView.getTag();
		}

		wzViewHolder.getTxtTitle().setText(
				list.get(position).getPoliticsTitle());

		// 标签变化
		String IsReply = list.get(position).getIsReply();

		// "False" shows the not-replied badge and any other non-empty value the replied badge.
		// Null or empty leaves the badge as it is. The text is set to a space and the badge is
		// drawn as the background.
		if (IsReply != null && !IsReply.equals("")) {
			if ("False".equals(IsReply)) {
				wzViewHolder.getTxtSubscript().setText(" ");
				wzViewHolder
						.getTxtSubscript()
						.setBackgroundResource(
								R.drawable.dt_standard_openness_reply2);
			} else {
				wzViewHolder.getTxtSubscript().setText(" ");
				wzViewHolder
						.getTxtSubscript()
						.setBackgroundResource(
								R.drawable.wenzheng_isreplay_yes);
			}
		}

		wzViewHolder.getTxtWenZhengType().setText(
				list.get(position).getPoliticsTypeCombine());
		wzViewHolder.getTxtWenZhengDepartment().setText(
				list.get(position).getReplyDepartment());// 回复部门.

		wzViewHolder.getTxtTime().setText(list.get(position).getCreateTime());
		String CommentCount = list.get(position).getCommentCount();
		// A count of "" or "0" clears the line; for example "5" gives "5条网友互动".
		if (!"".equals(CommentCount) && !"0".equals(CommentCount)) {
			wzViewHolder.getTxtComments().setText(
					list.get(position).getCommentCount() + "条网友互动");
		} else {
			wzViewHolder.getTxtComments().setText("");
		}
		
		// The row's model and media list are final so the click listeners below can capture them.
		final WenZhengModel model = list.get(position);
		final List<BaoLiaoMedia> list_url = new ArrayList<BaoLiaoMedia>();
		wzViewHolder.getLl_item().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WenZhengDetailActivity.class);
				intent.putExtra("ID", model.getID());
				context.startActivity(intent);
			}
		});
		
		list_url.clear();
		// The gallery is hidden first and made visible only if the picture or video count is
		// something other than "0". A recycled row without media therefore doesn't keep the
		// previous row's gallery.
		wzViewHolder.getgItem().setVisibility(View.GONE);
		if(!model.getPicCount().equalsIgnoreCase("0")){
			wzViewHolder.getgItem().setVisibility(View.VISIBLE);
			
			// A count of "1" takes PicSmallUrl whole as one URL. Any other non-zero count splits
			// it into URLs with StringOper.CutStringWithURL. Picture entries use the same URL for
			// both url and imageurl.
			if(model.getPicCount().equalsIgnoreCase("1")){
				
				BaoLiaoMedia media = new BaoLiaoMedia();
				media.setType("1");
				media.setUrl(model.getPicSmallUrl());
				media.setImageurl(model.getPicSmallUrl());
				list_url.add(media);
			}else{
				String str_url = model.getPicSmallUrl();
				List<String> arrUrl = StringOper.CutStringWithURL(str_url);
				for (String url : arrUrl) {
					BaoLiaoMedia media = new BaoLiaoMedia();
					media.setType("1");
					media.setUrl(url);
					media.setImageurl(url);
					list_url.add(media);
				}
			}
		}
		if(!model.getVideoCount().equalsIgnoreCase("0")){
			wzViewHolder.getgItem().setVisibility(View.VISIBLE);
			// A count of "1" uses VideoUrl and VideoImageUrl whole; the video URL plays and the
			// image URL is its thumbnail.
			if(model.getVideoCount().equalsIgnoreCase("1")){
				BaoLiaoMedia media = new BaoLiaoMedia();
				media.setType("2");
				media.setUrl(model.getVideoUrl());
				media.setImageurl(model.getVideoImageUrl());
				list_url.add(media);
			}else{
	        	// Video and cover URLs are comma-separated and paired by index. For example, "a,b"
	        	// with "x,y" gives (a,x) and (b,y). A video past the end of the cover list gets no
	        	// cover.
	        	String[] url1 = model.getVideoUrl().split(",");
	        	String[] url2 = model.getVideoImageUrl().split(",");
	        	for(int i=0;i<url1.length;i++){
	        		BaoLiaoMedia media = new BaoLiaoMedia();
					media.setType("2");
					media.setUrl(url1[i]);
					media.setImageurl(i < url2.length ? url2[i] : "");
					list_url.add(media);
	        	}
			}
		}
		// A new ImageAdapter is made on every bind, and picAdapter only keeps the most recent one.
		picAdapter = new ImageAdapter(list_url);
		wzViewHolder.getgItem().setAdapter(picAdapter);
		wzViewHolder.getgItem().setOnItemClickListener(new MyGallery.IOnItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// Here position is the gallery index inside this row. A video entry passes its URL
				// to NewsVideoPlay as "video_url".
				if(list_url.get(position).getType().equalsIgnoreCase("2")){//播放视频
					Intent intent = new Intent(context,NewsVideoPlay.class);
					Log.i("tag", list_url.get(position).getUrl());
					intent.putExtra("video_url", list_url.get(position).getUrl());
				    context.startActivity(intent);
				}else{
					// Every picture entry of the row becomes a Photos with the row's content as
					// its description, not just the tapped one. "current" is 0, so the viewer
					// always opens at the first picture. For example, tapping the third of three
					// pictures still opens on the first.
					ArrayList<Photos> arrs = new ArrayList<Photos>();
					for(int i=0;i<list_url.size();i++){
						if(list_url.get(i).getType().equalsIgnoreCase("1")){
							Photos p = new Photos();
							p.setPicturePath(list_url.get(i).getImageurl());
							p.setPhotoTitle("问政图集");
							p.setPhotoDescription(model.getPoliticsContent());
							arrs.add(p);
						}
					}
					Intent i = new Intent(context,TuJiActivity.class);
					i.putParcelableArrayListExtra("tuji", arrs);
                    Log.i("tag", arrs.size()+"arrs");
					i.putExtra("current", 0);
					context.startActivity(i);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Gallery adapter for one row's media list. The screen width is read from the activity's
	 * window manager once, at construction, and sizes each thumbnail.
	 */
	class ImageAdapter extends BaseAdapter{
		private List<BaoLiaoMedia> list;
		private int width = 0;

		public ImageAdapter(List list) {
			super();
			this.list = list;
			WindowManager wm = (WindowManager)context.getWindowManager();
			width = wm.getDefaultDisplay().getWidth();
		}

		@Override
		public int getCount() {
			return list!=null?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			return list!=null?list.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			BaoLiaoGalleryHolder holder = null;
			
			// A converted view without a tag is inflated anew as well, so the holder cast below
			// always gets a BaoLiaoGalleryHolder.
			if(converView==null||converView.getTag()==null){
				holder = new BaoLiaoGalleryHolder();
				converView = LayoutInflater.from(context).inflate(R.layout.baoliao_gallery_item, null);
				holder.baoliao_gallery_item_img= (ImageView) converView.findViewById(R.id.baoliao_gallery_item_img);
				holder.baoliao_gallery_item_flag = (ImageView) converView.findViewById(R.id.baoliao_gallery_item_flag);
				
				// Three thumbnails fit across after 60 px of margin, each at a 4:3 ratio. With
				// width 1080 that is (1080-60)/3-1 = 339 px wide and (int)(339*0.75) = 254 px
				// high.
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
						(width-60)/3-1, (int) (((width-60)/3-1) * 0.75));
			    holder.baoliao_gallery_item_img.setLayoutParams(para);
				converView.setTag(holder);
			}else{
				holder = (BaoLiaoGalleryHolder) converView.getTag();
			}
			
			ImageLoader.getInstance().displayImage(list.get(position).getImageurl(), holder.baoliao_gallery_item_img,option);
			// The flag overlay marks video entries, type "2".
			if(list.get(position).getType().equalsIgnoreCase("2")){
				holder.baoliao_gallery_item_flag.setVisibility(View.VISIBLE);
			}
			
			return converView;
		}
		
	}
	
	/**
	 * Holds the thumbnail and flag views of one gallery cell.
	 */
	class BaoLiaoGalleryHolder{
		ImageView baoliao_gallery_item_img,baoliao_gallery_item_flag;
	}

}
