/*
 * Holds only static helpers, and initialize has to run before the others because it sets up Parse,
 * Sugar and the API address they rely on. The queries hand their results to an adapter's
 * setMessages instead of returning them. The Sugar read is synchronous, while the server read and
 * the account deletion finish later in Parse callbacks.
 */
package uk.co.talribex.inumber.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.orm.SugarContext;
import com.orm.SugarRecord;
import com.parse.DeleteCallback;
import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

import uk.co.talribex.inumber.Message;
import uk.co.talribex.inumber.MessagelistAdapter;
import uk.co.talribex.inumber.OutboxlistAdapter;
import uk.co.talribex.inumber.R;

/**
 * The app's one door to its stores: Parse for the account and the outbox, Sugar for the chat
 * history kept on the device.
 */
public class ParseUtility {

    //Parse and the API address from the settings, with Message registered, and the Sugar store
    public static void initialize(Context context) {
        // Parse needs subclasses registered before initialize, so queries on Message come back as
        // Message objects.
        ParseObject.registerSubclass(Message.class);
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(context.getString(R.string.parse_app_id))
                .clientKey(context.getString(R.string.parse_client_key))
                .server(context.getString(R.string.parse_server_url))
                .build());
        SugarContext.init(context);
        // ApiUtility reads this static url for its requests; the test points it elsewhere to force
        // API_FAILURE.
        ApiUtility.url = context.getString(R.string.api_url);
    }

    public static ParseUser getCurrentUser() {
        return ParseUser.getCurrentUser();
    }

    //The virtual number the API gave the user, or null
    public static String getCurrentUserNumber() {
        ParseUser user = getCurrentUser();
        // Reads the number field of the local copy of the user; a value the server wrote later
        // shows only after a fetch, as userWithNumber does.
        return user == null ? null : user.getString("number");
    }

    public static void logout() {
        ParseUser.logOut();
    }

    //Deletes the signed-in user on the server, then signs out on the device
    public static void deleteUser(final Activity activity) {
        ParseUser user = getCurrentUser();
        if (user == null) {
            return;
        }
        user.deleteInBackground(new DeleteCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    // The device signs out only after the server deletion succeeded; on an error
                    // the user stays signed in.
                    logout();
                    Toast.makeText(activity, R.string.account_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Chat history: the messages kept on the device, newest first
    public static void getSugarThreads(MessagelistAdapter adapter) {
        // Sugar's id grows with each save, so "id DESC" puts the latest saved message first; the
        // read runs on the calling thread.
        adapter.setMessages(SugarRecord.listAll(Message.class, "id DESC"));
    }

    //Outbox: the signed-in user's messages on the server, newest first
    public static void getOutboxThreads(final OutboxlistAdapter adapter) {
        ParseUser user = getCurrentUser();
        if (user == null) {
            return;
        }
        ParseQuery<Message> query = ParseQuery.getQuery(Message.class);
        query.whereEqualTo("userid", user.getObjectId());
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Message>() {
            @Override
            public void done(List<Message> messages, ParseException e) {
                // On an error the adapter keeps its old rows and nothing is reported.
                if (e == null) {
                    adapter.setMessages(messages);
                }
            }
        });
    }
}
