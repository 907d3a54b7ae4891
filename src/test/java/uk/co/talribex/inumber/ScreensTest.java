package uk.co.talribex.inumber;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpensWithItsLayout() {
        Class<?>[] screens = {LoginActivity.class, RegisterActivity.class, Main1Activity.class, SendMessageActivity.class,
                OutListActivity.class, RateActivity.class, Tutorial_Test_Activity.class, Main2Activity.class,
                Main3Activity.class, TermsActivity.class};
        int[] views = {R.id.login_sign_in_button, R.id.register_button, R.id.supertabs, R.id.send_button,
                R.id.recycler_view_out, R.id.rate_sms_rate, R.id.frame, R.id.text, R.id.sendbutton, R.id.text};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.setupActivity((Class<Activity>) screens[i]);
            assertNotNull(screens[i].getSimpleName(), activity.findViewById(views[i]));
        }
    }
}
