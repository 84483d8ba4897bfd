/*
 * Fragment for the lookup page. The user types the account number from the payment card, and the
 * search button opens SearchResultActivity with that text in the "account" extra.
 */
package com.evnedor.dianbochizhou.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.base.BaseFragment;

public class UserSearch extends BaseFragment {
	private View mMainView;
	private EditText et_search;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.activity_user_search, container, false);
		inite();
		return mMainView;
	}

	private void inite() {
		et_search = (EditText) mMainView.findViewById(R.id.et_count);
		et_search.setHint("请按照缴费卡上的户号输入");
		mMainView.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SearchResultActivity.class);
				// The text is passed exactly as typed, with no trimming or check for empty input.
				intent.putExtra("account", et_search.getText().toString());
				startActivity(intent);
			}
		});

	}

}
