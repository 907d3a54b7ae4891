/*
 * Builds a screen with a circular pop-out menu whose buttons open other parts of the app, open web
 * pages, sign out or delete the account. onCreate inflates the layout, sets the toolbar and binds
 * the flag image and rate label through ButterKnife. It then adds one button for each slot the
 * menu's piece layout reports. Each button's listener starts an activity or a view intent. The
 * sign-out and delete buttons also finish this screen after sending the user to LoginActivity.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;

import uk.co.talribex.inumber.utils.ParseUtility;

public class RateActivity extends AppCompatActivity {

    /**
     * RateActivity_ViewBinding fills this field during ButterKnife.bind. It is package-private so
     * the binding class in the same package can assign it.
     */
    @BindView(R.id.rate_flag)
    ImageView flag;

    @BindView(R.id.rate_sms_rate)
    TextView labelRate;
    AutoCompleteTextView countryName;

    private BoomMenuButton bmb;
    String[] countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        //Set toolbar for this activity
        Toolbar supportToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(supportToolbar);
        // This call must follow setContentView. RateActivity_ViewBinding looks up rate_flag and
        // rate_sms_rate in the inflated layout and throws when either is missing.
        ButterKnife.bind(this);
        //Set the expanded menu
        bmb = findViewById(R.id.bmb);
        // The assert is checked only when assertions are enabled. Otherwise a missing bmb view
        // fails at the getPiecePlaceEnum call below.
        assert bmb != null;
        // The loop runs once per piece of the configured layout, and the index picks the button.
        // Indices above 8 match no case and add nothing, and a layout with fewer pieces never
        // reaches the later cases. For example, with 9 pieces, i runs from 0 to 8 and each case
        // adds exactly one button, in that order.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            switch (i) {
                case 0:
                    // Slot 0 opens Main2Activity. The index argument is ignored because each
                    // listener is tied to its own slot.
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_paypal_logo)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click credits
                                    Intent intent = new Intent(RateActivity.this, Main2Activity.class); //New Activity
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 1:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_support)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click help
                                    Intent intent = new Intent(RateActivity.this, Main3Activity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 2:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_sexy)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click tutorial
                                    Intent intent = new Intent(RateActivity.this, Tutorial_Test_Activity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 3:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_info)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click terms
                                    Intent intent = new Intent(RateActivity.this, TermsActivity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 4:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.web)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click website
                                    String url = "http://vendor.example/";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            }));
                    break;
                case 5:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_new_sms)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click new sms
                                    Intent intent = new Intent(RateActivity.this, Main1Activity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 6:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.facebook)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click company page
                                    String url = "https://www.linkedin.com/company/example-company";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            }));
                    break;
                case 7:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_sign_out_option)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click sign out
                                    ParseUtility.logout();
                                    Toast.makeText(RateActivity.this, R.string.logged_out, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(RateActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }));
                    break;
                case 8:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_delete_black_24dp)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    //Handle menu click delete
                                    ParseUtility.deleteUser(RateActivity.this);
                                    Intent intent = new Intent(RateActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }));
                    break;
            }
        }

    }
}
