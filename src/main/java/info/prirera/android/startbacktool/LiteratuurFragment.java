/*
 * Inflates its layout and fills the one TextView with a string resource parsed as HTML, whose
 * links become tappable through LinkMovementMethod; no state is saved or restored.
 */
package info.prirera.android.startbacktool;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class LiteratuurFragment extends Fragment {
	
	@Override   
	public View onCreateView(LayoutInflater inflater, ViewGroup container,            
			Bundle savedInstanceState) {   
		// Inflate the layout for this fragment  
		View rootView = inflater.inflate(R.layout.fragment_literatuur, container, false);
		// The text is set on every view creation, so a recreated fragment shows it again without
		// any saved state.
		TextView tvlit = (TextView) rootView.findViewById(R.id.tvLiteratuur);
		tvlit.setText(Html.fromHtml(getString(R.string.tvLiteratuur)));
		tvlit.setMovementMethod(LinkMovementMethod.getInstance());
		return rootView;   
    }

}
