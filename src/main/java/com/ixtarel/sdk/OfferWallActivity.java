/*
 * Shows offers from IxtarelSdk in a RecyclerView and reloads the list for each bottom-navigation
 * tab with a comma-separated category filter. onCreate binds the views, then loads the same filter
 * as the all tab. Each load shows the accent-tinted spinner and hides the empty view. On response
 * it replaces the adapter, replays the list animation and shows the empty view if the array is
 * empty. Tapping an offer opens an OfferDialog, the adapter's support callback opens
 * SupportActivity, and onResume reports the screen name to the SDK.
 */
package com.ixtarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.safedk.android.utils.Logger;
import com.ixtarel.sdk.ui.offers.OfferAdapter;
import com.ixtarel.sdk.ui.offers.OfferDialog;
import com.ixtarel.sdk.api.ResponseCallback;
import com.ixtarel.sdk.entities.IxtarelOffer;

/**
 * <p>Activity used to show the offer wall to the application user.</p>
 */
public class OfferWallActivity extends Activity implements BottomNavigationView.OnNavigationItemSelectedListener, OfferAdapter.OfferClickListener {

    /**
     * Set once by bindViews. recyclerView keeps one LinearLayoutManager while its adapter is
     * replaced on each load.
     */
    private BottomNavigationView bottomNavigation;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private OfferAdapter offersAdapter;
    private View emptyView;
    private ProgressBar progressBar;

    /**
     * Binds all the views in a clean way
     */
    private void bindViews() {
        progressBar = findViewById(R.id.progress_loading);
        emptyView = findViewById(R.id.view_empty);

        bottomNavigation = findViewById(R.id.nav_bottom);
        bottomNavigation.setOnNavigationItemSelectedListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_offers);
        // A fixed size lets RecyclerView skip measuring itself again when item content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Loads the list of available offers
     */
    private void loadOffers(String filter) {
        // showLoading also hides emptyView, so an empty message from the previous tab is cleared
        // before the new result arrives.
        showLoading();
        IxtarelSdk.getInstance().getOffers(filter, new ResponseCallback<IxtarelOffer[]>() {
            @Override
            public void onResponse(IxtarelOffer[] object) {
                hideLoading();

                // A new adapter is built for each response, with this activity serving as both
                // Context and OfferClickListener.
                offersAdapter = new OfferAdapter(object, OfferWallActivity.this, OfferWallActivity.this);
                recyclerView.setAdapter(offersAdapter);
                runLayoutAnimation(recyclerView);

                // Example: a filter that matches no offers returns a zero-length array, so the
                // spinner hides and the empty view shows over an empty list.
                if (object.length == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the loader overlay
     */
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs the cool layout animation
     *
     * @param recyclerView RecyclerView to animate
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.anim_list);

        recyclerView.setLayoutAnimation(controller);
        // The adapter must be set before this call, as loadOffers does. notifyDataSetChanged
        // forces the layout pass that scheduleLayoutAnimation then animates.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Shows the loading overlay
     */
    private void showLoading() {
        int color = IxtarelSdk.getInstance().getAccentColor();
        // SRC_IN keeps each drawable's shape and replaces its color with the accent color.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Starts the OfferWall Activity
     *
     * @param context Context
     */
    public static void start(Context context) {
        Intent i = new Intent(context, OfferWallActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(context, i);
    }

    @Override
    public void openSupport() {
        SupportActivity.start(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab maps to a fixed filter string, and the all tab uses the same string as
        // onCreate. Any other item id loads nothing but still returns true, which marks the item
        // as selected.
        if (item.getItemId() == R.id.menu_all) {
            loadOffers("signups,quizz,trial,purchase,social,gambling");
        } else if (item.getItemId() == R.id.menu_apps) {
            loadOffers("androidapps");
        } else if (item.getItemId() == R.id.menu_surveys) {
            loadOffers("dailysurveys,surveys");
        }

        return true;
    }

    @Override
    public void onOfferClicked(IxtarelOffer offer) {
        new OfferDialog(offer, this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        bindViews();
        loadOffers("signups,quizz,trial,purchase,social,gambling");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from SupportActivity is
        // tracked again.
        IxtarelSdk.getInstance().trackScreen(OfferWallActivity.class.getSimpleName());
    }

    /**
     * Logs the call and starts an activity, skipping a null intent
     */
    public static void startActivityLogged(Context context, Intent intent) {
        // Logs first, then starts the intent unless it is null; start uses it.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
