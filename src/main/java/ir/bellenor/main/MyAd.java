/*
 * Runs one ad refresh cycle in the background. doInBackground checks a start counter kept in the
 * default shared preferences, sleeps for a delay set by the server, fetches ad settings through
 * GetJSON and hands the reply to SaveDB. SaveDB writes scalar settings to preferences and syncs
 * the ad tables of the myAds database; the launcher classes are then built with the same Mode, and
 * an exit-page task is started on the stored exit_url. Values saved by one run (StartCount,
 * MyAd_Delay, exit_url) steer the next run. Errors are swallowed, so a run with no network or a
 * bad reply does nothing.
 */
package ir.bellenor.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;

import ir.bellenor.DirectAdTask;
import ir.bellenor.NotificationAd;
import ir.bellenor.NotifAdLauncher;
import ir.bellenor.SiteAdLauncher;
import ir.bellenor.utils.AdsDatabaseHelper;
import ir.bellenor.utils.AdsUtils;
import ir.bellenor.utils.ExitPageTask;
import ir.bellenor.utils.JsonRequest;
import ir.bellenor.utils.PicofileExitTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @description MyAd task that get's informations from the server and runs the
 *              main ad methods
 */
public class MyAd extends AsyncTask<String, Integer, String> {
	private Context context;
	/**
	 * Starts as "hsa", is replaced by the first execute argument, is sent as the "mode" query
	 * parameter, and is passed to every launcher.
	 */
	private String Mode;

	public MyAd(Context context) {
		Mode = "hsa";
		this.context = context;
		try {
			// The helper's database is opened and closed at once and nothing is kept, so the only
			// effect is whatever the helper does on open; this runs on the caller's thread, and a
			// failure is ignored.
			SQLiteDatabase db = new AdsDatabaseHelper(context).getWritableDatabase();
			db.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * 
	 * @description Gets advertising informations from server
	 * @return the server response, or null on failure
	 */
	private JSONObject GetJSON() {
		// Stays null if reading preferences or the request throws, and doInBackground takes null
		// to mean the run should stop.
		JSONObject rObject = null;

		try {
			SharedPreferences myPreferences = PreferenceManager
					.getDefaultSharedPreferences(context);
			// install_time is stamped once, on the first call, and saved, so every later request
			// sends the same value.
			String install_time = myPreferences.getString("install_time", "");
			if (install_time.equals("")) {
				// The stamp holds year, month, day, hour and minute with fixed widths; Locale.US
				// keeps the digits Western whatever the device locale.
				DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmm",
						Locale.US);
				Date date = new Date();
				install_time = dateFormat.format(date);
				myPreferences.edit().putString("install_time", install_time)
						.commit();
			}
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("package", getpn()));
			params.add(new BasicNameValuePair("version", get_pnversion()));
			// myversion, market and type are fixed strings; only package, version, androidid,
			// install_time and mode change between devices or runs.
			params.add(new BasicNameValuePair("myversion", "8"));
			params.add(new BasicNameValuePair("androidid", getandroidid()));
			params.add(new BasicNameValuePair("market", "myket"));
			params.add(new BasicNameValuePair("type", "psx"));
			params.add(new BasicNameValuePair("install_time", install_time));
			params.add(new BasicNameValuePair("mode", Mode));
			JsonRequest objJSON = new JsonRequest();
			rObject = objJSON.makeHttpRequest(AdsUtils.getServerUrl() + "/adview/get_ads.php", "GET",
					params);
		} catch (Exception ex) {
		}
		return rObject;
	}

	/**
	 * 
	 * @description Saves the gathered data into database
	 * @param json
	 *            the json you get's from the server
	 */
	private void SaveDB(JSONObject json) {
		try {
			// If any of these four flags or any scalar key below is missing or not an integer, the
			// outer catch skips everything after it, all table syncs included. Keys committed
			// before the failing one stay saved.
			int deleteOldNotif = Integer.parseInt(json.getString("deleteOldNotif"));
			int deleteOldPopup = Integer.parseInt(json.getString("deleteOldPopup"));
			int deleteOldDirect = Integer.parseInt(json.getString("deleteOldDirect"));
			int deleteOldSite = Integer.parseInt(json.getString("deleteOldSite"));
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			// Only the exact string "1" counts as true; "true" or "01" store false.
			boolean showrate = (json.getString("ShowRate").equals("1"));//true -> 1
			prefs.edit().putBoolean("ShowRate", showrate).commit();
			boolean show = (json.getString("ShowInstalled").equals("1"));//true -> 1
			prefs.edit().putBoolean("ShowInstalled", show).commit();
			int maxiCou = Integer.parseInt(json.getString("MaxICount"));
			prefs.edit().putInt("MaxICount", maxiCou).commit();
			int maxuCou = Integer.parseInt(json.getString("MaxUCount"));
			prefs.edit().putInt("MaxUCount", maxuCou).commit();
			int startCou = Integer.parseInt(json.getString("StartCount"));
			prefs.edit().putInt("StartCount", startCou).commit();
			// The reply key myket_psx is stored under the preference name exit_url, which
			// doInBackground reads after SaveDB returns.
			String exit_url = json.getString("myket_psx");
			prefs.edit().putString("exit_url", exit_url).commit();
			String exit_click = json.getString("ExitClick");
			prefs.edit().putString("ExitClick", exit_click).commit();
			int direct_toast_time = Integer.parseInt(json
					.getString("direct_toast_time"));
			prefs.edit().putInt("direct_toast_time", direct_toast_time).commit();
			// Saved here but used only on the next run, since doInBackground has already slept
			// before this reply arrives.
			int myad_delay = Integer.parseInt(json.getString("MyAd_Delay"));
			prefs.edit().putInt("MyAd_Delay", myad_delay).commit();
			String myapps_pn = json.getString("MY_Apps_pn");
			prefs.edit().putString("MY_Apps_pn", myapps_pn).commit();
			// The database is opened by name rather than through the helper, so each table is
			// assumed to exist; a missing table only trips the catch of its own section.
			SQLiteDatabase db = context.openOrCreateDatabase("myAds", Context.MODE_PRIVATE, null);
			JSONArray aTable = null;
			Cursor cursor = null;
			// event
			try {
				// myEvents is replaced outright, but the DELETE runs only after getJSONArray
				// succeeds, so a reply without myEvents keeps the old rows. A bad element stops
				// the loop and keeps the rows inserted before it.
				aTable = json.getJSONArray("myEvents");
				db.execSQL("DELETE from myEvents;");
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String pn_install = object.getString("pn_install");
					String pn_remove = object.getString("pn_remove");
					// VALUES is positional, so the table's column order must be id, pn,
					// pn_install, pn_remove.
					String mSql = "INSERT INTO myEvents VALUES(?,?,?,?);";
					db.execSQL(mSql, new Object[] { id, pn, pn_install, pn_remove });
				}
			} catch (Exception ex) {
			}
			// myBanner
			try {
				aTable = json.getJSONArray("myBanner");
				// myBanner is replaced outright the same way; the five values must follow the
				// table's column order.
				db.execSQL("DELETE from myBanner;");
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String imgUrl = object.getString("imgUrl");
					String hasClick = object.getString("hasClick");
					String hasSend = object.getString("hasSend");
					String mSql = "INSERT INTO myBanner VALUES(?,?,?,?,?);";
					db.execSQL(mSql, new Object[] { id, pn, imgUrl, hasClick,
							hasSend });
				}
			} catch (Exception ex) {
			}
			// myNotif
			try {
				aTable = json.getJSONArray("myNotif");
				// With the flag at 1, stored rows whose pn is absent from the reply are deleted
				// first. Example: table holds a and b, reply holds b and c; a is deleted, b
				// updated, c inserted. With the flag at 0, a stays.
				if (deleteOldNotif == 1) {
					// One cursor variable is shared by all sections, so it is closed before each
					// reassignment.
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select pn from myNotif", null);
					if (cursor.moveToFirst()) {
						do {
							String pnDb = cursor.getString(cursor.getColumnIndex("pn"));
							boolean bFound = false;
							// loop json
							for (int i = 0; i < aTable.length(); i++) {
								JSONObject object = aTable.getJSONObject(i);
								String pnx = object.getString("pn");
								if (pnDb.equals(pnx)) {
									bFound = true;
									break;
								}
							}
							if (bFound == false) {
								db.execSQL("DELETE from myNotif where pn=?;",
										new Object[] { pnDb });
							}
						} while (cursor.moveToNext());
					}
				}
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String imgUrl = object.getString("imgUrl");
					String duration = object.getString("duration");
					String repeatCount = object.getString("repeatcount");
					String ticker = object.getString("ticker");
					String title = object.getString("title");
					String content = object.getString("content");
					String bg = object.getString("c_backgroundColor");
					String ct = object.getString("c_titleColor");
					String cc = object.getString("c_contentColor");
					String ts = object.getString("c_titleSize");
					String cs = object.getString("c_contentSize");
					String hsd = object.getString("hasSound");
					String hsv = object.getString("hasVibrate");
					String hso = object.getString("hasOngoing");
					String hsc = object.getString("hasCafeIcon");
					String hc = object.getString("hasClick");
					String hs = object.getString("hasSend");
					String pic = object.getString("picUrl");
					String hsa = object.getString("hasStartApp");
					String hea = object.getString("hasEndApp");
					String hio = object.getString("hasInternetON");
					String hup = object.getString("hasUserPresent");
					if (cursor != null)
						cursor.close();
					// Upsert keyed by pn: no match inserts a new row, otherwise every row with
					// that pn is updated.
					cursor = db.rawQuery("select * from myNotif  where pn=?;",
							new String[] { pn });
					if (cursor.getCount() == 0) {
						// The 24 placeholders follow the table's column order, which must match
						// the order of the values passed.
						String mSql = "INSERT INTO myNotif VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
						db.execSQL(mSql, new Object[] { id, pn, imgUrl, duration,
								repeatCount, ticker, title, content, bg, ct, cc, ts,
								cs, hsd, hsv, hso, hsc, hc, hs, pic, hsa, hea, hio,
								hup });
					} else {
						// The table's column names (hsd, hc, picUrl and others) differ from the
						// reply keys. repeatcount and pn are not set, so an existing row keeps its
						// stored repeatcount.
						String mSql = "UPDATE myNotif SET id=?,imgUrl=?,duration=?,ticker=?"
								+ ",title=?,content=?"
								+ ",c_backgroundColor=?,c_titleColor=?"
								+ ",c_contentColor=?,c_titleSize=?"
								+ ",c_contentSize=?,hsd=?,hsv=?"
								+ ",hso=?,hsc=?,hc=?"
								+ ",hs=?,picUrl=?,hsa=?"
								+ ",hea=?,hio=?,hup=?"
								+ " where pn=?;";
						db.execSQL(mSql, new Object[] { id, imgUrl, duration,
								ticker, title, content, bg, ct, cc, ts, cs, hsd, hsv,
								hso, hsc, hc, hs, pic, hsa, hea, hio, hup, pn });
					}
				}
			} catch (Exception ex) {
			}
			// myPopup
			try {
				aTable = json.getJSONArray("myPopup");
				// Same pruning as myNotif, driven by deleteOldPopup.
				if (deleteOldPopup == 1) {
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select pn from myPopup", null);
					if (cursor.moveToFirst()) {
						do {
							String pnDb = cursor.getString(cursor.getColumnIndex("pn"));
							boolean bFound = false;
							// loop json
							for (int i = 0; i < aTable.length(); i++) {
								JSONObject object = aTable.getJSONObject(i);
								String pnx = object.getString("pn");
								if (pnDb.equals(pnx)) {
									bFound = true;
									break;
								}
							}
							if (bFound == false) {
								db.execSQL("DELETE from myPopup where pn=?;",
										new Object[] { pnDb });
							}
						} while (cursor.moveToNext());
					}
				}
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String imgUrl = object.getString("imgUrl");
					String duration = object.getString("duration");
					String repeatCount = object.getString("repeatcount");
					String type = object.getString("type");
					String title = object.getString("title");
					String content = object.getString("content");
					String p = object.getString("positive");
					String n = object.getString("negative");
					String hc = object.getString("hasClick");
					String hs = object.getString("hasSend");
					String nc = object.getString("NoCancel");
					String hsa = object.getString("hasStartApp");
					String hea = object.getString("hasEndApp");
					String hio = object.getString("hasInternetON");
					String hup = object.getString("hasUserPresent");
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select * from myPopup  where pn=?;",
							new String[] { pn });
					if (cursor.getCount() == 0) {
						// 17 values in the table's column order; type, positive, negative and
						// NoCancel are specific to popups.
						String mSql = "INSERT INTO myPopup VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
						db.execSQL(mSql, new Object[] { id, pn, imgUrl, duration,
								repeatCount, type, title, content, p, n, hc, hs, nc,
								hsa, hea, hio, hup });
					} else {
						// Neither imgUrl nor repeatcount is updated, so an existing popup keeps
						// both stored values.
						String mSql = "UPDATE myPopup SET id=?,duration=?"
								+ ",type=?,title=?"
								+ ",content=?,positive=?"
								+ ",negative=?,hc=?,hs=?,nc=?"
								+ ",hsa=?,hea=?"
								+ ",hio=?,hup=? where pn=?;";
						db.execSQL(mSql, new Object[] { id, duration, type, title,
								content, p, n, hc, hs, nc, hsa, hea, hio,
								hup, pn });
					}
				}
			} catch (Exception ex) {
			}
			// myDirect
			try {
				// ----------- start myDirect ---------
				aTable = json.getJSONArray("myDirect");
				// Same pruning, driven by deleteOldDirect.
				if (deleteOldDirect == 1) {
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select pn from myDirect;", null);
					if (cursor.moveToFirst()) {
						do {
							String pnDb = cursor.getString(cursor.getColumnIndex("pn"));
							boolean bFound = false;
							// loop json
							for (int i = 0; i < aTable.length(); i++) {
								JSONObject object = aTable.getJSONObject(i);
								String pnx = object.getString("pn");
								if (pnDb.equals(pnx)) {
									bFound = true;
									break;
								}
							}
							if (bFound == false) {
								db.execSQL("DELETE from myDirect where pn=?;",
										new Object[] { pnDb });
							}
						} while (cursor.moveToNext());
					}
				}
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String duration = object.getString("duration");
					String repeatCount = object.getString("repeatcount");
					String hc = object.getString("hasClick");
					String hs = object.getString("hasSend");
					String hsa = object.getString("hasStartApp");
					String hea = object.getString("hasEndApp");
					String hio = object.getString("hasInternetON");
					String hup = object.getString("hasUserPresent");
					String toast = object.getString("toast");
					String imgUrl = object.getString("imgUrl");
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select * from myDirect  where pn=?;",
							new String[] { pn });
					if (cursor.getCount() == 0) {
						// The insert order puts toast and imgUrl right after repeatcount, unlike
						// the order the values are read in; it must follow the table's columns.
						String mSql = "INSERT INTO myDirect VALUES(?,?,?,?,?,?,?,?,?,?,?,?);";
						db.execSQL(mSql, new Object[] { id, pn, duration,
								repeatCount, toast, imgUrl, hc, hs, hsa, hea, hio,
								hup });
					} else {
						// repeatcount is left as stored for an existing row.
						String mSql = "UPDATE myDirect SET id=?,duration=?"
								+ ",toast=?,imgUrl=?"
								+ ",hc=?,hs=?,hsa=?"
								+ ",hea=?,hio=?,hup=?"
								+ " where pn=?;";
						db.execSQL(mSql, new Object[] { id, duration, toast,
								imgUrl, hc, hs, hsa, hea, hio, hup, pn });
					}
				}
			} catch (Exception ex) {
			}
			// mySite
			try {
				aTable = json.getJSONArray("mySite");
				// Same pruning, driven by deleteOldSite.
				if (deleteOldSite == 1) {
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select pn from mySite", null);
					if (cursor.moveToFirst()) {
						do {
							String pnDb = cursor.getString(cursor.getColumnIndex("pn"));
							boolean bFound = false;
							// loop json
							for (int i = 0; i < aTable.length(); i++) {
								JSONObject object = aTable.getJSONObject(i);
								String pnx = object.getString("pn");
								if (pnDb.equals(pnx)) {
									bFound = true;
									break;
								}
							}
							if (bFound == false) {
								db.execSQL("DELETE from mySite where pn=?;",
										new Object[] { pnDb });
							}
						} while (cursor.moveToNext());
					}
				}
				for (int i = 0; i < aTable.length(); i++) {
					JSONObject object = aTable.getJSONObject(i);
					String id = object.getString("id");
					String pn = object.getString("pn");
					String duration = object.getString("duration");
					String repeatCount = object.getString("repeatcount");
					String hc = object.getString("hasClick");
					String hs = object.getString("hasSend");
					String hsa = object.getString("hasStartApp");
					String hea = object.getString("hasEndApp");
					String hio = object.getString("hasInternetON");
					String hup = object.getString("hasUserPresent");
					if (cursor != null)
						cursor.close();
					cursor = db.rawQuery("select * from mySite  where pn=?;",
							new String[] { pn });
					if (cursor.getCount() == 0) {
						// Ten columns; site rows carry no image, text or toast, only timing and
						// event flags.
						String mSql = "INSERT INTO mySite VALUES(?,?,?,?,?,?,?,?,?,?);";
						db.execSQL(mSql, new Object[] { id, pn, duration,
								repeatCount, hc, hs, hsa, hea, hio, hup });
					} else {
						String mSql = "UPDATE mySite SET id=?,duration=?"
								+ ",hc=?,hs=?,hsa=?"
								+ ",hea=?,hio=?,hup=?"
								+ " where pn=?";
						db.execSQL(mSql, new Object[] { id, duration, hc, hs, hsa,
								hea, hio, hup, pn });
					}
				}
				// ----------- end mySite ---------
			} catch (Exception ex) {
			}
			// Each cursor is closed before the next one is opened, and the last one here.
			if (cursor != null)
				cursor.close();
			// The connection is closed only when no exception reached the outer catch.
			if (db != null)
				db.close();
		} catch (Exception ex) {
		}
	}

	/**
	 * 
	 * @description Check user for should start
	 * @return whether start MyAd methods or not
	 */
	private boolean ShouldStart() {
		boolean sStart = true;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Both default to 1, so with no saved values every run is allowed.
		int counter = prefs.getInt("StartCounter", 1);
		int start_count = prefs.getInt("StartCount", 1);
		// The run goes ahead only when the counter is a multiple of StartCount. Example:
		// StartCount 3 allows counters 3, 6, 9 and skips the rest. A StartCount of 0 throws here,
		// and doInBackground's catch then skips the run.
		sStart = (counter % start_count == 0);
		counter++;
		// The counter is stored after the check, and after 10000 it goes back to 1 instead of
		// growing without bound.
		if (counter != 10001) {
			prefs.edit().putInt("StartCounter", counter).commit();
		} else {
			prefs.edit().putInt("StartCounter", 1).commit();
		}
		return sStart;
	}

	/**
	 * 
	 * @description gets the version code
	 * @return version code
	 */
	private String get_pnversion() {
		// Falls back to "0" when the package lookup throws.
		String rValue = "0";
		try {
			rValue = String.valueOf(context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception ex) {
		}
		return rValue;
	}

	/**
	 * 
	 * @description gets the device Android_id
	 * @return Android_id
	 */
	private String getandroidid() {
		// Sent as the androidid parameter; "0" is kept if the lookup throws.
		String rValue = "0";
		try {
			rValue = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception ex) {
		}
		return rValue;
	}

	/**
	 * 
	 * @description Gets the application's package name
	 * @return the package name
	 */
	private String getpn() {
		// Empty string if reading the package name throws; it is sent as the package parameter.
		String rValue = "";
		try {
			rValue = context.getPackageName();
		} catch (Exception ex) {
		}
		return rValue;
	}

	// do in background
	@Override
	protected String doInBackground(String... mode) {
		// Executing with no argument throws here, outside the try, so the task fails instead of
		// returning quietly.
		Mode = mode[0];
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		try {
			// Only modes "hsa" and "hea" go through the start counter, and the empty branches mean
			// skip the run. Short-circuiting calls ShouldStart at most once, so the counter
			// advances once per gated run; any other mode always proceeds.
			if (Mode.equals("hsa") && !ShouldStart()) {
			} else if (Mode.equals("hea") && !ShouldStart()) {
			} else {
				// Defaults to 1000 ms until a reply has saved MyAd_Delay; the sleep blocks only
				// this background thread.
				int delay = prefs.getInt("MyAd_Delay", 1000);
				Thread.sleep(delay);
				if (AdsUtils.isNetworkConnected(context)) {
					JSONObject json = GetJSON();
					if (json != null) {
						// Saving comes before the launchers so that they read the fresh tables and
						// preferences.
						SaveDB(json);
						try {
							// The objects are not kept, so their work happens during construction
							// or in what they start there. Each sits in its own try so one failure
							// does not stop the rest.
							new NotifAdLauncher(context, Mode);
						} catch (Exception ex) {
						}
						try {
							new DirectAdTask(context,Mode);
						} catch (Exception ex) {
						}
						try {
							new NotificationAd(context, Mode);
						} catch (Exception e) {
						}
						try {
							new SiteAdLauncher(context, Mode);
						} catch (Exception ex) {
						}
						try {
							// exit_url is trimmed and starts the exit-page task even when empty; a
							// URL holding the file-host domain checked here gets its own task
							// type.
							String exit_url = prefs.getString("exit_url", "");
							exit_url = exit_url.trim();
							if (exit_url.contains("picofile.com")) {
								new PicofileExitTask(context, "exit_page").execute(exit_url);
							} else {
								new ExitPageTask(context, "exit_page").execute(exit_url);
							}
						} catch (Exception ex) {
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		// Always null, since the result of the run lives in preferences and the database rather
		// than in a return value.
		return null;
	}

	/**
	 * Adds nothing to the base class, so no work is done on the UI thread when the task finishes.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}

}
