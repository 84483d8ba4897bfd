/*
 * Each row is filled from a CommentModel. Both tap targets reach the owner only through the
 * Messenger passed in, so the owning screen decides what a like or a reply does. A like tap puts
 * the TextView itself in msg.obj, so the receiver can read and change the shown count in place.
 * getCount treats a null list as empty.
 */
package com.evnedor.dianbochizhou.adapter.dianbo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.db.dianbo.CommentModel;
import com.evnedor.dianbochizhou.setting.LoginActivity;
import com.evnedor.dianbochizhou.util.Assistant;

import java.util.List;

/**
 * Comment rows of one VOD program. A tap on the like count sends message 0 with the count's
 * TextView; a tap on 回复 sends message 300 with the comment's id under "pid" (a logged-out user is
 * sent to the login screen instead, as the comment box does).
 */
public class DianBoCommentAdapter extends BaseAdapter {
	private Context context;
	private List<CommentModel> list;
	/**
	 * Receives every message from the rows; a RemoteException from a send is only printed.
	 */
	private Messenger messenger;

	public DianBoCommentAdapter(Context context, List<CommentModel> list,
			Messenger messenger) {
		this.context = context;
		this.list = list;
		this.messenger = messenger;
	}

	public void setData(List<CommentModel> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		// Rows are recycled, so every text and both listeners are set again on each call;
		// otherwise a reused row would keep the previous comment in its reply handler.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dianbo_comment_item, null);
		}
		final CommentModel model = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_user)).setText(model
				.getUserName());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(model
				.getCreateTime());
		((TextView) convertView.findViewById(R.id.tv_content)).setText(model
				.getCommentContent());
		final TextView tv_zan = (TextView) convertView.findViewById(R.id.tv_zan);
		// A missing like count shows as "0".
		tv_zan.setText(model.getGoodPoint() == null ? "0" : model.getGoodPoint());
		tv_zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = tv_zan;
				send(msg);
			}
		});
		convertView.findViewById(R.id.tv_reply).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The login check runs at tap time, not when the row is built, so logging
						// in later enables reply without rebuilding the list.
						if (Assistant.getUserInfoByOrm(context) == null) {
							Toast.makeText(context, "请先登录！", Toast.LENGTH_SHORT).show();
							context.startActivity(new Intent(context, LoginActivity.class));
							return;
						}
						Message msg = Message.obtain();
						msg.what = 300;
						Bundle data = new Bundle();
						// The comment's ID becomes the parent id of the reply; the receiver reads
						// it with getData().getString("pid").
						data.putString("pid", model.getID());
						msg.setData(data);
						send(msg);
					}
				});
		return convertView;
	}

	private void send(Message msg) {
		try {
			// The exception is caught and printed, so a failed send leaves the tap with no effect.
			messenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
