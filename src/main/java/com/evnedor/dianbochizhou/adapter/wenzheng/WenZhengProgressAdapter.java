/*
 * Lists MyWenzhengModel entries as progress rows. Each row shows the reply time, cut at its last
 * colon, followed by the politics type, and a four-step progress indicator. The holder MyHodler
 * owns the step views and two drawables loaded through the adapter's context. Its setState maps
 * progress "1" to "4" onto the icons and text colours.
 */
package com.evnedor.dianbochizhou.adapter.wenzheng;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.wenzheng.MyWenzhengModel;
import com.evnedor.dianbochizhou.index.IndexListDataAdapter;

import java.util.List;

public class WenZhengProgressAdapter extends BaseAdapter {
	private Context context;
	private List<MyWenzhengModel> list;
	private IndexListDataAdapter.ImageLoadingListenerImpl mImageLoadingListenerImpl;

	/**
	 * The context inflates rows and also supplies the drawables loaded in each MyHodler.
	 */
	public WenZhengProgressAdapter(Context context, List<MyWenzhengModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only replaces the list reference; notifyDataSetChanged is needed for the list view to
	 * redraw.
	 */
	public void setList(List<MyWenzhengModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (list != null && position < list.size()) ? list.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHodler wzViewHolder = null;
		// Step views are looked up once per inflated row and kept in the MyHodler stored as the
		// tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_question_progress_item, null);
			wzViewHolder = new MyHodler();
			
			wzViewHolder.txtContentAskTime = (TextView) convertView
					.findViewById(R.id.txtContentAskTime);
			wzViewHolder.txtState1 = (TextView) convertView
					.findViewById(R.id.txtState1);
			wzViewHolder.txtState2 = (TextView) convertView
					.findViewById(R.id.txtState2);
			wzViewHolder.txtState3 = (TextView) convertView
					.findViewById(R.id.txtState3);
			wzViewHolder.txtState4 = (TextView) convertView
					.findViewById(R.id.txtState4);
			wzViewHolder.ivState1 = (ImageView)convertView.findViewById(R.id.iv_state1);
			wzViewHolder.ivState2 = (ImageView)convertView.findViewById(R.id.iv_state2);
			wzViewHolder.ivState3 = (ImageView)convertView.findViewById(R.id.iv_state3);
			convertView.setTag(wzViewHolder);
		} else {
			wzViewHolder = (MyHodler) convertView.getTag();
		}

		MyWenzhengModel myWenzhengModel = list.get(position);
		// ReplyTime is kept up to its last ':' and a tab and the type are appended; for example
		// "10:20:30" becomes "10:20". A ReplyTime without ':' gives lastIndexOf -1, and
		// substring(0, -1) throws StringIndexOutOfBoundsException.
		wzViewHolder.txtContentAskTime.setText(myWenzhengModel.getReplyTime().substring(
				0,myWenzhengModel.getReplyTime().lastIndexOf(":")) + "\t"+myWenzhengModel.getPoliticsTypeCombine());

		String state =list.get(position).getProgress();
		// Setting the state also repaints the step icons and labels for this row.
		wzViewHolder.setState(state);
		
		return convertView;
	}

	/**
	 * Holder for one progress row. Its drawable fields are loaded from the outer adapter's context
	 * each time a holder is created.
	 */
	private class  MyHodler {
		private ImageView ivState1,ivState2,ivState3;
		private TextView txtContentAskTime,txtState1,txtState2,txtState3,txtState4;
		private String state;
		/**
		 * Going by setState, topDrawable2 marks icons between steps already reached and
		 * topDrawable3 the icons after them.
		 */
		private Drawable topDrawable2 = context.getResources().getDrawable(
				(R.drawable.dt_standard_schedule_icon2));
		private Drawable topDrawable3 = context.getResources().getDrawable(
				(R.drawable.dt_standard_schedule_icon3));

		public MyHodler() {
			super();
		}
		
		

		public ImageView getIvState1() {
			return ivState1;
		}



		public ImageView getIvState2() {
			return ivState2;
		}

		
		public ImageView getIvState3() {
			return ivState3;
		}

		public TextView getTxtState1() {
			return txtState1;
		}



		public void setTxtState1(TextView txtState1) {
			this.txtState1 = txtState1;
		}



		public TextView getTxtState2() {
			return txtState2;
		}



		public void setTxtState2(TextView txtState2) {
			this.txtState2 = txtState2;
		}



		public TextView getTxtState3() {
			return txtState3;
		}



		public void setTxtState3(TextView txtState3) {
			this.txtState3 = txtState3;
		}



		public TextView getTxtState4() {
			return txtState4;
		}



		public void setTxtState4(TextView txtState4) {
			this.txtState4 = txtState4;
		}



		public String getState() {
			return state;
		}



		/**
		 * For state n, labels 1..n get #4fd68a and the others #989898. Icons 1..n-1 get
		 * topDrawable2 and the rest topDrawable3. For example "3" colours labels 1–3 and draws
		 * icons 1–2 with topDrawable2 and icon 3 with topDrawable3. Any value other than "1" to
		 * "4", null included, only stores the state and leaves the views unchanged.
		 */
		public void setState(String state) {
			this.state = state;
			if("1".equals(state)){
				getIvState1().setImageDrawable(topDrawable3);
				getIvState2().setImageDrawable(topDrawable3);
				getIvState3().setImageDrawable(topDrawable3);
				
				getTxtState1().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState2().setTextColor(Color.parseColor("#989898"));
				getTxtState3().setTextColor(Color.parseColor("#989898"));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			}else if("2".equals(state)){
				
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable3);
				getIvState3().setImageDrawable(topDrawable3);
				
				getTxtState1().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState2().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState3().setTextColor(Color.parseColor("#989898"));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			}else if("3".equals(state)){
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable2);
				getIvState3().setImageDrawable(topDrawable3);
				
				getTxtState1().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState2().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState3().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState4().setTextColor(Color.parseColor("#989898"));
			}else if("4".equals(state)){
				getIvState1().setImageDrawable(topDrawable2);
				getIvState2().setImageDrawable(topDrawable2);
				getIvState3().setImageDrawable(topDrawable2);
				
				getTxtState1().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState2().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState3().setTextColor(Color.parseColor("#4fd68a"));
				getTxtState4().setTextColor(Color.parseColor("#4fd68a"));
			}
		}
		
		
	}

}
