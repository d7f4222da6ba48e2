/*
 * Loads the available credit amounts from the server, lets the user pick one in a spinner together
 * with a recipient name, email and message, and after a confirmation dialog sends the gift request
 * and shows the promo code it returns. onAttach keeps the host activity, and onCreateView starts
 * Buycredit. Buycredit fills the static buyerInfo list, the list adapter and the spinner adapter.
 * The spinner listener records mSelectedPosition, which the apply button and Applycredit both use
 * to index buyerInfo. Both tasks share the one progress dialog and must run after onAttach,
 * because they use act.
 */
package com.DaldeRen.Buycredit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.adapter.CreditSpinnerAdapter;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.BuyCreditsModel;
import com.DaldeRen.model.CreditModel;
import com.DaldeRen.serverAccess.ServerAccess;

import java.util.ArrayList;

public class BuyCreditFragment extends Fragment {
	/**
	 * View references bound in onCreateView; the AsyncTask callbacks and adapters below switch
	 * their visibility and text.
	 */
	private TextView text1, text2, lorem, promotext, buytext, btnappply,
			pr1, pr2, pr3;
	private EditText edtEmail,edtName,edtMessage;
	Dashboard_Activity act;
	public ArrayList<CreditModel> CustomListViewValuesArr = new ArrayList<CreditModel>();
	private ListView creditlist;
	private LinearLayout buylayout, upperlayout, afterbuylayout, linelayout;
	private LinearLayout buymain, upperbuyer;
	BuyCreditsListAdapter listadapter;
	ArrayList<String> value;
	String buyvalue = " ";
	private ImageView drop;
	/**
	 * Static, so it is shared by every instance of this fragment and replaced on each successful
	 * load. After a non-empty load it holds the placeholder at index 0 followed by the server
	 * ranges.
	 */
	public static ArrayList<CreditModel.response.range_info> buyerInfo;
	private String email = "";
	/**
	 * This stays -1 until the spinner reports a selection. The apply button refuses to continue
	 * while it is -1 or 0, the placeholder position.
	 */
	private Integer mSelectedPosition = -1;
	/**
	 * Progress dialog that both tasks show in onPreExecute and dismiss in onPostExecute.
	 */
	com.DaldeRen.model.Dialog dialog;
	Context activity;
	private Spinner spnCredit;
	private CreditSpinnerAdapter mSpnAdapter;

	@Override
	public View onCreateView(final LayoutInflater inflator, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflator.inflate(R.layout.buy_credit, container, false);
		// act is already set here because onAttach runs before onCreateView. The load starts
		// before the views below are looked up, but its results arrive in onPostExecute on the
		// main thread, after this method has returned.
		dialog = new com.DaldeRen.model.Dialog(act);
		if (CommonUtilities.isConnectingToInternet(act)) {
			new Buycredit().execute();
		} else {
			CommonUtilities.alertdialog(act,
					getString(R.string.val_internet));
		}
		drop = (ImageView) view.findViewById(R.id.dropdownuser);
		text1 = (TextView) view.findViewById(R.id.text1);
		text2 = (TextView) view.findViewById(R.id.text2);
		lorem = (TextView) view.findViewById(R.id.lorem);
		promotext = (TextView) view.findViewById(R.id.promotext);
		buylayout = (LinearLayout) view.findViewById(R.id.buylayout);
		upperlayout = (LinearLayout) view.findViewById(R.id.upperlayout);
		buymain = (LinearLayout) view.findViewById(R.id.buymain);
		upperbuyer = (LinearLayout) view.findViewById(R.id.upperbuyer);
		btnappply = (TextView) view.findViewById(R.id.btnappply);
		afterbuylayout = (LinearLayout) view.findViewById(R.id.afterbuylayout);
		linelayout = (LinearLayout) view.findViewById(R.id.linelayout);
		creditlist = (ListView) view.findViewById(R.id.creditlist);
		buytext = (TextView) view.findViewById(R.id.buytext);
		pr1 = (TextView) view.findViewById(R.id.pr1);
		pr2 = (TextView) view.findViewById(R.id.pr2);
		pr3 = (TextView) view.findViewById(R.id.pr3);
		edtEmail = (EditText) view.findViewById(R.id.edt_email);
		edtName = (EditText) view.findViewById(R.id.edt_name);
		edtMessage = (EditText) view.findViewById(R.id.edt_message);
		spnCredit = (Spinner) view.findViewById(R.id.spn_credit);
		value = new ArrayList<String>();

		// Lets onCreateOptionsMenu below hide the activity's logout, search and help items while
		// this fragment is shown.
		setHasOptionsMenu(true);

		buytext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtilities.hideSoftKeyboard(act);
			}
		});
		edtEmail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		buymain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		promotext.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) act
						.getSystemService(Activity.CLIPBOARD_SERVICE);

				// Copies the promo code that Applycredit placed in promotext. Returning false
				// leaves the long press unconsumed, so other long-click handling can still run.
				clipboard.setText(promotext.getText().toString());

				Toast.makeText(act, "Copied to Clipboard", Toast.LENGTH_SHORT)
						.show();

				return false;
			}

		});

		btnappply.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so only one toast appears:
				// name, email present, email format, then a credit selection.
				if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
					CommonUtilities.ShowToast(act, getString(R.string.val_name));
					return;
				} else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
					CommonUtilities.ShowToast(act, getString(R.string.val_email));
					return;

				} else if (!CommonUtilities.emailValidator(edtEmail.getText().toString())) {
					CommonUtilities.ShowToast(act, getString(R.string.val_enter_email));
					return;

				} else if (mSelectedPosition <= 0) {

					CommonUtilities.ShowToast(act, getString(R.string.please_select_credits));
					return;
				} else {
					// This local dialog shadows the fragment's progress dialog field; it only asks
					// for confirmation before the purchase.
					final android.app.Dialog dialog = new android.app.Dialog(act);
					dialog.setContentView(R.layout.dialog_alert);
					if (dialog.getWindow() != null){
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
						dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
					}

					// The dialog cannot be cancelled from outside, so the user has to choose
					// Purchase or Cancel.
					dialog.setCancelable(false);
					dialog.show();

					TextView messageView=(TextView) dialog.findViewById(R.id.txtMsg);
					Button positive = (Button) dialog.findViewById(R.id.btnPositive);
					Button negative = (Button) dialog.findViewById(R.id.btnNegative);
					positive.setText(getString(R.string.purchase));
					negative.setText(getString(R.string.cancel));
					positive.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The confirmation closes before Applycredit shows the progress
							// dialog.
							dialog.cancel();
							if (CommonUtilities.isConnectingToInternet(act)) {
								new Applycredit().execute();
							} else {
								CommonUtilities.alertdialog(act,getString(R.string.val_internet));
							}

						}
					});
					negative.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.cancel();
						}
					});

					// The index works because of the placeholder at 0. For example, server ranges
					// [10, 20] become [hint, 10, 20], and spinner position 2 gives "€20".
					CharSequence gift_amount="€"+buyerInfo.get(mSelectedPosition).getValue();
					CharSequence gift_name=""+edtName.getText().toString().trim();
					CharSequence gift_email=""+edtEmail.getText().toString().trim();

					String mString="Are you sure you want to Gift "+gift_amount+ " amount to "+gift_name+", who’s email address is "+gift_email+"?";
					SpannableString ss1=  new SpannableString(mString);
					StyleSpan style = new StyleSpan(Typeface.BOLD);
					// Each span runs from the first occurrence of its text in mString to that
					// index plus its length. For amount "€20", the prefix "Are you sure you want
					// to Gift " is 30 characters, so the span covers 30 to 33.
					int mIndexValue = mString.indexOf(gift_amount.toString()) + gift_amount.length();
					int mIndexValueName = mString.indexOf(gift_name.toString()) + gift_name.length();
					int mIndexValueEmail = mString.indexOf(gift_email.toString()) + gift_email.length();

					ss1.setSpan(new ForegroundColorSpan(Color.BLACK), mString.indexOf(gift_amount.toString()), mIndexValue, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss1.setSpan(style, mString.indexOf(gift_amount.toString()), mIndexValue, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					ss1.setSpan(new ForegroundColorSpan(Color.BLACK), mString.indexOf(gift_name.toString()), mIndexValueName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss1.setSpan(style, mString.indexOf(gift_name.toString()), mIndexValueName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					ss1.setSpan(new ForegroundColorSpan(Color.BLACK), mString.indexOf(gift_email.toString()), mIndexValueEmail, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ss1.setSpan(style, mString.indexOf(gift_email.toString()), mIndexValueEmail, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					messageView.setText(ss1);


				}
			}
		});

		spnCredit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hides the keyboard on press and opens the spinner with performClick on release.
				// Returning true consumes every touch event, so the spinner's own touch handling
				// never runs.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					CommonUtilities.hideSoftKeyboard(act);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					v.performClick();
				}
				return true;
			}});

		spnCredit.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// Positions count the placeholder, so 0 means no real credit is chosen.
				mSelectedPosition = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		return view;

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = context;
		if (context instanceof Activity){
			this.act = (Dashboard_Activity) context;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// These items must already be in the menu the activity inflated; findItem returns null for
		// a missing id.
		menu.findItem(R.id.action_logout).setVisible(false);
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_help).setVisible(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	/**
	 * Fetches the credit ranges. It returns "true" only when a model came back with status
	 * "Success", otherwise "false".
	 */
	public class Buycredit extends AsyncTask<String, Void, String> {
		CreditModel model;

		@Override
		protected void onPreExecute() {

			// Skips showing the dialog if the activity is closing, since a window cannot be shown
			// on a finishing activity.
			if (!act.isFinishing()) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			ServerAccess access = new ServerAccess();
			model = access.BuyCredits(getActivity());
			if (model != null) {
				if (model.response.status.equals("Success")) {

					return "true";
				}

			}
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			// If the fragment was detached while the request ran, its views and resources are not
			// used, so nothing is updated.
			if (isAdded()) {
				// Dismissal can throw IllegalArgumentException when the dialog's window is no
				// longer attached; it is caught so the result is still handled.
				try {
					if (dialog.isShowing())
						dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.equals("true")) {
					if (model != null) {
						buyerInfo = model.response.getRange_info();

						// With an empty range list, neither adapter is set. The spinner then stays
						// empty and the apply button cannot pass the selection check.
						if (buyerInfo.size() != 0) {

							listadapter = new BuyCreditsListAdapter(act, new ArrayList<CreditModel.response.range_info>(buyerInfo));
							creditlist.setAdapter(listadapter);

                            //Add first Credit item for initial message
							CreditModel.response.range_info  mCreditInfo=new CreditModel.response.range_info("-1",getResources().getString(R.string.hint_gift_credit));
							// The placeholder goes in at index 0 so spinner positions line up with
							// buyerInfo indexes. The apply dialog and Applycredit.onPreExecute
							// depend on this, since buyerInfo.get(mSelectedPosition) has to return
							// the entry the user picked. The list adapter holds its own copy without
							// the placeholder.
							buyerInfo.add(0,mCreditInfo);
							mSpnAdapter =new CreditSpinnerAdapter(buyerInfo,act);
							spnCredit.setAdapter(mSpnAdapter);
						}
					}
				} else {

					// A server reply carries its own message; a null model means the request
					// itself failed, so a generic alert is shown instead.
					if (model != null) {
						CommonUtilities.ShowToast(getActivity(), model.response.msg);

					} else if (act != null && !act.isFinishing()) {
						CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
					}
				}
			}
		}

	}

	/**
	 * Shows each range as "€" plus its value. It works on a copy of buyerInfo made before the
	 * placeholder is added, so list positions and spinner positions differ by one.
	 */
	public class BuyCreditsListAdapter extends BaseAdapter {
		private Context context;
		public ArrayList<CreditModel.response.range_info> ranges;
		CreditModel model;

		public BuyCreditsListAdapter(Activity context,
										 ArrayList<CreditModel.response.range_info> ranges) {
			this.context = context;
			this.ranges = ranges;
		}

		@Override
		public int getCount() {
			return ranges.size();
		}

		@Override
		public Object getItem(int position) {
			return ranges.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater mInflater = (LayoutInflater) context
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				// Rows are inflated only when there is no recycled view; otherwise convertView is
				// reused and only the label text is replaced.
				convertView = mInflater.inflate(R.layout.customaccnt, null);
			}
			final TextView txtTitle = (TextView) convertView
					.findViewById(R.id.label);

			String value = ranges.get(position).getValue();
			txtTitle.setText("€" + value);

			// This sets the list's single item listener on every getView call; each call installs
			// the same behaviour.
			creditlist.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View itemView, int itemPosition,
										long id) {

					// An empty adapter triggers a fresh load instead of a selection.
					if (listadapter.getCount() == 0) {
						if (CommonUtilities.isConnectingToInternet(act)) {
							new Buycredit().execute();
						} else {
							CommonUtilities.alertdialog(act,
									getString(R.string.val_internet));
						}

					} else {
						// Copies the chosen value into buytext and buyvalue, shows the apply
						// controls and hides the list.
						buytext.setText(ranges.get(itemPosition).getValue());
						buytext.setVisibility(View.VISIBLE);
						btnappply.setVisibility(View.VISIBLE);
						linelayout.setVisibility(View.VISIBLE);
						creditlist.setVisibility(View.GONE);
						buyvalue = buytext.getText().toString();

					}
				}
			});

			return convertView;
		}

	}

	/**
	 * Sends the gift request for the selected credit and, on "Success", shows the returned promo
	 * code.
	 */
	public class Applycredit extends AsyncTask<String, Void, String> {
		BuyCreditsModel model;
		private String credit;
		private String name;
		private String message;
		@Override
		protected void onPreExecute() {
			// Inputs are read here on the main thread because doInBackground must not touch views.
			// email is the fragment field, so the last submitted address stays available after the
			// task.
			email = edtEmail.getText().toString().trim();
			name = edtName.getText().toString().trim();
			message = edtMessage.getText().toString().trim();
			// If no ranges were ever loaded, credit stays null and is sent as null.
			if(buyerInfo!=null){
				 credit = buyerInfo.get(mSelectedPosition).getValue();
			}

			if (!act.isFinishing()) {
				dialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			ServerAccess access = new ServerAccess();
			// The sender comes from the stored "customer_id" preference, not from the form.
			String userId = CommonUtilities.getPreference(
					act, "customer_id");

			model = access.GetCredits(getActivity(), userId, credit, email,name,message);
			if (model != null) {
				if (model.response.status.equals("Success")) {

					return "true";
				}

			}
			return "false";
		}

		@Override
		protected void onPostExecute(String result) {
			if (isAdded()) {
				try {
					if (dialog.isShowing())
						dialog.dismiss();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result.equals("true")) {
					if (model != null) {
						// On success the purchase form and buyer header are hidden, and the promo
						// code view and after-purchase layout are shown instead.
						String value = model.response.bases_info.getPromo_code();
						promotext.setText(value);
						buylayout.setVisibility(View.GONE);
						upperbuyer.setVisibility(View.GONE);
						upperlayout.setVisibility(View.VISIBLE);
						afterbuylayout.setVisibility(View.VISIBLE);
					}
				} else {

					// The server message is preferred; the generic alert appears only when no
					// model came back and the activity is still running.
					if (model != null) {
						CommonUtilities.ShowToast(act, model.response.msg);

					} else if (!act.isFinishing()) {
						CommonUtilities.conncetionAlert(
								act, getString(R.string.val_something));
					}
				}
			}
		}

	}

}
