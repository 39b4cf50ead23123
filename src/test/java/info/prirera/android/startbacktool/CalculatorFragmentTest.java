/*
 * Drives the calculator through MainActivity under Robolectric and checks what it shows: totals,
 * result text and colour, seek bar labels, the explanation pane and state across recreation.
 * Helpers always look the fragment and its views up again from the activity, and each test works
 * only through the activity's controller.
 */
package info.prirera.android.startbacktool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The calculator as the launcher activity shows it. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {

	private static final int[] LABELS = { R.id.tvSBST0, R.id.tvSBST1, R.id.tvSBST2, R.id.tvSBST3, R.id.tvSBST4 };

	/**
	 * JUnit makes a new instance for each test, so each test starts from a freshly set up activity
	 * showing a new calculator.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

	/**
	 * Looked up on every call rather than kept, because recreate() replaces the fragment and its
	 * views.
	 */
	private CalculatorFragment calculator() {
		return (CalculatorFragment) controller.get().getFragmentManager().findFragmentById(R.id.container);
	}

	private View view() {
		return calculator().getView();
	}

	/**
	 * toggle() flips the switch, so naming an id a second time turns it off again, as the first
	 * test does with swSBST7 and swSBST8.
	 */
	private void zet(int... ids) {
		for (int id : ids) {
			((Switch) view().findViewById(id)).toggle();
		}
	}

	private SeekBar seekBar() {
		return (SeekBar) view().findViewById(R.id.sbSBST9);
	}

	private String tekst(int id) {
		return ((TextView) view().findViewById(id)).getText().toString();
	}

	private int kleur(int id) {
		// Assumes the background is a plain ColorDrawable; any other drawable makes the cast
		// throw.
		return ((ColorDrawable) view().findViewById(id).getBackground()).getColor();
	}

	private void assertUitslag(String punt, String puntSub, int tekst, int kleur) {
		assertEquals(punt, tekst(R.id.tvPunt));
		assertEquals(puntSub, tekst(R.id.tvPuntSub));
		assertEquals(controller.get().getString(tekst), tekst(R.id.tvPercentage));
		assertEquals(controller.get().getColor(kleur), kleur(R.id.tvPercentage));
	}

	@Test
	public void switchesAndSeekBarGiveTotalsAndResult() {
		assertUitslag("0", "0", R.string.pt3, android.R.color.holo_green_light);
		zet(R.id.swSBST1, R.id.swSBST2, R.id.swSBST5);
		// With swSBST1, 2 and 5 on, progress 2 adds no point (total 3, sub 1), but progress 3 adds
		// one to both (4 and 2).
		seekBar().setProgress(2);
		assertUitslag("3", "1", R.string.pt3, android.R.color.holo_green_light);
		assertEquals(controller.get().getString(R.string.pt3a), tekst(R.id.tvToelicht));
		seekBar().setProgress(3);
		assertUitslag("4", "2", R.string.pt4min, android.R.color.holo_orange_light);
		assertEquals(controller.get().getString(R.string.pt4mina), tekst(R.id.tvToelicht));
		zet(R.id.swSBST6, R.id.swSBST7);
		assertUitslag("6", "4", R.string.pt4plus, android.R.color.holo_red_light);
		assertEquals(controller.get().getString(R.string.pt4plusa), tekst(R.id.tvToelicht));
		// After this, swSBST1 to 6 and 8 are on with progress 3, giving 8 and 4; turning swSBST8
		// off gives 7 and 3, and that lower sub score alone drops the result to pt4min.
		zet(R.id.swSBST7, R.id.swSBST3, R.id.swSBST4, R.id.swSBST8);
		assertUitslag("8", "4", R.string.pt4plus, android.R.color.holo_red_light);
		zet(R.id.swSBST8);
		assertUitslag("7", "3", R.string.pt4min, android.R.color.holo_orange_light);
	}

	@Test
	public void resetClearsEverything() {
		int[] aan = { R.id.swSBST1, R.id.swSBST5, R.id.swSBST6, R.id.swSBST7, R.id.swSBST8 };
		zet(aan);
		seekBar().setProgress(4);
		view().findViewById(R.id.button).performClick();
		for (int id : aan) {
			assertFalse(((Switch) view().findViewById(id)).isChecked());
		}
		assertEquals(0, seekBar().getProgress());
		assertLabels(R.id.tvSBST0, R.color.seekBarTextBackground);
		assertUitslag("0", "0", R.string.pt3, android.R.color.holo_green_light);
	}

	/**
	 * Only the label for the current progress is visible, and its background must match the given
	 * colour.
	 */
	private void assertLabels(int zichtbaar, int kleur) {
		for (int id : LABELS) {
			assertEquals(id == zichtbaar ? View.VISIBLE : View.INVISIBLE, view().findViewById(id).getVisibility());
		}
		assertEquals(controller.get().getColor(kleur), kleur(zichtbaar));
	}

	@Test
	public void seekBarLabelsFollowTracking() {
		assertLabels(R.id.tvSBST0, R.color.seekBarTextBackground);
		// Touching the bar shows every label; letting go hides all but the selected one and
		// highlights it, and a new touch removes that highlight.
		calculator().onStartTrackingTouch(seekBar());
		for (int id : LABELS) {
			assertEquals(View.VISIBLE, view().findViewById(id).getVisibility());
		}
		seekBar().setProgress(3);
		calculator().onStopTrackingTouch(seekBar());
		assertLabels(R.id.tvSBST3, R.color.seekBarTextBackgroundHighlight);
		calculator().onStartTrackingTouch(seekBar());
		assertEquals(controller.get().getColor(R.color.seekBarTextBackground), kleur(R.id.tvSBST3));
		seekBar().setProgress(0);
		calculator().onStopTrackingTouch(seekBar());
		assertLabels(R.id.tvSBST0, R.color.seekBarTextBackgroundHighlight);
	}

	@Test
	public void explanationStandsInContentFrame() {
		// After a restart and a recreation, the child back stack must still hold exactly one
		// entry.
		controller.pause().stop().restart().start().resume();
		controller.recreate();
		TextView uitleg = (TextView) ((ViewGroup) view().findViewById(R.id.content_frame)).getChildAt(0);
		assertEquals(controller.get().getString(R.string.tvUitleg), uitleg.getText().toString());
		assertEquals(1, calculator().getChildFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void recreationKeepsPointsAndResult() {
		// Points and result must survive recreation: 5, 5 and pt4plus before and after. Switching
		// swSBST5 and 6 off again gives 3 and 3, so the restored switches still drive the totals.
		zet(R.id.swSBST5, R.id.swSBST6, R.id.swSBST7, R.id.swSBST8);
		seekBar().setProgress(3);
		controller.recreate();
		assertUitslag("5", "5", R.string.pt4plus, android.R.color.holo_red_light);
		zet(R.id.swSBST5, R.id.swSBST6);
		assertUitslag("3", "3", R.string.pt3, android.R.color.holo_green_light);
	}

}
