/*
 * Reads pages and titles from the two caller-owned lists by the same index, so fragmentnames must
 * hold at least as many entries as fragmentList; getCount follows fragmentList only. As a
 * FragmentStatePagerAdapter, it saves the state of pages that leave the kept range and destroys
 * them, then rebuilds them through getItem.
 */
package com.evnedor.dianbochizhou.adapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 栏目页的 ViewPager 适配器。页面和栏目名(键 "name"、"id")用调用者的列表，
 * 调用者清空重填后重新 setAdapter，旧页面被移除，新页面加入。
 */
public class News_Lanmu_Adapter extends FragmentStatePagerAdapter {
	private ArrayList<Fragment> fragmentList;
	private List<Map<String, String>> fragmentnames;

	public News_Lanmu_Adapter(FragmentManager fm, ArrayList<Fragment> fragmentList,
			List<Map<String, String>> fragmentnames) {
		super(fm);
		this.fragmentList = fragmentList;
		this.fragmentnames = fragmentnames;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragmentnames.get(position).get("name");
	}
}
