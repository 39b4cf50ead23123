/*
 * Shows the info string resource in a TextView, parsed as HTML with its links made tappable
 * through LinkMovementMethod, and turns on the action bar's up button.
 */
package info.prirera.android.startbacktool;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class InfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		TextView tvinfo = (TextView) findViewById(R.id.tvInfo);
		
		tvinfo.setText(Html.fromHtml(getString(R.string.tvInfo)));
		tvinfo.setMovementMethod(LinkMovementMethod.getInstance());
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	}
	
}
