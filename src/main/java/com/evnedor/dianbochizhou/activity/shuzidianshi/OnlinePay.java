/*
 * Fragment for the payment page of the cable TV screen. Each of its two rows opens NewsWebView on
 * a payment web page: one for bank card payment and one for prepaid card top-up. Both launches
 * pass the page URL, a page title and a "hide" flag as extras.
 */
package com.evnedor.dianbochizhou.activity.shuzidianshi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnedor.dianbochizhou.R;
import com.evnedor.dianbochizhou.activity.news.NewsWebView;
import com.evnedor.dianbochizhou.base.BaseFragment;

public class OnlinePay extends BaseFragment implements View.OnClickListener{
	private View mMainView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated before inite runs, because inite finds the rows inside mMainView.
		mMainView = inflater.inflate(R.layout.activity_online_pay, container, false);
		inite();
		return mMainView;
	}
	private void inite() {
		mMainView.findViewById(R.id.rl_bank).setOnClickListener(this);
		mMainView.findViewById(R.id.rl_chongzhika).setOnClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.rl_bank://银行卡在线缴费
			Intent intent1 = new Intent(getActivity(), NewsWebView.class);
			intent1.putExtra("PageUrl", "http://pay.example/fee/bank/pay1.action?method=app");
			intent1.putExtra("hide", true);
			intent1.putExtra("Title", "银行卡充值");
			startActivity(intent1);
			break;
		case R.id.rl_chongzhika://充值卡在线缴费
			Intent intent = new Intent(getActivity(), NewsWebView.class);
			intent.putExtra("PageUrl", "http://pay.example/fee/prepaid/pay1.action?method=app");
			intent.putExtra("hide", true);
			intent.putExtra("Title", "充值卡充值");
			startActivity(intent);
			break;
		}
	}
}
