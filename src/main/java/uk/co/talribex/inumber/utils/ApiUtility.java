/*
 * Sends SMS and number-management requests to one HTTP endpoint as form-encoded POSTs. Each public
 * method builds parallel key and value arrays and passes them to callAPI. callAPI performs the
 * request synchronously and returns the response body as text, or API_FAILURE when the call throws
 * an IOException. The endpoint comes from the static url field, so that field must be set before
 * any method runs. sendMessage also reads the current user through ParseUtility.
 */
package uk.co.talribex.inumber.utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiUtility {
    public static final String TAG = "API";
    /**
     * This static is shared across calls and overwritten on each sendMessage.
     */
    private static String senderNumber;
    //The API address, set from the settings by ParseUtility.initialize
    static String url;


    //Send sms to api
    public static String sendMessage(String recipientNumber, int cCode, String message,String bundleid) {

        // Uses the user's own number as the sender when one is set; a null or empty number falls
        // back to the fixed sender name.
        if (ParseUtility.getCurrentUserNumber()!=null&&!ParseUtility.getCurrentUserNumber().equals("")){
        senderNumber = ParseUtility.getCurrentUserNumber();}
        else{
            senderNumber = "SMSHub";
        }


        //Prefix the country code when the number lacks it
        if (recipientNumber.charAt(0) == '0') {
            // A leading 0 is swapped for the code: 07123456789 with cCode 44 becomes 447123456789.
            // An empty recipient throws at charAt.
            recipientNumber = String.valueOf(cCode) + recipientNumber.substring(1);
        } else {
            // Numbers of 11 or 12 characters are left as they are. Any other length gets the code
            // prepended, so 7123456789 becomes 447123456789.
            if (!(recipientNumber.length() == 12 || recipientNumber.length() == 11)) {
                recipientNumber = String.valueOf(cCode) + recipientNumber;
            }
        }

        String[] keys = {"userid", "sms_from", "sms_to", "prefix", "sms_msg","bundleid"};
        // The values must line up with keys position by position; the user id is read from the
        // current user.
        String[] values = {ParseUtility.getCurrentUser().getObjectId(), senderNumber, recipientNumber, String.valueOf(cCode), message,bundleid};
        return callAPI(keys, values);
    }

    //Assign a did via the API
    public static String assignDid(String prefix, String userId,String bundleid) {
        // The didprocess pair names the operation, and the remaining pairs are its arguments.
        String[] keys = {"didprocess", "prefix", "userid","bundleid"};
        String[] values = {"assigndid", prefix, userId,bundleid};
        return callAPI(keys, values);
    }

    //Renew a did via the API
    public static String renewDid(String number, String userId,String bundleid) {
        String[] keys = {"didprocess", "did", "userid","bundleid"};
        String[] values = {"renewdid", number, userId,bundleid};
        return callAPI(keys, values);
    }

    //Get did rate from API
    public static String getDidRate(String prefix,String bundleid){
        String[] keys = {"didprocess","prefix","bundleid"};
        String[] values = {"getdidrate",prefix,bundleid};
        return callAPI(keys, values);
    }

    //Deactivate a did via the API
    public static String deactivateDid(String number,String bundleid){
        String[] keys = {"didprocess","did","bundleid"};
        String[] values = {"deactivatedid",number,bundleid};
        return callAPI(keys, values);
    }

    //Check did status
    public static String checkDidStatus(String number,String bundleid){
        String[] keys = {"didprocess","did","bundleid"};
        String[] values = {"checkdidstatus",number,bundleid};
        return callAPI(keys, values);
    }

    // Call API
    private static String callAPI(String[] keys, String[] values) {

        // This value is returned only when the request throws an IOException.
        String responseString = "API_FAILURE";
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder postRequestBody = new FormBody.Builder();

        // The loop walks keys by index, so values needs at least as many entries as keys.
        for (int i = 0; i < keys.length; i++) {
            postRequestBody.add(keys[i], values[i]);
        }

        Request request = new Request.Builder().url(url).post(postRequestBody.build()).build();
        try {
            // execute blocks the calling thread until the reply arrives, so callers must run this
            // off the Android main thread.
            Response response = client.newCall(request).execute();

            // The body text is returned whatever the HTTP status, so error replies reach callers
            // as ordinary strings.
            responseString = response.body().string();

        } catch (IOException e) {
            return responseString;
        }
        return responseString;
    }
}
