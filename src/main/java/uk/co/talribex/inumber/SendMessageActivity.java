/*
 * Checks the country code, number and text, then sends them on a worker thread through ApiUtility,
 * which answers with a message id or the text API_FAILURE. On failure a toast appears on the main
 * thread. On success the message is saved to Sugar with the signed-in user's number and the
 * current time, and callbackFromThread opens the outbox.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.orm.SugarRecord;

import java.util.Date;

import uk.co.talribex.inumber.utils.ApiUtility;
import uk.co.talribex.inumber.utils.CallbackFromThread;
import uk.co.talribex.inumber.utils.ParseUtility;

/**
 * Writes one SMS. The API call runs off the main thread; a sent message is kept in the Sugar store
 * for the chat history, and the outbox opens.
 */
public class SendMessageActivity extends AppCompatActivity implements CallbackFromThread {

    private EditText inputCountryCode, inputNumber, inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The title changes only when the intent carries UserName; otherwise the default title
        // stays.
        if (getIntent().hasExtra("UserName")) {
            setTitle(getIntent().getStringExtra("UserName"));
        }
        inputCountryCode = findViewById(R.id.send_country_code);
        inputNumber = findViewById(R.id.send_number);
        inputText = findViewById(R.id.send_text);
        // The Number extra prefills the field; without it getStringExtra gives null and the field
        // stays empty.
        inputNumber.setText(getIntent().getStringExtra("Number"));
        findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        final String countryCode = LoginActivity.required(inputCountryCode);
        final String number = LoginActivity.required(inputNumber);
        final String text = LoginActivity.required(inputText);
        if (countryCode == null || number == null || text == null) {
            return;
        }
        // The API call runs off the main thread, where Android does not allow network access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msgID = ApiUtility.sendMessage(number, Integer.parseInt(countryCode), text, getPackageName());
                // The constant comes first, so a null id does not throw here.
                if ("API_FAILURE".equals(msgID)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SendMessageActivity.this, R.string.sending_failed, Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                // The number is stored as typed, without the country code: 07700900123 here while
                // the server keeps 447700900123.
                SugarRecord.save(new Message(msgID, ParseUtility.getCurrentUserNumber(), number, text, new Date()));
                // Starting the next activity has to happen back on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callbackFromThread();
                    }
                });
            }
        }).start();
    }

    //The message is sent: show the outbox
    @Override
    public void callbackFromThread() {
        startActivity(new Intent(this, OutListActivity.class));
        finish();
    }
}
