/*
 * Shows a screen for picking a credit amount from a server-supplied list and adding it to the
 * customer's account. When the view is created, Buycredit fetches the available ranges in the
 * background and fills creditlist through BuyCreditsListAdapter. Tapping a row copies its value
 * into buytext and buyvalue. The apply button asks for confirmation, then Applyycredit sends the
 * customer id with buyvalue and, on success, swaps the visible layouts. Both tasks share the
 * progress dialog and the host activity act, which onAttach sets before onCreateView runs.
 */
package com.DaldeRen.addcredit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.DaldeRen.Dashboard_Activity;
import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.model.CreditModel;
import com.DaldeRen.model.Dialog;
import com.DaldeRen.model.ResponseModel;
import com.DaldeRen.serverAccess.ServerAccess;

import java.util.ArrayList;

public class ADDCreditFragment extends Fragment {
	Context mActivity1;
	LinearLayout linelayout;
	private TextView buytext, text1, promotext, text2, lorem,btnappply;
	private ImageView drop;
	Dialog dialog;
	private ListView creditlist;

	/**
	 * The ranges shown in the list come from buyerInfo, filled in Buycredit.onPostExecute; while
	 * no ranges have arrived, buyerInfo stays null and the list has no adapter.
	 */
	public ArrayList<CreditModel> CustomListViewValuesArr = new ArrayList<CreditModel>();
	public ArrayList<CreditModel.response.range_info> buyerInfo;
	BuyCreditsListAdapter listadapter;
	private LinearLayout buylayout, upperlayout, addlayout, upperbuyer, afterbuylayout;
	ArrayList<String> value;
	/**
	 * The amount sent by Applyycredit. It only changes when a list row is tapped, so it keeps the
	 * single space until then.
	 */
	String buyvalue=" ";

	Dashboard_Activity act;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.add_credit, container, false);

		// act is already set here because onAttach runs before onCreateView.
		dialog = new Dialog(act);
		// Starts the range request before the views are looked up; the results only touch
		// creditlist in onPostExecute, which runs on the main thread after this method has
		// returned.
		new Buycredit().execute();
		drop = (ImageView) view.findViewById(R.id.dropdownuser);
		text1 = (TextView) view.findViewById(R.id.text1);
		text2 = (TextView) view.findViewById(R.id.text2);
		lorem = (TextView) view.findViewById(R.id.lorem);
		promotext = (TextView) view.findViewById(R.id.promotext);
		buylayout = (LinearLayout) view.findViewById(R.id.buylayout);
		upperlayout = (LinearLayout) view.findViewById(R.id.upperlayout);
		addlayout = (LinearLayout) view.findViewById(R.id.addlayout);
		upperbuyer = (LinearLayout) view.findViewById(R.id.upperbuyer);
		btnappply = (TextView) view.findViewById(R.id.btnappply);
		afterbuylayout = (LinearLayout) view.findViewById(R.id.afterbuylayout);
		linelayout = (LinearLayout) view.findViewById(R.id.linelayout);
		creditlist =  (ListView) view.findViewById(R.id.creditlist);
		buytext =(TextView) view.findViewById(R.id.buytext);


		value = new ArrayList<String>();

		// setting menu
		setHasOptionsMenu(true);


		// Tapping the amount label opens the list in place of the label and apply button.
		buytext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				creditlist.setVisibility(View.VISIBLE);
				linelayout.setVisibility(View.GONE);
				btnappply.setVisibility(View.GONE);
				buytext.setVisibility(View.GONE);
			}
		});

		// Collapses the list and shows the label and apply button again, without changing the
		// chosen amount.
		addlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				creditlist.setVisibility(View.GONE);
				linelayout.setVisibility(View.VISIBLE);
				btnappply.setVisibility(View.VISIBLE);
				buytext.setVisibility(View.VISIBLE);
			}
		});
		btnappply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While buytext still shows the placeholder label, no range has been picked yet,
				// so only a toast is shown.
				if(buytext.getText().equals(getString(R.string.add_credits))) {

					CommonUtilities.ShowToast(act, getString(R.string.please_select_credits));

				}else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(act);
					builder.setTitle(getString(R.string.app_name));
					builder.setMessage(R.string.are_you_sure_you_want_to_add_credits).setCancelable(false)
							.setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// The request is only sent after the user confirms with the
									// positive button.
									new Applyycredit().execute();
								}
							});

					builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							builder.setCancelable(true);

						}
					});
					AlertDialog alert = builder.create();
					// Showing a dialog on an activity that is finishing can fail, so the prompt is
					// skipped in that case.
					if (!act.isFinishing()) {
						alert.show();
					}
				}
			}
		});
        // BuyCreditsListAdapter.getView replaces this listener each time it draws a row, so this
        // one only applies until the first row is drawn.
        creditlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				buytext.setTextColor(ContextCompat.getColor(act,R.color.black));

			}
        });



		return view;

	}

	
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		mActivity1 = activity;
		if(activity instanceof Activity){
			// The cast requires the host to be a Dashboard_Activity; any other activity makes it
			// throw a ClassCastException.
			act = (Dashboard_Activity) activity;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// These three items must exist in the host's menu, or findItem returns null and the call
		// throws.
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
    * Loads the credit ranges. The model field carries the server response from the background
    * thread to onPostExecute.
    */
   public class Buycredit extends AsyncTask<String, Void, String> {
	   CreditModel model;
	   @Override
	   protected void onPreExecute() {
		   if (!act.isFinishing()) {
			   dialog.show();
		   }
	   }
      @Override	
      protected String doInBackground(String... params) {
    	   model = new ServerAccess().BuyCredits(getActivity());
    	   if(model!=null){
    		   // Only the exact status "Success" counts as success; any other status, or a null
    		   // model, yields "false".
    		   if(model.response.status.equals("Success")){
    			  
    		   return "true";
    	   }
    	   
    	   }
    	   
    	   return "false";
      }// end background thread



    @Override
      protected void onPostExecute(String result) {
    	  
    	  // The dialog may no longer be attached to a window, so dismissing it can throw; the
    	  // exception is logged and the result is still handled.
    	  try {
  			if (dialog.isShowing())
  				dialog.dismiss();
  		} catch (IllegalArgumentException e) {
  			e.printStackTrace();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
          if (result.equals("true")) {
        	  if(model!=null){
        		 
        		  buyerInfo =model.response.getRange_info();
        		  // If the list of ranges is empty, no adapter is set and creditlist stays blank.
        		  if(buyerInfo.size() !=0) {
      			listadapter = new BuyCreditsListAdapter(act, buyerInfo );

      		
      		creditlist.setAdapter(listadapter);
        		  }
      		
        	  }

          }else {
          // A non-null model means the server answered, so its message is shown. A null model
          // means no usable reply, which leads to the generic alert.
          if (model != null) {
  			CommonUtilities.ShowToast(act, model.response.msg);
  		} else {
  			if (!act.isFinishing()) {
  				CommonUtilities.conncetionAlert(act, act.getString(R.string.val_something));
  			}
  		}
      }
    }
   }

	   /**
	    * Shows one row per range with a euro sign in front of its value. It also installs the
	    * click handler that records the chosen amount.
	    */
	   public class BuyCreditsListAdapter extends BaseAdapter{
       private Context context;
       public ArrayList<CreditModel.response.range_info> ranges;
       CreditModel model;
	   
	public BuyCreditsListAdapter(Activity act, ArrayList<CreditModel.response.range_info> ranges) {
		
		this.context = act;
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
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Rows are only inflated when the list offers no recycled view to reuse.
		if (view == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.customaccnt, null);
		}
		TextView tv = (TextView) view.findViewById(R.id.label);
		// For example, a value of "10" is displayed as "€10", while the click handler below stores
		// "10" without the sign.
		tv.setText("€"+ranges.get(position).getValue());

		// The listener uses the position it receives, not the one getView was called with, so
		// installing it again on every row draw does not change which range is picked.
		creditlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				buytext.setText(ranges.get(position).getValue());
				buytext.setVisibility(View.VISIBLE);
				btnappply.setVisibility(View.VISIBLE);
				btnappply.setEnabled(true);
				linelayout.setVisibility(View.VISIBLE);
				creditlist.setVisibility(View.GONE);
				// buyvalue is taken from the label text, so it holds exactly the range value that
				// the apply request will send.
				buyvalue = buytext.getText().toString();

			}
		});
		return view;
	}
    
   }
   
   /**
    * Sends the chosen amount for the stored customer. It mirrors Buycredit's success check and
    * error handling.
    */
   public class Applyycredit extends AsyncTask<String, Void, String> {
	   ResponseModel model;
	   @Override
	   protected void onPreExecute() {
		   if (!act.isFinishing()) {
			   dialog.show();
		   }
	   }
      @Override	
      protected String doInBackground(String... params) {
    	   ServerAccess apply = new ServerAccess();
    	   // The customer id comes from saved preferences, so it must have been stored earlier for
    	   // the request to name the right account.
    	   String customerid =CommonUtilities.getPreference(act,"customer_id");
    	   model = apply.GetAddCredits(getActivity(), customerid, buyvalue);
    	   if(model!=null){
    		   if(model.response.status.equals("Success")){
    			  
    		   return "true";
    	   }
    	   
    	   }
    	   
    	   return "false";
      }// end background thread



    @Override
      protected void onPostExecute(String result) {
    	  
    	  try {
  			if (dialog.isShowing())
  				dialog.dismiss();
  		} catch (IllegalArgumentException e) {
  			e.printStackTrace();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
          if (result.equals("true")) {
        	  if(model!=null){
        		  
        		  // On success the purchase controls are hidden and upperlayout is shown in their
        		  // place.
        		  buylayout.setVisibility(View.GONE);
        		  upperbuyer.setVisibility(View.GONE);
        		  upperlayout.setVisibility(View.VISIBLE);
        		  afterbuylayout.setVisibility(View.GONE);
        	  }
        	  
          }else {
          if (model != null) {
  			CommonUtilities.ShowToast(act, model.response.msg);
  		} else {
  			if (!act.isFinishing()) {
  				CommonUtilities.conncetionAlert(act, getString(R.string.val_something));
  			}
  		}
      }
    }
   }
}
