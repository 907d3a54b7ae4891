/*
 * Runs once when the app process starts. Parse is set up through ParseUtility first, since the
 * installation save and the "smshub" push subscription that follow both need an initialized
 * client.
 */
package uk.co.talribex.inumber;

import android.app.Application;

import com.parse.ParseInstallation;
import com.parse.ParsePush;

import uk.co.talribex.inumber.utils.ParseUtility;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("I am initilazine my app");
        ParseUtility.initialize(getApplicationContext());
        ParseInstallation.getCurrentInstallation().saveInBackground();
        ParsePush.subscribeInBackground("smshub");
    }
}
