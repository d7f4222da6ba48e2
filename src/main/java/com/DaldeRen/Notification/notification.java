/*
 * Shows the logged-in customer's notifications as a paged list. onCreate binds the views and
 * starts getnotiflist for page 1. The scroll listener requests the next page when the last row is
 * visible and the page total from the first response is larger than the current page. Each
 * response is appended to the shared notifications list, which backs the single Notificationlist
 * adapter. Tapping a row marks it read in memory and opens NotificationDetails. The tasks write
 * the activity's model, notifications, adapter and views, so they rely on onCreate having set
 * these first.
 */
package com.DaldeRen.Notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.NotificationReadModel;
import com.DaldeRen.model.NotificationSettingModel;
import com.DaldeRen.serverAccess.ServerAccess;

import java.util.ArrayList;

public class notification extends AppCompatActivity {

	/*================Notification API===============*/
	public class getnotiflist extends AsyncTask<String, Void, String> {

		/**
		 * Page this task requests, copied at construction and separate from the activity's
		 * pageCount; the value 1 marks the first load.
		 */
		int pageCount;

		public getnotiflist(int pageCount) {
			this.pageCount = pageCount;
		}

		@Override
		protected void onPreExecute() {
			// Only the first page shows the blocking dialog; later pages use the bottom progress
			// bar, which the scroll listener makes visible.
			if (pageCount == 1) {
				dialog.show();
			}
			txt_notification.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread and stores the parsed response in the activity's model field,
			// which onPostExecute then reads.
			String customer_id = CommonUtilities.getPreference(act, "customer_id");
			ServerAccess serverAccess = new ServerAccess();
			model = serverAccess.GetNotificationList(notification.this, customer_id, "", String.valueOf(pageCount));
			// A null model, or any status other than exactly "Success", gives "false".
			if (model != null) {
				if (model.response.status.equals("Success"))
					return "true";
			}
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			// Any exception from dismissing the dialog is only logged, so a failed dismiss does
			// not stop the result handling below.
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			}

			if (result.equals("true")) {
				if (model != null) {
					if (pageCount == 1) {
						// The page total is total_count divided by limit, rounded up; for example,
						// 45 and 20 give ceil(2.25) = 3, so scrolling keeps loading until
						// pageCount reaches 3. Only the first response sets it.
						totalCount = (int) Math.ceil(Double.parseDouble(model.response.getTotal_count()) / Double.parseDouble(model.response.getLimit()));
						notifications.addAll(model.getResponse().getNotification_info());
						// The adapter is created only on the first page, over the shared list, so
						// later pages just append rows and notify it.
						adapter = new Notificationlist(act, notifications);
						notiflist.setAdapter(adapter);
						notiflist.setDivider(null);
						llHeader.setVisibility(View.VISIBLE);
					} else {
						notifications.addAll(model.getResponse().getNotification_info());
						adapter.notifyDataSetChanged();
						progressBar.setVisibility(View.GONE);
					}

				}
			} else {
				// Failure path: the bottom progress bar is hidden for every page, and a parsed
				// response's msg is shown as the reason.
				progressBar.setVisibility(View.GONE);
				if (model != null) {
					// The empty-state text appears only when no rows have loaded; after a later
					// page fails, the rows already shown stay.
					if (notifications.isEmpty()) {
						txt_notification.setVisibility(View.VISIBLE);
					}
					txt_notification.setText(model.response.msg);
					llHeader.setVisibility(View.GONE);
					// A failed first page clears the list and detaches the adapter.
					if (pageCount == 1) {
						notifications.clear();
						notiflist.setAdapter(null);
					}
				} else {
					// A null model means no parsed response at all; the alert is skipped once the
					// activity is finishing, so no dialog opens over a closing window.
					if (!isFinishing())
						CommonUtilities.conncetionAlert(notification.this, getString(R.string.val_something));
				}
			}
		}
	}

    /*================Not Read API===============*/
	public class getnotread extends AsyncTask<String, Void, String> {

		/**
		 * Response holder used by this task, separate from the activity's model field.
		 */
		NotificationReadModel model;

		@Override
		protected String doInBackground(String... params) {
			String customer_id = CommonUtilities.getPreference(act, "customer_id");
			ServerAccess serverAccess = new ServerAccess();
			if (model != null) {
				if (model.response.status.equals("Success"))
					return "true";
			}
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			}

			if (result.equals("true")) {
				if (model != null) {
					// On success, the response flag is copied into the activity's read field.
					read = model.response.getNotification_info().getResponseFlag();
				} else {
					if (!isFinishing())
						CommonUtilities.conncetionAlert(notification.this, getString(R.string.val_something));
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Unlike getnotiflist, this task shows the dialog on every run; onPostExecute
			// dismisses it.
			dialog.show();
		}
	}


	/*================Notification List Adapter===============*/
	public class Notificationlist extends BaseAdapter {
		private Context context;
		/**
		 * The same list instance the activity passes in, so rows the activity appends show after
		 * notifyDataSetChanged.
		 */
		public ArrayList<NotificationSettingModel.response.notifarray> notifications;
		ImageView separator;
		String accountstr;

		public Notificationlist(Context context, ArrayList<NotificationSettingModel.response.notifarray> notifications) {
			this.context = context;
			this.notifications = notifications;
		}

		@Override
		public int getCount() {
			return notifications.size();
		}

		@Override
		public Object getItem(int position) {
			return notifications.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled; both branches below reset the font, colours and dot, so no style
			// from a previous row is left on a reused view.
			View v = convertView;
			if (v == null) {
				LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				v = mInflater.inflate(R.layout.notificationsetting_adapter, null);
			}

			LinearLayout llTint = v.findViewById(R.id.llView);
			ImageView ivDot = v.findViewById(R.id.ivNot);
			TextView txtTitle = (TextView) v.findViewById(R.id.notiftxt);
			TextView txtDate = (TextView) v.findViewById(R.id.datetxt);

			txtDate.setText(notifications.get(position).getNotification_time());
			txtTitle.setText(notifications.get(position).getTitle());

			// is_readed "0" marks an unread row: bold purple text on a tinted background with a
			// purple dot. Any other value, including the "1" set on tap, gets plain black text and
			// a green dot.
			if (notifications.get(position).getIs_readed().equals("0")) {
				CommonUtilities.setFontFamily(context, txtTitle, R.font.montserrat_bold);
				CommonUtilities.setFontFamily(context, txtDate, R.font.montserrat_bold);
				llTint.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E6C9EF));
				ivDot.setImageResource(R.drawable.oval_bg_purple);
				txtTitle.setTextColor(ContextCompat.getColor(context, R.color.color_9C26C1));
				txtDate.setTextColor(ContextCompat.getColor(context, R.color.color_9C26C1));

			} else {
				CommonUtilities.setFontFamily(context, txtTitle, R.font.montserrat);
				CommonUtilities.setFontFamily(context, txtDate, R.font.montserrat);
				llTint.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FAFBFB));
				ivDot.setImageResource(R.drawable.oval_bg_green);
				txtTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
				txtDate.setTextColor(ContextCompat.getColor(context, R.color.black));
			}
			return v;
		}
	}

	Dialog dialog;
	Activity act;
	private LinearLayout llHeader;
	/**
	 * With a threshold of 0, the next page loads only when the very last row is visible.
	 */
	int threshold = 0;
	/**
	 * flag is set to 1 when a next page is requested; pageCount is the highest page requested so
	 * far.
	 */
	int flag = 0, pageCount = 0;
	Notificationlist adapter;
	NotificationSettingModel model;
	private ListView notiflist;
	ProgressBar progressBar;
	TextView txt_notification;
	/**
	 * read receives the flag from getnotread. totalCount stays 0 until the first response arrives,
	 * so totalCount > pageCount is false and scrolling cannot start a load before then.
	 */
	int read, totalCount;

	/**
	 * Shared row list: the tasks append to it, the adapter renders it and the click listener
	 * indexes it by position.
	 */
	ArrayList<NotificationSettingModel.response.notifarray> notifications = new ArrayList<>();

	//  ========================= OnCreate ==========================  //

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_setting);
		EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

		Toolbar tool = (Toolbar) findViewById(R.id.toolbarbirthdate);
		setSupportActionBar(tool);
		//noinspection ConstantConditions
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
		}

		act = this;
		dialog = new Dialog(act);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		llHeader = (LinearLayout) findViewById(R.id.llHeader);
		notiflist = (ListView) findViewById(R.id.notiflist);
		txt_notification = (TextView) findViewById(R.id.txt_notification);

		CommonUtilities.setPreference(act, "gotoAlert", "false");

		notiflist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The read state is changed only in memory and redrawn at once; the extras carry
				// the row's fields plus "from" set to "list".
				notifications.get(position).setIs_readed("1");
				adapter.notifyDataSetChanged();

				Intent i = new Intent(notification.this, NotificationDetails.class);
				i.putExtra("message", notifications.get(position).getMessage());
				i.putExtra("push_message_id", notifications.get(position).getPush_message_id());
				i.putExtra("title", notifications.get(position).getTitle());
				i.putExtra("notification_time", notifications.get(position).getNotification_time());
				i.putExtra("from", "list");
				startActivity(i);
			}
		});

		progressBar.setVisibility(View.GONE);
		notiflist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs on scroll state changes, not on every scroll step. With 20 rows and a
				// threshold of 0, a load starts when the last visible index is at least 19 and
				// totalCount is greater than pageCount.
				int lastInScreen = notiflist.getLastVisiblePosition();
				if (lastInScreen >= notiflist.getCount() - 1 - threshold && totalCount > pageCount) {
					flag = 1;
					if (CommonUtilities.isConnectingToInternet(notification.this)) {
						// pageCount is raised before the task starts, so the task receives the
						// next page number.
						pageCount++;
						new getnotiflist(pageCount).execute();
						progressBar.setVisibility(View.VISIBLE);
					} else {
						CommonUtilities.alertdialog(notification.this, getString(R.string.val_internet));
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// The first page loads at creation without the connectivity check that the scroll path
		// makes.
		pageCount = 1;
		new getnotiflist(pageCount).execute();
	}

	//  ========================= OptionsMenu ==========================  //

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_forgotpwd, menu);
		menu.setGroupVisible(0, false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

			// The toolbar arrow enabled in onCreate arrives as android.R.id.home and is handled as
			// a back press.
			case android.R.id.home:
				onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}


	//  ========================= Life Cycles ==========================  //

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
