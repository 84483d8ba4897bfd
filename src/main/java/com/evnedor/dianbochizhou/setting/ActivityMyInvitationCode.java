/*
 * Shows the invitation code passed in the "code" intent extra and copies it to the clipboard when
 * the copy button is tapped, then confirms with a toast. The back button closes the screen.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

public class ActivityMyInvitationCode extends BaseActivity implements
		OnClickListener {
	/**
	 * Read from the intent in initView, and used both for display and for copying.
	 */
	private String mCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invitation_code);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
		initView();
	}

	private void initView() {
		// 标题
		((TextView) findViewById(R.id.command_title)).setText("我的邀请码");
		// 返回
		findViewById(R.id.command_return).setOnClickListener(this);
		// 复制
		findViewById(R.id.bt_invitation_copy).setOnClickListener(this);

		// 获取邀请码
		mCode = getIntent().getStringExtra("code");
		((TextView) findViewById(R.id.tv_invitation_code)).setText(mCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回

		case R.id.command_return:
			finish();
			break;
		// 复制
		case R.id.bt_invitation_copy:
			copy(mCode, this);
			Toast.makeText(this, "复制完成！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	/**
	 * 复制剪贴板
	 * 
	 * @param content
	 */

	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Surrounding whitespace is trimmed before copying, so content must be non-null.
		cmb.setText(content.trim());
	}
}
