/*
 * Presents an address form with six text fields and a save button. initView binds the views and
 * copies each field's text into a string field once, at bind time. Text the user types later is
 * not reflected in those strings. onResume loads the username and user GUID from the "UserInfo"
 * preferences.
 */
package com.evnedor.dianbochizhou.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseActivity;

import java.util.ArrayList;

public class ModifyAddressActivity extends BaseActivity {
	private EditText ContactsName;
	private EditText ContactsPhone;
	private EditText ContactsArea;
	private EditText ContactsAddress;
	private EditText ContactsZipPost;
	private EditText ContactsEmail;
	private Button btn;
	private String name;
	private String phone;
	private String area;
	private String adress;
	private String zippost;
	private String email;
	/**
	 * Stays null until the first onResume assigns it.
	 */
	SharedPreferences sp;
	String uname;
	String userguid;
	private Handler handler = new Handler() {

		// The suppression covers the unchecked cast of the first list element to
		// ArrayList<String>.
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 10000:
				// Reads the parcelable list stored under "list" in the message bundle and takes
				// its element at index 0.
				ArrayList<String> childlist = (ArrayList<String>) msg.getData().getParcelableArrayList(
						"list").get(0);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address);
		initView();
	}

	private void initView() {
		ContactsName = (EditText) findViewById(R.id.contacts_name);
		ContactsPhone = (EditText) findViewById(R.id.contacts_phone);
		ContactsArea = (EditText) findViewById(R.id.contacts_area);
		ContactsAddress = (EditText) findViewById(R.id.contacts_address);
		ContactsZipPost = (EditText) findViewById(R.id.contacts_zippost);
		btn = (Button) findViewById(R.id.contacts_save);
		ContactsEmail = (EditText) findViewById(R.id.contacts_email);
		// These values are read right after binding, before any user input, so they hold the
		// layout's initial text.
		name = ContactsName.getText().toString();
		phone = ContactsPhone.getText().toString();
		area = ContactsArea.getText().toString();
		adress = ContactsAddress.getText().toString();
		zippost = ContactsZipPost.getText().toString();
		email = ContactsEmail.getText().toString();
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Read on every resume, so changes saved by other screens are picked up when this one
		// returns to the foreground.
		sp = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		uname = sp.getString("username", "");
		userguid = sp.getString("userguid", "");

	}
}
