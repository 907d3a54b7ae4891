/*
 * Shows the signed-in user's outbox threads in a list that ParseUtility.getOutboxThreads fills
 * from Parse. onCreate sets up the toolbar, the list, its adapter and the pull-to-refresh gesture.
 * It then shows a one-time tutorial overlay and stores the user's number on the Parse
 * installation. On each onResume with a network, if the user has a number, the user record is
 * fetched again and the outbox is reloaded from the fetch callback. Leaving the screen by the back
 * button or the toolbar arrow always opens Main1Activity.
 */
package uk.co.talribex.inumber;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.talribex.inumber.utils.ContextUtils;
import uk.co.talribex.inumber.utils.ParseUtility;

public class OutListActivity extends AppCompatActivity {

    private static final String SHOWCASE_ID = "showcaseoutbox";
    private SwipeRefreshLayout swipeRefreshLayoutContainer;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private TextView menuYourTelNumber, menuYourBalanceCount;
    public static ParseUser user;
    private RecyclerView recyclerView,recyclerView_out;
    private SwipeRefreshLayout swipeRefreshLayoutContainer_out;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbox);
        //Set toolbar title
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setTitle("TxT Outbox");
        // The toolbar arrow goes through onBackPressed, so it also reopens Main1Activity instead
        // of only closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Lookup the swipe container view
        swipeRefreshLayoutContainer_out = findViewById(R.id.swipeLayoutContainerMsgs_out);
        // The adapter starts empty. Rows appear only after ParseUtility.getOutboxThreads fills it.
        outboxlistAdapter = new OutboxlistAdapter(new ArrayList<>(), this);
        recyclerView_out = findViewById(R.id.recycler_view_out);
        recyclerView_out.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_out.setAdapter(outboxlistAdapter);

        // findViewById returns null when the layout lacks this id. In that case no refresh
        // listener or colours are set, but onResume still fills the list.
        if ( swipeRefreshLayoutContainer_out != null) {
            swipeRefreshLayoutContainer_out.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ParseUtility.getOutboxThreads(outboxlistAdapter);
                    // The spinner is cleared as soon as the call returns, not when the adapter
                    // receives its data.
                    swipeRefreshLayoutContainer_out.setRefreshing(false);
                }
            });
            swipeRefreshLayoutContainer_out.setColorSchemeResources(R.color.btnColorMainPressed,R.color.btnColorMainUnpressed);
        }
        //Showcase creator
        showcase();
        //Get Installation for Parse
        registerUserInstallation();
    }

    /**
     * The swipe listener and the onResume callback both use this adapter. It is assigned in
     * onCreate, which runs before either of them can fire.
     */
    private OutboxlistAdapter outboxlistAdapter;

    private void showcase() {
        // singleUse(SHOWCASE_ID) records under that id that the overlay was shown, so later visits
        // skip it. It appears after a 200 ms delay and fades over 200 ms, and touching the toolbar
        // dismisses it.
        new MaterialShowcaseView.Builder(this)
                .setTarget(findViewById(R.id.toolbar))
                .setTitleText("Here you can find all outbox sms")
                .setContentText("Swipe down for refresh.")
                .setDelay(200)
                .setMaskColour(ContextCompat.getColor(this, R.color.showcaseDark))
                .setFadeDuration(200) // in milliseconds
                .setTargetTouchable(true)
                .setDismissOnTargetTouch(true)
                .singleUse(SHOWCASE_ID)
                .show();
    }
    //Get Installation for Parse
    private void registerUserInstallation() {
        // Runs only for a logged-in user with a non-empty number. The number is written under the
        // "userNumber" key and saved asynchronously, so onCreate does not wait for the save.
        if (ParseUtility.getCurrentUser() != null && ParseUtility.getCurrentUserNumber() != null && !ParseUtility.getCurrentUserNumber().isEmpty()) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            String number = ParseUtility.getCurrentUserNumber();
            if (number != null) {
                installation.put("userNumber", number);
            }
            installation.saveInBackground();
        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed closes this screen, and Main1Activity is then started, so going back
        // from the outbox always lands there.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Main1Activity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With no network nothing is fetched, and the list keeps whatever it already shows.
        if(ContextUtils.isNetworkAvailable(this)) {
            if (ParseUtility.getCurrentUser() != null && ParseUtility.getCurrentUserNumber() != null && !ParseUtility.getCurrentUserNumber().isEmpty()) {
                // The user object is refreshed before the outbox query. The reload happens in the
                // callback, so it runs once the fetch finishes, whether or not e reports an error.
                ParseUser.getCurrentUser().fetchInBackground(new GetCallback<ParseObject>() {
                    @Override
                    public void done(ParseObject object, ParseException e) {
                        if (swipeRefreshLayoutContainer_out != null) {
                            swipeRefreshLayoutContainer_out.setRefreshing(true);
                        }
                        ParseUtility.getOutboxThreads(outboxlistAdapter);

                        if (swipeRefreshLayoutContainer_out != null) {
                            swipeRefreshLayoutContainer_out.setRefreshing(false);
                        }
                    }
                });
            }
        }
    }
}
