/*
 * Helpers for tests that wait on the app's background work and then check the local Parse Server.
 * await repeatedly drains the main looper and polls a condition. find reads objects through the
 * REST API with the master key, and signUp creates a fresh account.
 */
package uk.co.talribex.inumber;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helper: waits for the app's background work and reads the local Parse Server (started by
 * stubs/server/start.sh) with the master key.
 */
final class Server {

    /**
     * Drains the main looper before each check, so callbacks posted back to the main thread run
     * first. The condition is tested before the 20-second deadline, so success on the last poll
     * still counts; between polls the thread sleeps for 50 ms.
     */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    //The objects of a class (users, installations, classes/Message) whose key has the value
    static JSONArray find(String path, String key, String value) {
        try {
            // Builds the where clause as JSON and URL-encodes it; for example, key email with
            // value a@b gives %7B%22email%22%3A%22a%40b%22%7D.
            String where = URLEncoder.encode(new JSONObject().put(key, value).toString(), "UTF-8");
            Request request = new Request.Builder().url("http://127.0.0.1:1337/parse/" + path + "?where=" + where)
                    .header("X-Parse-Application-Id", "inumber")
                    .header("X-Parse-Master-Key", "inumber-master-key").build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Any failure, whether a refused connection, a body that is not JSON or a missing
                // results key, ends up as an AssertionError below.
                return new JSONObject(response.body().string()).getJSONArray("results");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    //Signs up a new user with e-mail and password "secret", who is then the current user
    static ParseUser signUp() throws Exception {
        ParseUser user = new ParseUser();
        // nanoTime makes each username unique, so repeated runs against the same server do not
        // collide with existing accounts.
        String email = "user" + System.nanoTime() + "@test.example";
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret");
        user.signUp();
        return user;
    }
}
