/*
 * Offers live audio sources as a list of labels, and each tap opens LiveViewActivity for one
 * stream. onCreate sets up the toolbar as the action bar and then wires the labels in
 * addListenerOnButton. Every label sends the same three extras, "Title", "About" and "URL", with
 * its own values. Up navigation goes back to MainActivity.
 */
package com.evvevik.sikhnama;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class LiveActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// An empty string leaves the toolbar showing no label text.
		getSupportActionBar().setTitle("");

		// Color.parseColor turns the "#rrggbb" string into an opaque ARGB int.
		ColorDrawable colorDrawable
				= new ColorDrawable(Color.parseColor("#b87905"));

		getSupportActionBar().setBackgroundDrawable(colorDrawable);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must follow setContentView, because findViewById needs the inflated layout.
		addListenerOnButton();
		
	}

	public void addListenerOnButton() {
		// Kept as a final local because, inside the anonymous listeners, this means the listener
		// and not the activity.
		final Context context = this;

		TextView mGolden = findViewById(R.id.golden);
		mGolden.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every tap starts a new LiveViewActivity, so repeated taps stack screens.
				Intent intent = new Intent(context, LiveViewActivity.class);
				intent.putExtra("Title", "ਹਰਮੰਦਿਰ ਸਾਹਿਬ ਤੋਂ ਲਾਈਵ");
				intent.putExtra("About", "qusIN srvx kr rhy ho SRI drbwr swihb jI qoN gurbwxI dw is`Dw pRswrx. jy kIrqn rukdw hY qW ikRpw krky 5 qoN 10 sYkMf ieMqzwr kro vwihgurU jI ");
				intent.putExtra("URL", "http://radio2.sikhnet.com:8049/live");
				startActivity(intent);

			}
		});

		TextView mDukh = findViewById(R.id.dukh);
		mDukh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LiveViewActivity.class);
				intent.putExtra("Title", "ਦੁੱਖ ਨਿਵਾਰਨ ਸਾਹਿਬ ਤੋਂ ਲਾਈਵ");
				intent.putExtra("About", "qusIN srvx kr rhy ho SRI du`K invwrn swihb jI qoN gurbwxI dw is`Dw pRswrx. jy kIrqn rukdw hY qW ikRpw krky 5 qoN 10 sYkMf ieMqzwr kro vwihgurU jI ");
				intent.putExtra("URL", "http://akalmultimedia.net:8000/GDNSLDH");
				startActivity(intent);

			}
		});


		TextView mSees = findViewById(R.id.sees);
		mSees.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LiveViewActivity.class);
				intent.putExtra("Title", "ਸੀਸ ਗੰਜ ਤੋਂ ਲਾਈਵ");
				intent.putExtra("About", "qusIN srvx kr rhy ho SRI sIs gMj swihb jI qoN gurbwxI dw is`Dw pRswrx. jy kIrqn rukdw hY qW ikRpw krky 5 qoN 10 sYkMf ieMqzwr kro vwihgurU jI ");
				intent.putExtra("URL", "http://radio2.sikhnet.com:8011/live");
				startActivity(intent);

			}
		});

		TextView mHazur = findViewById(R.id.hazur);
		mHazur.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LiveViewActivity.class);
				intent.putExtra("Title", "\u0a39\u0a5b\u0a42\u0a30 ਸਾਹਿਬ ਤੋਂ ਲਾਈਵ");
				intent.putExtra("About", "qusIN srvx kr rhy ho SRI hzUr swihb jI qoN gurbwxI dw is`Dw pRswrx. jy kIrqn rukdw hY qW ikRpw krky 5 qoN 10 sYkMf ieMqzwr kro vwihgurU jI ");
				intent.putExtra("URL", "http://radio2.sikhnet.com:8038/stream");
				startActivity(intent);

			}
		});

		TextView mBangla = findViewById(R.id.bangla);
		mBangla.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LiveViewActivity.class);
				intent.putExtra("Title", "ਬੰਗਲਾ ਸਾਹਿਬ ਤੋਂ ਲਾਈਵ ");
				intent.putExtra("About", "qusIN srvx kr rhy ho SRI bMglw swihb jI qoN gurbwxI dw is`Dw pRswrx. jy kIrqn rukdw hY qW ikRpw krky 5 qoN 10 sYkMf ieMqzwr kro vwihgurU jI ");
				intent.putExtra("URL", "http://radio2.sikhnet.com:8050/live");
				startActivity(intent);

			}
		});

	}

	/**
	 * Returns to the MainActivity beneath, finishing this screen, instead of stacking a new one on
	 * it. Returning true marks Up as handled.
	 */
	public boolean onSupportNavigateUp(){
		// If no MainActivity is in the task, a new one is started instead.
		startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		return true;
	}
}
