/*
 * Scores nine items, eight on/off switches and one slider, and shows the total, a subtotal and one
 * of three result groups with its advice text. Each input's listener callback sets that item's
 * points field, and every change then calls update, which sums the points and picks the result.
 * onSaveInstanceState writes the weights and points to the Bundle and onCreateView reads them
 * back. onStart then looks up the views, attaches the listeners and redraws from those fields.
 * While the slider is dragged all its level labels are shown, and on release only the chosen one
 * stays.
 */
package info.prirera.android.startbacktool;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public class CalculatorFragment extends Fragment implements View.OnClickListener , CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener{

	/**
	 * Filled in onStart, and partly looked up again by reset and update; they stay null before
	 * onStart runs, so the slider handlers and reset, which use tv0 to tv4, depend on onStart
	 * having run first.
	 */
	Button reset;
	Switch sbst1, sbst2, sbst3, sbst4, sbst5, sbst6, sbst7, sbst8;
	SeekBar sbst9;
	TextView perc, tv0, tv1, tv2, tv3, tv4, advies, punt, puntsub;
	
	private long calcId;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The Bundle is non-null only when the fragment is recreated; on first creation the field
    	// initialisers stay in force, with every weight 1 and every point 0. The two totals read
    	// here are recomputed by update from the per-item points anyway.
    	if (savedInstanceState != null) {
	        calcId = savedInstanceState.getLong("calcId");
	        ksbstscore = savedInstanceState.getInt("ksbstscore");
	        ksbstsubscore = savedInstanceState.getInt("ksbstsubscore");
	        ksbst1 = savedInstanceState.getInt("ksbst1");
	        ksbst1Pl = savedInstanceState.getInt("ksbst1Pl");
	        ksbst2 = savedInstanceState.getInt("ksbst2");
	        ksbst2Pl = savedInstanceState.getInt("ksbst2Pl");
	        ksbst3 = savedInstanceState.getInt("ksbst3");
	        ksbst3Pl = savedInstanceState.getInt("ksbst3Pl");
	        ksbst4 = savedInstanceState.getInt("ksbst4");
	        ksbst4Pl = savedInstanceState.getInt("ksbst4Pl");
	        ksbst5 = savedInstanceState.getInt("ksbst5");
	        ksbst5Pl = savedInstanceState.getInt("ksbst5Pl");
	        ksbst6 = savedInstanceState.getInt("ksbst6");
	        ksbst6Pl = savedInstanceState.getInt("ksbst6Pl");
	        ksbst7 = savedInstanceState.getInt("ksbst7");
	        ksbst7Pl = savedInstanceState.getInt("ksbst7Pl");
	        ksbst8 = savedInstanceState.getInt("ksbst8");
	        ksbst8Pl = savedInstanceState.getInt("ksbst8Pl");
	        ksbst9 = savedInstanceState.getInt("ksbst9");
	        ksbst9Pl = savedInstanceState.getInt("ksbst9Pl");
    	}
    	
    	
	    // attachToRoot is false because the fragment framework adds the returned view to the
	    // container itself.
	    return inflater.inflate(R.layout.fragment_calculator, container, false);
    }
       
    @Override
    public void onStart(){
    	super.onStart();
    	
    	// The explanation fragment is placed only when the layout has this container, so layouts
    	// without it still work, and only once, as it stays there through restarts and recreation.
    	if (getView().findViewById(R.id.content_frame) != null && getChildFragmentManager().findFragmentById(R.id.content_frame) == null) {
    		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
	    	transaction.replace(R.id.content_frame, new UitlegFragment());
	        // Added once only, so the back stack holds a single entry for it.
	        transaction.addToBackStack(null);
	        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	    	transaction.commit();
    	}	
    	
	    // Looked up on every start so the fields refer to the currently inflated layout; the
	    // closing update call draws the score from the points held in the fields, including any
	    // restored in onCreateView.
	    View calcView = getView();
	    
	    if (calcView != null) {
		    tv0 = (TextView) calcView.findViewById(R.id.tvSBST0);
	    	tv1 = (TextView) calcView.findViewById(R.id.tvSBST1);
	    	tv2 = (TextView) calcView.findViewById(R.id.tvSBST2);
	    	tv3 = (TextView) calcView.findViewById(R.id.tvSBST3);
	    	tv4 = (TextView) calcView.findViewById(R.id.tvSBST4);
		    
		    // Every switch and the slider report to this fragment, and the button's clicks go to
		    // onClick, which runs reset.
		    sbst1 = (Switch) calcView.findViewById(R.id.swSBST1);
		    sbst1.setOnCheckedChangeListener(this);
		    sbst2 = (Switch) calcView.findViewById(R.id.swSBST2);
		    sbst2.setOnCheckedChangeListener(this);
		    sbst3 = (Switch) calcView.findViewById(R.id.swSBST3);
		    sbst3.setOnCheckedChangeListener(this);
		    sbst4 = (Switch) calcView.findViewById(R.id.swSBST4);
		    sbst4.setOnCheckedChangeListener(this);
		    sbst5 = (Switch) calcView.findViewById(R.id.swSBST5);
		    sbst5.setOnCheckedChangeListener(this);
		    sbst6 = (Switch) calcView.findViewById(R.id.swSBST6);
		    sbst6.setOnCheckedChangeListener(this);
		    sbst7 = (Switch) calcView.findViewById(R.id.swSBST7);
		    sbst7.setOnCheckedChangeListener(this);
		    sbst8 = (Switch) calcView.findViewById(R.id.swSBST8);
		    sbst8.setOnCheckedChangeListener(this);
		    sbst9 = (SeekBar) calcView.findViewById(R.id.sbSBST9);
		    sbst9.setOnSeekBarChangeListener(this);
		    reset = (Button) calcView.findViewById(R.id.button);
		    reset.setOnClickListener(this);
	
		    punt = (TextView) calcView.findViewById(R.id.tvPunt);
		    puntsub = (TextView) calcView.findViewById(R.id.tvPuntSub);
		    perc = (TextView) calcView.findViewById(R.id.tvPercentage);
		    advies = (TextView) calcView.findViewById(R.id.tvToelicht);
		    
		    update(calcView);
	    }
    
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreateView; each item's weight and current points are
        // written, and a key that is absent there reads back as 0 through getInt.
        outState.putLong("calcId", calcId);
        outState.putInt("ksbst1", ksbst1);
        outState.putInt("ksbst1Pl", ksbst1Pl);
        outState.putInt("ksbst2", ksbst2);
        outState.putInt("ksbst2Pl", ksbst2Pl);
        outState.putInt("ksbst3", ksbst3);
        outState.putInt("ksbst3Pl", ksbst3Pl);
        outState.putInt("ksbst4", ksbst4);
        outState.putInt("ksbst4Pl", ksbst4Pl);
        outState.putInt("ksbst5", ksbst5);
        outState.putInt("ksbst5Pl", ksbst5Pl);
        outState.putInt("ksbst6", ksbst6);
        outState.putInt("ksbst6Pl", ksbst6Pl);
        outState.putInt("ksbst7", ksbst7);
        outState.putInt("ksbst7Pl", ksbst7Pl);
        outState.putInt("ksbst8", ksbst8);
        outState.putInt("ksbst8Pl", ksbst8Pl);
        outState.putInt("ksbst9", ksbst9);
        outState.putInt("ksbst9Pl", ksbst9Pl);
    }
    
	/**
	 * Clears every input and point and returns the slider labels to their first look, with only
	 * tv0 shown. Unchecking a switch or moving the slider to 0 fires the listeners, which zero
	 * that item's points, but a switch already off fires nothing, so the points are also zeroed
	 * directly below.
	 */
	public void reset(View v) {
		View rootView = getView();
		
		sbst1 = (Switch) rootView.findViewById(R.id.swSBST1);
	    sbst2 = (Switch) rootView.findViewById(R.id.swSBST2);
	    sbst3 = (Switch) rootView.findViewById(R.id.swSBST3);
	    sbst4 = (Switch) rootView.findViewById(R.id.swSBST4);
	    sbst5 = (Switch) rootView.findViewById(R.id.swSBST5);
	        sbst6 = (Switch) rootView.findViewById(R.id.swSBST6);
	        sbst7 = (Switch) rootView.findViewById(R.id.swSBST7);
	        sbst8 = (Switch) rootView.findViewById(R.id.swSBST8);
	        sbst9 = (SeekBar) rootView.findViewById(R.id.sbSBST9);
	        punt = (TextView) rootView.findViewById(R.id.tvPunt);
	        puntsub = (TextView) rootView.findViewById(R.id.tvPuntSub);
	        perc = (TextView) rootView.findViewById(R.id.tvPercentage);
	        advies = (TextView) rootView.findViewById(R.id.tvToelicht);
		
		sbst1.setChecked(false);
		sbst2.setChecked(false);
		sbst3.setChecked(false);
		sbst4.setChecked(false);
		sbst5.setChecked(false);
		sbst6.setChecked(false);
		sbst7.setChecked(false);
		sbst8.setChecked(false);
		sbst9.setProgress(0);
		    	
		tv0.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv1.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv2.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv3.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv4.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv0.setVisibility(View.VISIBLE);
		tv1.setVisibility(View.INVISIBLE);
		tv2.setVisibility(View.INVISIBLE);
		tv3.setVisibility(View.INVISIBLE);
		tv4.setVisibility(View.INVISIBLE);
		
		ksbstscore = 0;
		ksbstsubscore = 0;
		
		ksbst1Pl = 0;
		ksbst2Pl = 0;
		ksbst3Pl = 0;
		ksbst4Pl = 0;
		ksbst5Pl = 0;
		ksbst6Pl = 0;
		ksbst7Pl = 0;
		ksbst8Pl = 0;
		ksbst9Pl = 0;
		
		// With every point at 0, update shows total 0 and subtotal 0 and takes the first result
		// group.
		update(rootView);

	}
	
	/**
	 * Last progress the slider reported; onStopTrackingTouch uses it to pick the label to
	 * highlight.
	 */
	int ernst = 0;
	
	/**
	 * Written by update: the first sums all nine items' points, the second only items 5 to 9.
	 */
	int ksbstscore = 0;
	int ksbstsubscore = 0;
	
	/**
	 * Each ksbstN is what its item adds when positive, 1 for all nine here, and ksbstNPl is what
	 * it adds now, either 0 or that weight; so the total runs from 0 to 9 and the subtotal from 0
	 * to 5.
	 */
	int ksbst1 = 1; int ksbst1Pl = 0;
	int ksbst2 = 1; int ksbst2Pl = 0;
	int ksbst3 = 1; int ksbst3Pl = 0;
	int ksbst4 = 1; int ksbst4Pl = 0;
	int ksbst5 = 1; int ksbst5Pl = 0;
	int ksbst6 = 1; int ksbst6Pl = 0;
	int ksbst7 = 1; int ksbst7Pl = 0;
	int ksbst8 = 1; int ksbst8Pl = 0;
	int ksbst9 = 1; int ksbst9Pl = 0;

	/**
	 * Ignores its parameter and works from getView(), so it needs the fragment's view to exist; it
	 * recomputes both totals on every call rather than adjusting them.
	 */
	public void update(View v) {
		View rootView = getView();
		punt = (TextView) rootView.findViewById(R.id.tvPunt);
        puntsub = (TextView) rootView.findViewById(R.id.tvPuntSub);
        perc = (TextView) rootView.findViewById(R.id.tvPercentage);
        advies = (TextView) rootView.findViewById(R.id.tvToelicht);
        
		// Example: switches 1, 2, 5 and 6 on with the slider below 3 give total 4 and subtotal 2,
		// so the second branch (orange) is taken; with 5, 6, 7 and 8 on instead the subtotal is 4
		// and the red branch is shown.
		ksbstscore = ksbst1Pl + ksbst2Pl + ksbst3Pl + ksbst4Pl + ksbst5Pl + ksbst6Pl + ksbst7Pl + ksbst8Pl + ksbst9Pl;
		ksbstsubscore = ksbst5Pl + ksbst6Pl + ksbst7Pl + ksbst8Pl + ksbst9Pl;
		Log.i("Info", Integer.toString(ksbstscore) + "/" + Integer.toString(ksbstsubscore));
		
		punt.setText(Integer.toString(ksbstscore));
		puntsub.setText(Integer.toString(ksbstsubscore));
		// The total is tested first, so a total of 3 or less takes the green branch whatever the
		// subtotal; only above that does the subtotal split orange (3 or less) from red.
		if (ksbstscore <= 3) {
			perc.setText(R.string.pt3);
	    	perc.setBackgroundColor(getResources().getColor(android.R.color.holo_green_light));
	    	advies.setText(R.string.pt3a);
	    }
	    else if (ksbstsubscore <= 3) {
	    	perc.setText(R.string.pt4min);
	    	perc.setBackgroundColor(getResources().getColor(android.R.color.holo_orange_light));
	    	advies.setText(R.string.pt4mina);
	    }
	    else {
	    	perc.setText(R.string.pt4plus);
	    	perc.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
	    	advies.setText(R.string.pt4plusa);
	    }
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case copies the item's weight into its points when switched on and zeroes them when
		// off; an id not listed changes nothing, and update still runs.
		switch (buttonView.getId()) {
		case R.id.swSBST1:
			if (isChecked) {
				ksbst1Pl = ksbst1;
			}
			else {
				ksbst1Pl = 0;
			}
			break;
		case  R.id.swSBST2:
		    if (isChecked) {
		    	ksbst2Pl = ksbst2;
			}
		    else {
		    	ksbst2Pl = 0;
		    }
			break;
		case  R.id.swSBST3:
		    if (isChecked) {
		    	ksbst3Pl = ksbst3;
		    }
		    else {
		    	ksbst3Pl = 0;
		    }
			break;
		case  R.id.swSBST4:
		    if (isChecked) {
		    	ksbst4Pl = ksbst4;
		    }
		    else {
		    	ksbst4Pl = 0;
		    }
			break;
		case  R.id.swSBST5:
		    if (isChecked) {
		    	ksbst5Pl = ksbst5;
		    }
		    else {
		    	ksbst5Pl = 0;
		    }
			break;
		case  R.id.swSBST6:
		    if (isChecked) {
		    	ksbst6Pl = ksbst6;
		    }
		    else {
		    	ksbst6Pl = 0;
		    }
			break;
		case  R.id.swSBST7:
		    if (isChecked) {
		    	ksbst7Pl = ksbst7;
		    }
		    else {
		    	ksbst7Pl = 0;
		    }
			break;
		case  R.id.swSBST8:
		    if (isChecked) {
		    	ksbst8Pl = ksbst8;
		    }
		    else {
		    	ksbst8Pl = 0;
		    }
			break;
		}
		
		update(getView());
	}
	
	@Override
	public void onClick(View v) {
		// In onStart only the reset button gets this fragment as click listener, so a click here
		// means reset.
		reset(v);
		update(v);	
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is not checked, so changes made in code, such as reset's setProgress(0), also
		// reset the points. Progress 0 to 2 scores 0 and 3 or more scores the ninth item's weight;
		// for example progress 3 adds 1 point.
		ernst = progress;
		if (ernst < 3) {
			ksbst9Pl = 0;
		}
		else {
			ksbst9Pl = ksbst9;
		}
		update(getView());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// While dragging, all five labels are made visible on the plain background.
		tv0.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv1.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv2.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv3.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv4.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackground));
		tv0.setVisibility(View.VISIBLE);
		tv1.setVisibility(View.VISIBLE);
		tv2.setVisibility(View.VISIBLE);
		tv3.setVisibility(View.VISIBLE);
		tv4.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// On release the label for the chosen level is highlighted and the other four hidden; the
		// chosen one stays visible from onStartTrackingTouch. A value outside 0 to 4 matches no
		// case and leaves all labels shown.
		switch (ernst) {
			case  0:
				tv0.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackgroundHighlight));
				tv1.setVisibility(View.INVISIBLE);
				tv2.setVisibility(View.INVISIBLE);
				tv3.setVisibility(View.INVISIBLE);
				tv4.setVisibility(View.INVISIBLE);
				break;
			case  1:
				tv0.setVisibility(View.INVISIBLE);
				tv1.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackgroundHighlight));
				tv2.setVisibility(View.INVISIBLE);
				tv3.setVisibility(View.INVISIBLE);
				tv4.setVisibility(View.INVISIBLE);
				break;
			case  2:
				tv0.setVisibility(View.INVISIBLE);
				tv1.setVisibility(View.INVISIBLE);
				tv2.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackgroundHighlight));
				tv3.setVisibility(View.INVISIBLE);
				tv4.setVisibility(View.INVISIBLE);
				break;
			case  3:
				tv0.setVisibility(View.INVISIBLE);
				tv1.setVisibility(View.INVISIBLE);
				tv2.setVisibility(View.INVISIBLE);
				tv3.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackgroundHighlight));
				tv4.setVisibility(View.INVISIBLE);
				break;
			case  4:
				tv0.setVisibility(View.INVISIBLE);
				tv1.setVisibility(View.INVISIBLE);
				tv2.setVisibility(View.INVISIBLE);
				tv3.setVisibility(View.INVISIBLE);
				tv4.setBackgroundColor(getResources().getColor(R.color.seekBarTextBackgroundHighlight));
				break;
		}
	}

}
