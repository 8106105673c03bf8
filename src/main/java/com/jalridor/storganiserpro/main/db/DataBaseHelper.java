/*
 * Opens one shared SQLite database, app.db at schema version 1, through OrmLite, and creates the
 * LoginLogoutInfo table when the file is first made. getInstance builds the helper lazily from the
 * application context, so every caller shares one helper and no activity is held by it.
 * getLoginLogoutInfoDao hands out the DAO for that table. onUpgrade does nothing, so raising the
 * version keeps the existing schema as it is.
 */
package com.jalridor.storganiserpro.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.jalridor.storganiserpro.main.db.table.LoginLogoutInfo;

import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

	private static DataBaseHelper instance;

	private DataBaseHelper(Context context) {
		super(context, "app.db", null, 1);
	}

	public static synchronized DataBaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DataBaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, LoginLogoutInfo.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public Dao<LoginLogoutInfo, Integer> getLoginLogoutInfoDao()
			throws SQLException {
		return getDao(LoginLogoutInfo.class);
	}
}
