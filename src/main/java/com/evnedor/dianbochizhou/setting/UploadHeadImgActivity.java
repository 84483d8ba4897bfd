/*
 * Shows the stored user's icon. A picture picked from the album is decoded, scaled and shown, then
 * uploaded on a background thread as Base64 JPEG under the user's GUID. When the answer's Result
 * is "Success", the returned icon URL is saved into the local user row. The handler toasts success
 * for message 1 and failure for anything else.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.HttpUtils;
import com.evnedor.dianbochizhou.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改头像: shows the user's picture; a picture chosen from the album is shown and sent to the
 * server as Base64 JPEG (form UserGUID, UserIcon). The server keeps it as a file and answers
 * "Success" with its URL, which becomes the logged-in user's icon.
 */
public class UploadHeadImgActivity extends BaseActivity {

	private CircularImage icon;
	private UserInfoModel user;
	/**
	 * Set on the main thread before upload starts and then read by the upload thread.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_head_img);
		((TextView) findViewById(R.id.command_title)).setText("修改头像");
		findViewById(R.id.command_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.upload_head_pick).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 4 is the one onActivityResult checks for.
				startActivityForResult(intent, 4);
			}
		});
		icon = (CircularImage) findViewById(R.id.upload_head_icon);
		user = Assistant.getUserInfoByOrm(this);
		ImageLoader.getInstance().displayImage(user.getUserIcon(), icon);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result with no data, is ignored.
		if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
			InputStream in = null;
			try {
				in = getContentResolver().openInputStream(data.getData());
				Bitmap picked = BitmapFactory.decodeStream(in);
				// Scaling to a fixed 200 by 200 stretches pictures that are not square; if
				// decodeStream returns null, this call throws and the catch reports failure.
				bitmap = Bitmap.createScaledBitmap(picked, 200, 200, true);
				icon.setImageBitmap(bitmap);
				upload();
			} catch (Exception e) {
				// A picture that cannot be read is reported with the same failure toast as a
				// failed upload.
				handler.sendEmptyMessage(2);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
	}

	private void upload() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// JPEG quality 80 keeps the Base64 text small enough to send as a form field.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
					Map<String, String> form = new HashMap<String, String>();
					form.put("UserGUID", user.getUserGUID());
					// Base64.DEFAULT wraps the output with line breaks, and the text is sent that
					// way.
					form.put("UserIcon", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
					JSONObject answer = new JSONObject(HttpUtils.sendPOSTRequest(
							"http://app.tvstation.example:8081/interface/RegisterAPI.ashx?action=UpdateUserIcon",
							form));
					// A missing "Result" or "UserIcon" key throws JSONException, which the catch
					// reports as failure.
					if ("Success".equals(answer.getString("Result"))) {
						user.setUserIcon(answer.getString("UserIcon"));
						// The user object loaded in onCreate is updated in place and saved, so the
						// new icon URL persists locally.
						getHelper().get_user_mode().update(user);
						// The handler was made on the main thread, so the toast runs there even
						// though this is sent from the worker thread.
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(UploadHeadImgActivity.this, msg.what == 1 ? "头像上传成功！"
					: "头像上传失败！", Toast.LENGTH_SHORT).show();
		}
	};
}
