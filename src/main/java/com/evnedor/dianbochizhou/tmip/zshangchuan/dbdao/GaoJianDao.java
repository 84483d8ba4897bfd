package com.evnedor.dianbochizhou.tmip.zshangchuan.dbdao;

import android.content.Context;

import com.evnedor.dianbochizhou.base.DataHelper;
import com.evnedor.dianbochizhou.tmip.zshangchuan.dbtable.Tb_GaoJian;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * The submission (稿件) table. DataHelper does not create it, so it is made here on first use.
 */
public class GaoJianDao {
	private static GaoJianDao instance;
	private RuntimeExceptionDao<Tb_GaoJian, Integer> dao;

	private GaoJianDao(Context context) {
		DataHelper helper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			TableUtils.createTableIfNotExists(helper.getConnectionSource(), Tb_GaoJian.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		dao = helper.getRuntimeExceptionDao(Tb_GaoJian.class);
	}

	public static GaoJianDao getInstance(Context context) {
		if (instance == null) {
			instance = new GaoJianDao(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The submissions whose file is at this local path.
	 */
	public List<Tb_GaoJian> queryByPath(String path) {
		return dao.queryForEq("path", path);
	}
}
