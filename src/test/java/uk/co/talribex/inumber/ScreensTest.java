/*
 * Robolectric checks across the app's screens. Each activity must inflate a layout containing a
 * known view, and the terms and credits screens must show their string resources. Every button of
 * the boom menus on three screens must open the expected activity or link, and the last two
 * buttons must also finish the screen. Swiping through all the tutorial cards must lead to the
 * credits screen, and the support button must send a mailto chooser. The menu checks depend on the
 * BoomMenuButton stub, whose boom() shows a Dialog holding the buttons in order.
 */
package uk.co.talribex.inumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nightonke.boommenu.BoomMenuButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import uk.co.talribex.inumber.tutorialcard.SwipeFlingAdapterView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpensWithItsLayout() {
        // Parallel to views: screens[i] must contain views[i], so both arrays keep the same order
        // and length; for example, index 2 pairs Main1Activity with supertabs.
        Class<?>[] screens = {LoginActivity.class, RegisterActivity.class, Main1Activity.class, SendMessageActivity.class,
                OutListActivity.class, RateActivity.class, Tutorial_Test_Activity.class, Main2Activity.class,
                Main3Activity.class, TermsActivity.class};
        int[] views = {R.id.login_sign_in_button, R.id.register_button, R.id.supertabs, R.id.send_button,
                R.id.recycler_view_out, R.id.rate_sms_rate, R.id.frame, R.id.text, R.id.sendbutton, R.id.text};
        for (int i = 0; i < screens.length; i++) {
            // The cast is unchecked because the array holds Class<?>.
            Activity activity = Robolectric.setupActivity((Class<Activity>) screens[i]);
            // The screen's simple name is the failure message, so a failing run names the screen.
            assertNotNull(screens[i].getSimpleName(), activity.findViewById(views[i]));
        }
    }

    @Test
    public void termsAndCreditsShowTheirText() {
        assertEquals(text(R.string.terms_text), shownText(Robolectric.setupActivity(TermsActivity.class)));
        assertEquals(text(R.string.credits_text), shownText(Robolectric.setupActivity(Main2Activity.class)));
    }

    @Test
    public void boomMenusLeadWhereTheirCasesSay() {
        // Each array is indexed by button position 0 to 8. An entry is either the simple name of
        // the activity started or the URL opened.
        String[] main1 = {"Main2Activity", "Main3Activity", "Tutorial_Test_Activity", "TermsActivity", "http://airtime.example/",
                "RateActivity", "https://www.linkedin.com/company/example-company", "LoginActivity", "LoginActivity"};
        String[] rate = {"Main2Activity", "Main3Activity", "Tutorial_Test_Activity", "TermsActivity", "http://vendor.example/",
                "Main1Activity", "https://www.linkedin.com/company/example-company", "LoginActivity", "LoginActivity"};
        String[] tutorial = {"Main1Activity", "Main3Activity", "Main2Activity", "TermsActivity", "http://www.company.example/",
                "RateActivity", "https://www.linkedin.com/company/example-company", "LoginActivity", "LoginActivity"};
        checkMenu(Main1Activity.class, main1);
        checkMenu(RateActivity.class, rate);
        checkMenu(Tutorial_Test_Activity.class, tutorial);
    }

    private void checkMenu(Class<? extends Activity> screen, String[] targets) {
        for (int i = 0; i < targets.length; i++) {
            // A fresh activity is built for each button, because a click starts another screen and
            // buttons 7 and 8 finish this one.
            Activity activity = Robolectric.setupActivity(screen);
            ((BoomMenuButton) activity.findViewById(R.id.bmb)).performClick();
            // The latest dialog's content frame holds, as its first child, the grid that the
            // stub's boom() builds.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            // Nine buttons, the piece count of DOT_9_1.
            assertEquals(9, buttons.getChildCount());
            buttons.getChildAt(i).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An explicit intent has a component whose short class name for an app class starts
            // with a dot, so ".Main2Activity" becomes "Main2Activity". An intent with no component
            // is compared by its data URL.
            String where = next.getComponent() != null ? next.getComponent().getShortClassName().substring(1) : next.getDataString();
            assertEquals(screen.getSimpleName() + " button " + i, targets[i], where);
            // Sign-out and delete leave no signed-in screen behind
            assertEquals(i >= 7, activity.isFinishing());
        }
    }

    @Test
    public void swipingAllTutorialCardsOpensCredits() {
        Tutorial_Test_Activity activity = Robolectric.setupActivity(Tutorial_Test_Activity.class);
        SwipeFlingAdapterView cards = activity.findViewById(R.id.frame);
        for (String page : new String[]{"Page 1", "Page 2", "Page 3"}) {
            // Idling the main looper lets the adapter lay out its cards before the top card's text
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, ((TextView) cards.getSelectedView().findViewById(R.id.bookText)).getText().toString());
            // Nothing may start until the last card is gone.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            cards.getTopCardListener().selectLeft();
            // One second of looper time lets the fling and any delayed callbacks finish before the
            // next card is checked.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        // After the third swipe the credits screen starts and the tutorial finishes.
        assertEquals(Main2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportSendButtonWritesToSupport() {
        Activity activity = Robolectric.setupActivity(Main3Activity.class);
        activity.findViewById(R.id.sendbutton).performClick();
        // The started intent is a chooser that wraps the e-mail intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + text(R.string.support_email), email.getDataString());
    }

    /**
     * Resolves a string resource through the test application.
     */
    private static String text(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static String shownText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }
}
