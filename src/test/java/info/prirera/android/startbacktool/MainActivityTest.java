/*
 * Checks that the options menu swaps the calculator and literature fragments in the container and
 * starts InfoActivity. Also checks that the literature and info texts carry tappable links and
 * that InfoActivity's up arrow leads back to MainActivity.
 */
package info.prirera.android.startbacktool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity, its options menu and the screens that it reaches. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	private void kies(int item) {
		// toon() only commits the transaction, which runs later; executing pending transactions
		// here makes findFragmentById see the new fragment at once.
		shadowOf(main).clickMenuItem(item);
		main.getFragmentManager().executePendingTransactions();
	}

	private static void assertLink(TextView tv) {
		assertTrue(tv.getMovementMethod() instanceof LinkMovementMethod);
		// Needs both a LinkMovementMethod and at least one URLSpan in the text, since a span alone
		// does not make a link tappable.
		assertTrue(((Spanned) tv.getText()).getSpans(0, tv.length(), URLSpan.class).length > 0);
	}

	@Test
	public void menuReachesEveryScreen() {
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof CalculatorFragment);
		kies(R.id.menu_literatuur);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof LiteratuurFragment);
		kies(R.id.menu_calculator);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof CalculatorFragment);
		kies(R.id.menu_info);
		// The info item starts an activity rather than swapping a fragment, so the test reads the
		// intent that was recorded instead.
		assertEquals(InfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void literatureHasTappableLink() {
		kies(R.id.menu_literatuur);
		TextView tv = (TextView) main.findViewById(R.id.tvLiteratuur);
		assertTrue(tv.getText().toString().startsWith("Literatuur"));
		assertLink(tv);
	}

	@Test
	public void infoHasLinkAndUpArrowToMain() {
		kies(R.id.menu_info);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Builds InfoActivity from the recorded intent so that it opens as the menu would open it.
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		assertLink((TextView) info.findViewById(R.id.tvInfo));
		assertTrue((info.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals(MainActivity.class.getName(), info.getParentActivityIntent().getComponent().getClassName());
	}

}
