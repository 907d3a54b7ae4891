/*
 * Drives the real activities and ApiUtility under Robolectric against a running Parse Server and
 * SMS API. It then checks what the server stored, what the Sugar store kept and which activity was
 * started. Results from the server arrive on background threads, so assertions that depend on them
 * wait with Server.await until a condition holds. Tests that need an account create one with
 * Server.signUp, which leaves it signed in.
 */
package uk.co.talribex.inumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.nightonke.boommenu.BoomMenuButton;
import com.orm.SugarRecord;
import com.parse.ParseInstallation;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import uk.co.talribex.inumber.utils.ApiUtility;
import uk.co.talribex.inumber.utils.ParseUtility;

/**
 * The server-backed jobs, run through the app against the local Parse Server and SMS API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * The app's package name, passed where SendMessageActivity passes getPackageName().
     */
    private static final String BUNDLE = "uk.co.talribex.inumber";

    @Before
    public void signOutAndEnableClicks() {
        // Each test begins with no Parse user signed in.
        ParseUser.logOut();
        // ButterKnife enables clicks again in a main-thread task after each click; Robolectric
        // drops the tasks a test leaves, which would leave clicks disabled for the next test.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void startSavesTheInstallationInChannelSmshub() throws Exception {
        // The id of this device's installation, which app start is expected to have saved with
        // channel smshub.
        String id = ParseInstallation.getCurrentInstallation().getInstallationId();
        Server.await("installation in smshub", () -> {
            JSONArray found = Server.find("installations", "installationId", id);
            // The channels array is compared as JSON text, so exactly one channel, smshub, must be
            // present.
            return found.length() == 1 && "[\"smshub\"]".equals(String.valueOf(found.optJSONObject(0).optJSONArray("channels")));
        });
    }

    @Test
    public void registerSignsUpWithTheEmailAsUsername() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // nanoTime makes the address new on each run, so the sign-up does not meet a taken
        // username.
        String email = "new" + System.nanoTime() + "@test.example";
        fillRegister(activity, "Ada", "Lovelace", email, "secret", "secret");
        // Ticks the terms box first; without it register stops at the terms toast.
        click(activity, R.id.register_checkbox);
        click(activity, R.id.register_button);
        // Sign-up answers in a Parse callback, so the test waits until some activity has been
        // started.
        Server.await("home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Main1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject user = Server.find("users", "username", email).getJSONObject(0);
        // Joining the three stored fields checks them in one assertion.
        assertEquals("Ada Lovelace " + email, user.getString("name") + " " + user.getString("surname") + " " + user.getString("email"));
    }

    @Test
    public void registerStopsOnAnEmptyFieldUnequalPasswordsOrAnUntickedBox() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        String email = "stopped" + System.nanoTime() + "@test.example";
        // Three attempts follow, each stopped by the next check in register's order: empty
        // surname, then differing confirmation, then the unticked box.
        fillRegister(activity, "Ada", "", email, "secret", "secret");
        click(activity, R.id.register_button);
        assertEquals(text(R.string.error_field_required), error(activity, R.id.register_input_surname));
        fillRegister(activity, "Ada", "Lovelace", email, "secret", "other");
        click(activity, R.id.register_button);
        assertEquals(text(R.string.error_passwords_differ), error(activity, R.id.register_input_confirm_password));
        fillRegister(activity, "Ada", "Lovelace", email, "secret", "secret");
        click(activity, R.id.register_button);
        assertEquals(text(R.string.error_terms), ShadowToast.getTextOfLatestToast());
        // No attempt got past validation: nothing was started and no user signed in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void loginOpensHomeAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // Server.signUp's user has the password secret, used for the successful login below.
        String email = Server.signUp().getUsername();
        ParseUser.logOut();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Tapping with empty fields puts the required error on the e-mail field before any server
        // call.
        click(activity, R.id.login_sign_in_button);
        assertEquals(text(R.string.error_field_required), error(activity, R.id.login_input_email));
        type(activity, R.id.login_input_email, email);
        type(activity, R.id.login_input_password, "wrong");
        click(activity, R.id.login_sign_in_button);
        Server.await("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the server's own message for a wrong password.
        assertEquals("Invalid username/password.", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_input_password, "secret");
        click(activity, R.id.login_sign_in_button);
        Server.await("home", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Main1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The signed-in user is the one just created, so the login really reached the server.
        assertEquals(email, ParseUser.getCurrentUser().getUsername());
    }

    @Test
    public void forgotPasswordIsSentToTheServer() throws Exception {
        String email = Server.signUp().getUsername();
        ParseUser.logOut();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.login_input_email, email);
        // Only the e-mail is needed; the toast shows reset_sent once the server accepted the
        // request.
        click(activity, R.id.login_forgot_button);
        Server.await("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text(R.string.reset_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutAndDeleteFromTheBoomMenu() throws Exception {
        Server.signUp();
        // Button 7 signs out at once, so the check follows directly without waiting.
        boomButton(Robolectric.setupActivity(Main1Activity.class), 7);
        assertNull(ParseUser.getCurrentUser());
        String id = Server.signUp().getObjectId();
        boomButton(Robolectric.setupActivity(Main1Activity.class), 8);
        // Button 8 deletes on the server first, so the test waits until the device is signed out
        // and the objectId is gone.
        Server.await("user deleted and signed out", () -> ParseUser.getCurrentUser() == null
                && Server.find("users", "objectId", id).length() == 0);
    }

    @Test
    public void sendMessageReachesTheServerAndTheSugarStoreThenOpensTheOutbox() throws Exception {
        String number = userWithNumber();
        // The number starts with the national 0 and only the country code is typed, to check the
        // prefixing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMessageActivity.class).putExtra("Number", "07700900123");
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class, intent).setup().get();
        type(activity, R.id.send_country_code, "44");
        click(activity, R.id.send_button);
        // With the text empty the tap stops at validation and sends nothing.
        assertEquals(text(R.string.error_field_required), error(activity, R.id.send_text));
        type(activity, R.id.send_text, "Hello");
        click(activity, R.id.send_button);
        Server.await("outbox", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OutListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject sent = Server.find("classes/Message", "userid", ParseUser.getCurrentUser().getObjectId()).getJSONObject(0);
        // The server keeps the recipient with 44 in front and the leading 0 dropped, so
        // 07700900123 becomes 447700900123, and it marks the message sent.
        assertEquals(number + " 447700900123 Hello sent", sent.getString("senderNumber") + " " + sent.getString("recipientNumber")
                + " " + sent.getString("text") + " " + sent.getString("status"));
        List<Message> kept = SugarRecord.listAll(Message.class);
        // The Sugar row has the server's objectId as its message id but keeps the number as typed.
        assertEquals(sent.getString("objectId") + " " + number + " 07700900123 Hello", kept.get(0).getMsgID() + " "
                + kept.get(0).getSenderSugarNumber() + " " + kept.get(0).getRecipientSugarNumber() + " " + kept.get(0).getSugarText());
    }

    @Test
    public void sendMessagePrefixesTheCountryCodeUnlessTheNumberHasIt() throws Exception {
        userWithNumber();
        // Each pair is a typed number and the expected stored number: a leading 0 is replaced by
        // 44, an existing 44 is kept, and a bare number gets 44 in front.
        String[][] cases = {{"07700900123", "447700900123"}, {"447700900123", "447700900123"}, {"7700900123", "447700900123"}};
        for (String[] c : cases) {
            String id = ApiUtility.sendMessage(c[0], 44, "Hi", BUNDLE);
            // The typed number is the assertion message, naming the failing case.
            assertEquals(c[0], c[1], Server.find("classes/Message", "objectId", id).getJSONObject(0).getString("recipientNumber"));
        }
    }

    @Test
    public void homeAndOutboxListsFillFromTheServerAndTheSugarStoreAndRefill() throws Exception {
        String number = userWithNumber();
        ApiUtility.sendMessage("447700900123", 44, "One", BUNDLE);
        SugarRecord.save(new Message("m1", number, "447700900123", "One", new Date()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Main1Activity home = Robolectric.setupActivity(Main1Activity.class);
        // The Sugar list fills during setup, so its count is checked at once; the outbox list
        // comes from the server and is awaited.
        assertEquals(1, count(home, R.id.recycler_view));
        awaitCount(home, R.id.recycler_view_out, 1);
        ApiUtility.sendMessage("447700900124", 44, "Two", BUNDLE);
        SugarRecord.save(new Message("m2", number, "447700900124", "Two", new Date()));
        // A pull on each container reloads its list, picking up the second message.
        pull(home, R.id.swipeLayoutContainerMsgs);
        assertEquals(2, count(home, R.id.recycler_view));
        pull(home, R.id.swipeLayoutContainerMsgs_out);
        awaitCount(home, R.id.recycler_view_out, 2);

        ActivityController<OutListActivity> outbox = Robolectric.buildActivity(OutListActivity.class).setup();
        awaitCount(outbox.get(), R.id.recycler_view_out, 2);
        String installation = ParseInstallation.getCurrentInstallation().getInstallationId();
        // Waits until the server's installation record holds the user's number before sending the
        // third message.
        Server.await("userNumber", () -> number.equals(Server.find("installations", "installationId", installation)
                .optJSONObject(0).optString("userNumber")));
        ApiUtility.sendMessage("447700900125", 44, "Three", BUNDLE);
        // Pausing and resuming the outbox reloads it, so the third message appears without a pull.
        outbox.pause().resume();
        awaitCount(outbox.get(), R.id.recycler_view_out, 3);
        ApiUtility.sendMessage("447700900126", 44, "Four", BUNDLE);
        pull(outbox.get(), R.id.swipeLayoutContainerMsgs_out);
        awaitCount(outbox.get(), R.id.recycler_view_out, 4);
        OutboxlistAdapter shown = (OutboxlistAdapter) ((RecyclerView) outbox.get().findViewById(R.id.recycler_view_out)).getAdapter();
        // Newest first: the message sent last heads the list.
        assertEquals("Four", shown.messages.get(0).getText());
    }

    @Test
    public void apiCallsAreAnsweredFromTheStandInAndFailWhenNothingListens() throws Exception {
        ParseUser user = Server.signUp();
        // assignDid returns the new number, 44 followed by ten digits.
        String number = ApiUtility.assignDid("44", user.getObjectId(), BUNDLE);
        assertTrue(number, number.matches("44\\d{10}"));
        // The server wrote the number to the user, so the local copy is fetched before
        // getCurrentUserNumber can see it.
        user.fetch();
        assertEquals(number, ParseUtility.getCurrentUserNumber());
        assertEquals("0.06", ApiUtility.getDidRate("44", BUNDLE));
        // checkDidStatus answers the state, a space, then more text; only the leading word is
        // checked.
        assertTrue(ApiUtility.checkDidStatus(number, BUNDLE).startsWith("active "));
        assertTrue(ApiUtility.renewDid(number, user.getObjectId(), BUNDLE).startsWith("active "));
        assertEquals("inactive", ApiUtility.deactivateDid(number, BUNDLE));
        assertTrue(ApiUtility.checkDidStatus(number, BUNDLE).startsWith("inactive "));
        // An address where nothing listens makes the call answer API_FAILURE instead of throwing.
        ReflectionHelpers.setStaticField(ApiUtility.class, "url", "http://127.0.0.1:9/index2.php");
        assertEquals("API_FAILURE", ApiUtility.getDidRate("44", BUNDLE));
    }

    @Test
    public void fiveArgumentMessageKeepsItsTimeAsText() {
        // Months count from zero in GregorianCalendar, so 11 is December, and the minute 7 is
        // padded to 07.
        Date time = new GregorianCalendar(2026, 11, 5, 9, 7).getTime();
        assertEquals("05/12/2026 - 09:07", new Message("id", "1", "2", "Hi", time).getMsgSugarCreateAt());
    }

    //A signed-in user with a number from the API, as the app sees it after a fetch
    private static String userWithNumber() throws Exception {
        ParseUser user = Server.signUp();
        ApiUtility.assignDid("44", user.getObjectId(), BUNDLE);
        // The number is written on the server, so the fetch brings it into the local user.
        user.fetch();
        return user.getString("number");
    }

    private static void fillRegister(Activity activity, String name, String surname, String email, String password, String confirmation) {
        type(activity, R.id.register_input_name, name);
        type(activity, R.id.register_input_surname, surname);
        type(activity, R.id.register_input_email, email);
        type(activity, R.id.register_input_password, password);
        type(activity, R.id.register_input_confirm_password, confirmation);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    //A tap, and the main thread's work after it (ButterKnife's clicks are enabled again there)
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a missing error into the text null, so a comparison fails with
        // readable output instead of throwing.
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Tapping the menu opens a dialog whose content holds one layout of buttons; index picks a
     * button by its position there.
     */
    private static void boomButton(Activity activity, int index) {
        ((BoomMenuButton) activity.findViewById(R.id.bmb)).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(index).performClick();
    }

    //What a pull on the list's swipe container does
    private static void pull(Activity activity, int id) {
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, without a gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(id), "mListener").onRefresh();
    }

    private static int count(Activity activity, int id) {
        // Reads the adapter's item count, which setMessages changes at once, without waiting for
        // layout.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static void awaitCount(Activity activity, int id, int rows) throws InterruptedException {
        // Used for lists filled by Parse callbacks, which land some time after the call.
        Server.await(rows + " rows", () -> count(activity, id) == rows);
    }
}
