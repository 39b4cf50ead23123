package info.prirera.android.startbacktool;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Explanation of how to fill in the calculator and read its result, shown in its content_frame.
 */
public class UitlegFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_uitleg, container, false);
	}

}
