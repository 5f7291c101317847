/*
 * Counts app launches and, once enough launches and time have passed, shows a dialog asking the
 * user to rate the app. Counters, the first-launch time and the stop flag all live in shared
 * preferences, so state carries over between runs. Dialog text comes from string resources and is
 * converted and given a font by the same preferences MyrTextView reads.
 */
package net.zentaria.ygnbuses.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import net.zentaria.ygnbuses.R;
import net.zentaria.ygnbuses.myanmarsar.MyrTextView;
import net.zentaria.ygnbuses.myanmarsar.Rabbit;

public class AppRater {
	
	private final static String APP_PNAME = "net.zentaria.ygnbuses";	// Package Name
	
	private final static int DAYS_UNTIL_PROMPT = 1;//Min number of days
	private final static int LAUNCHES_UNTIL_PROMPT = 7;//Min number of launches
	
	private final static String APP_TITLE = "We need you!!";
	
	/**
	 * Meant to be called once per launch; it updates the counter even when no dialog is shown.
	 */
	public static void app_launched(Context mContext) {
		// "rate" and "never" store dontshowagain; after either the prompt never comes back.
		if (SharedPreferenceHelper.getSharedBooleanPref(mContext, "dontshowagain", false)) {
			return;
		}
	
		// Increment launch counter
		 int launch_count = SharedPreferenceHelper.getSharedIntPref(mContext, "launch_count", 0) + 1;
		 // The count keeps rising past the threshold, so the check below stays true on every later
		 // launch until dontshowagain is set.
		 SharedPreferenceHelper.setSharedIntPref(mContext, "launch_count", launch_count);

		// Get date of first launch
		 Long date_firstLaunch = SharedPreferenceHelper.getSharedLongPref(mContext, "date_firstlaunch", 0L);
		 // Zero means no time was stored yet, so the first call records now and later calls keep
		 // that value.
		 if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis ();
				SharedPreferenceHelper.setSharedLongPref(mContext, "date_firstlaunch", date_firstLaunch);
		}

		// Wait at least n days before opening
			if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
				// 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int; adding it to the
				// Long widens it to long. With 7 launches on day one, the prompt waits until a
				// full day after the first launch.
				if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
					showRateDialog(mContext);
					}
			}
		}


	/**
	 * Each view is looked up after setContentView, so the rate_app layout must contain these ids
	 * with MyrTextView and Button types, or the casts or setText calls fail.
	 */
	private static void showRateDialog(final Context mContext) {
		
		
		final Dialog dialog = new Dialog(mContext);
		dialog.setContentView(R.layout.rate_app);
		dialog.setTitle(APP_TITLE);
		dialog.setCancelable(true);

		String desp_mm = mContext.getString(R.string.rating_pay_ku_nyi_par);
		String thank_mm = mContext.getString(R.string.kyay_zuu_tin_par_te);
		String b1_mm = mContext.getString(R.string.ku_nyi_me);
		String b2_mm = mContext.getString(R.string.sinn_sar_oon_me);
		String b3_mm = mContext.getString(R.string.ma_lote_chin_bu);
		
		Boolean isUnicode = SharedPreferenceHelper.getSharedBooleanPref(mContext, "isUnicode", true);
		Boolean needTypeface = SharedPreferenceHelper.getSharedBooleanPref(mContext, "needTypeface", false);
		String myFont = SharedPreferenceHelper.getSharedStringPref(mContext, "myFont", "unicode");
		
		// Resource strings are converted here by hand because setText is used directly rather than
		// setMMText.
		if (!isUnicode)
		{
			desp_mm = Rabbit.uni2zg(desp_mm);
			thank_mm = Rabbit.uni2zg(thank_mm);
			b1_mm = Rabbit.uni2zg(b1_mm);
			b2_mm = Rabbit.uni2zg(b2_mm);
			b3_mm = Rabbit.uni2zg(b3_mm);
		}

		MyrTextView firstLine = dialog.findViewById(R.id.textView_desp_mm);
		if (needTypeface){
			firstLine.setTypeface(Typefaces.get(mContext, myFont));
		}
		firstLine.setText(desp_mm);

		MyrTextView secondLine = dialog.findViewById(R.id.textView_thank_you_mm);
		if (needTypeface){
			secondLine.setTypeface(Typefaces.get(mContext, myFont));
		}
		secondLine.setText(thank_mm);
		
		Button b1 = dialog.findViewById(R.id.button_do_it);
		if (needTypeface){
			b1.setTypeface(Typefaces.get(mContext, myFont));
		}
		b1.setText(b1_mm);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferenceHelper.setSharedBooleanPref(mContext, "dontshowagain", true);
				try {
				    // If no app handles the market scheme, startActivity throws, and the catch
				    // opens the store web page instead. The finally block dismisses the dialog in
				    // both cases.
				    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
				} catch (Exception e) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
				} finally {
					dialog.dismiss();
				}
			}
		});

		Button b2 = dialog.findViewById(R.id.button_do_it_later);
		if (needTypeface){
			b2.setTypeface(Typefaces.get(mContext, myFont));
		}
		b2.setText(b2_mm);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Later" does not set dontshowagain, so the dialog returns on the next launch.
				dialog.dismiss();
			}
		});

		Button b3 = dialog.findViewById(R.id.button_do_it_never);
		if (needTypeface){
			b3.setTypeface(Typefaces.get(mContext, myFont));
		}
		b3.setText(b3_mm);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferenceHelper.setSharedBooleanPref(mContext, "dontshowagain", true);
				dialog.dismiss();
			}
		});

		dialog.show();
	}
}
