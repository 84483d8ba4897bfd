/*
 * Shows a form for a new question and sends it through addWenZheng with the logged-in user's GUID,
 * phone and nickname and the current time. Submission is blocked while the title or the content is
 * empty. The handler closes the screen on reply 302 and toasts any failure text on reply 0, and it
 * ignores other codes.
 */
package com.evnedor.dianbochizhou.activity.wenzheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;
import com.evnedor.dianbochizhou.base.WenZhengAPI;
import com.evnedor.dianbochizhou.db.news.UserInfoModel;
import com.evnedor.dianbochizhou.util.Assistant;
import com.evnedor.dianbochizhou.util.DateTool;

/**
 * 我要提问: the logged-in user sends a question (title and content, no attachments). Reply 302 means
 * it was stored and closes the screen; 0 carries a failure text.
 */
public class AskQuestionActivity extends BaseActivity implements View.OnClickListener {
	private EditText et_title, et_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_question);
		((TextView) findViewById(R.id.command_title)).setText("我要提问");
		findViewById(R.id.command_return).setOnClickListener(this);
		findViewById(R.id.btn_question_submit).setOnClickListener(this);
		et_title = (EditText) findViewById(R.id.et_question_title);
		et_content = (EditText) findViewById(R.id.et_question_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.command_return:
			finish();
			break;
		case R.id.btn_question_submit:
			String title = et_title.getText().toString();
			String content = et_content.getText().toString();
			// isEmpty is true only for null or zero length, so a title made only of spaces still
			// passes.
			if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
				Toast.makeText(this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The stored user fills the sender fields, so this screen needs a user who is already
			// logged in.
			UserInfoModel user = Assistant.getUserInfoByOrm(this);
			// Arguments are passed by position. The fixed "1", "False" and "0" values and the
			// blank strings fill fields this form does not collect, so their order must follow
			// addWenZheng's parameter list.
			addWenZheng(this, WenZhengAPI.WENZHENG_ADD_API_URL, "1", title,
					content, user.getUserGUID(), user.getUserPhone(), "", "", "",
					"False", "", user.getUserNickName(), "", "", "0",
					DateTool.getNow(), "1", new Messenger(handler));
			break;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 302:
				Toast.makeText(AskQuestionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				// Closing on success means the same question cannot be sent twice from this form.
				finish();
				break;
			case 0:
				if (msg.obj != null) {
					Toast.makeText(AskQuestionActivity.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
}
