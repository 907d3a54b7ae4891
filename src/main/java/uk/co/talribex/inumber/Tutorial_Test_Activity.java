/*
 * Shows a three-page tutorial as a stack of swipeable cards, with a radial menu of navigation and
 * account actions. onCreate fills a list of Data cards and hands it to MyAppAdapter. It then wires
 * fling callbacks to the SwipeFlingAdapterView: each swipe removes the head of the shared list and
 * refreshes the adapter, and the static cardsLeft counter decides when the last card has gone so
 * the screen can switch to Main2Activity. The adapter stores the most recently bound ViewHolder in
 * an activity field, which removeBackground later reads. The boom menu gets one button builder per
 * piece slot, and each button opens another screen or acts on the user account.
 */
package uk.co.talribex.inumber;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomButtons.SimpleCircleButton;
import com.nightonke.boommenu.BoomMenuButton;

import java.util.ArrayList;
import java.util.List;

import uk.co.talribex.inumber.tutorialcard.FlingCardListener;
import uk.co.talribex.inumber.tutorialcard.SwipeFlingAdapterView;
import uk.co.talribex.inumber.utils.Data;
import uk.co.talribex.inumber.utils.ParseUtility;

public class Tutorial_Test_Activity extends AppCompatActivity implements FlingCardListener.ActionDownInterface {

    /**
     * This is the same list instance the adapter reads, so removals made here change what getCount
     * reports once notifyDataSetChanged runs.
     */
    private ArrayList<Data> cards;
    public MyAppAdapter myAppAdapter;
    /**
     * getView sets this to the holder of the view it just bound, and removeBackground reads it, so
     * it stays null until the first card has been bound.
     */
    public ViewHolder viewHolder;
    /**
     * Counts the swipes still allowed before the screen exits. It is static, so it outlives any
     * one instance, which is why onCreate resets it.
     */
    private static int cardsLeft=2;


    private BoomMenuButton bmb;

    private SwipeFlingAdapterView flingContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial__test_);
        // The reset is needed because an earlier instance leaves the static at -1 after its last
        // swipe, and without it the exit check would never match.
        cardsLeft=2;

        FloatingActionButton fab = findViewById(R.id.fab_exit);
        assert fab != null;
        // Leaves the tutorial early; finish keeps this screen off the back stack, so Back does not
        // return to it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Tutorial_Test_Activity.this, Main2Activity.class));
                finish();
            }
        });
        flingContainer = findViewById(R.id.frame);

        // Three cards with cardsLeft at 2: the first two swipes only decrement the counter (2 to
        // 1, then 1 to 0), and the third finds 0 and leaves.
        cards = new ArrayList<>();
        cards.add(new Data(R.drawable.p1, "Page 1"));
        cards.add(new Data(R.drawable.p2, "Page 2"));
        cards.add(new Data(R.drawable.p3, "Page 3"));
        myAppAdapter = new MyAppAdapter(cards, this);
        flingContainer.setAdapter(myAppAdapter);
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // The swiped card is taken to be the list head, index 0.
                cards.remove(0);
                // The check runs before the decrement, so at 0 this is the third swipe and the
                // list has just become empty.
                if (cardsLeft==0){
                    startActivity(new Intent(Tutorial_Test_Activity.this, Main2Activity.class));
                    finish();
                }
                // This line still runs after finish on the last swipe, which leaves the static at
                // -1.
                cardsLeft--;
                myAppAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                // A right swipe is handled exactly like a left one; direction does not change the
                // result.
                cards.remove(0);
                if (cardsLeft==0){
                    startActivity(new Intent(Tutorial_Test_Activity.this, Main2Activity.class));
                    finish();
                }
                cardsLeft--;
                myAppAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
                // Fades each indicator by the drag magnitude on the matching side. For example, a
                // progress of -0.4 shows the right indicator at 0.4 and hides the left one, and
                // 0.4 does the reverse.
                View view = flingContainer.getSelectedView();
                // The card background is hidden on every scroll step, not only when the drag
                // starts.
                view.findViewById(R.id.background).setAlpha(0);
                view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
            }
        });


        flingContainer.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                // A tap hides the background of the card on top, then refreshes the adapter so the
                // views are rebound.
                View view = flingContainer.getSelectedView();
                view.findViewById(R.id.background).setAlpha(0);

                myAppAdapter.notifyDataSetChanged();
            }
        });

        bmb = findViewById(R.id.bmb);

        assert bmb != null;
        // Adds one builder per piece the menu's place setting defines. Indices past 8 match no
        // case and add nothing, so that piece count decides which of the buttons below appear.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {
            switch (i) {
                case 0:
                    // Cases 0 to 6 start their screen without finish, so Back returns to the
                    // tutorial.
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_new_sms)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    Intent intent = new Intent(Tutorial_Test_Activity.this,Main1Activity.class);
                                    startActivity(intent);                                }
                            }));
                    break;
                case 1:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_support)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    Intent intent = new Intent(Tutorial_Test_Activity.this, Main3Activity.class);
                                    startActivity(intent);
                                }
                            }));
                    break;
                case 2:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_paypal_logo)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    Intent intent = new Intent(Tutorial_Test_Activity.this,Main2Activity.class);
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
                                    Intent intent = new Intent(Tutorial_Test_Activity.this,TermsActivity.class);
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
                                    //redirecting to Website
                                    String url = "http://www.company.example/";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);


                                }
                            }));
                    break;
                case 5:
                    bmb.addBuilder(new SimpleCircleButton.Builder()
                            .normalImageRes(R.drawable.ic_price_tag)
                            .listener(new OnBMClickListener() {
                                @Override
                                public void onBoomButtonClick(int index) {
                                    Intent intent = new Intent(Tutorial_Test_Activity.this,RateActivity.class);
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
                                    // The session is cleared before LoginActivity opens, and
                                    // finish keeps this screen out of the back stack afterwards.
                                    ParseUtility.logout();
                                    Toast.makeText(Tutorial_Test_Activity.this, R.string.logged_out, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(Tutorial_Test_Activity.this, LoginActivity.class);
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
                                    // The activity is passed as context. Unlike logout, no toast
                                    // is shown before moving to LoginActivity.
                                    ParseUtility.deleteUser(Tutorial_Test_Activity.this);
                                    Intent intent = new Intent(Tutorial_Test_Activity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }));
                    break;

            }
        }

    }

    @Override
    public void onActionDownPerform() {
        // A touch-down on a card is only logged; no state changes.
        Log.e("action","bingo");
    }


    public void removeBackground() {

        // Acts on the holder most recently bound by getView, so it needs at least one card to have
        // been bound first.
        viewHolder.background.setVisibility(View.GONE);
        myAppAdapter.notifyDataSetChanged();
    }


    /**
     * Backs the fling container with the activity's card list; getCount follows the removals made
     * by the fling callbacks.
     */
    public class MyAppAdapter extends BaseAdapter {


        public List<Data> cards;
        public Context context;

        /**
         * Keeps the reference that was passed in, so the activity and the adapter share one list.
         */
        private MyAppAdapter(List<Data> cards, Context context) {
            this.cards = cards;
            this.context = context;
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Data element at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;


            // Inflates only when no recycled view is offered. Otherwise it reuses the holder
            // stored in the view's tag, which avoids repeated findViewById lookups.
            if (rowView == null) {

                LayoutInflater inflater = getLayoutInflater();
                rowView = inflater.inflate(R.layout.content_tutorial__test_, parent, false);
                // configure view holder
                viewHolder = new ViewHolder();
                viewHolder.dataText = rowView.findViewById(R.id.bookText);
                viewHolder.background = rowView.findViewById(R.id.background);
                viewHolder.cardImage = rowView.findViewById(R.id.cardImage);

                // The tag links the view to its holder so a later recycled call can recover it.
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text and image are rebound on every call, because a recycled view still shows the
            // previous card's content.
            viewHolder.dataText.setText("" + cards.get(position).getDescription());

            // Integer.valueOf makes Glide treat the value as a resource id, matching the
            // R.drawable ids given when the cards were built.
            Glide.with(Tutorial_Test_Activity.this).load(Integer.valueOf(cards.get(position).getImagePath())).into(viewHolder.cardImage);


            return rowView;
        }
    }

    /**
     * Static, so it holds no reference to the activity; its fields are filled once per inflated
     * view.
     */
    public static class ViewHolder {
        public FrameLayout background;
        public TextView dataText;
        public ImageView cardImage;

    }


}
