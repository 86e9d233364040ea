/*
 * Shows the strings of the message array one per page in a ViewPager and lets the user step
 * through them, copy the current one, share it generally or to WhatsApp or Facebook, or open the
 * app's store page. A single onClick dispatches every button and floating-menu item by view id,
 * and most actions read the current page's text through the adapter. Ads are set up only on a
 * fresh start, and the adapter reports positions back through showAd, which shows an interstitial
 * at positions divisible by five.
 */
package com.Melvalia.Jokesan;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.Melvalia.Jokesan.Adssense.AdManager;
import com.Melvalia.Jokesan.adapter.SmsAdapter;
import com.google.android.gms.ads.AdView;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;
import jahirfiquitiva.libs.fabsmenu.TitleFAB;

public class SMSActivity extends AppCompatActivity implements View.OnClickListener, ShowAdListener {
    private static final String TAG = "SMSActivity";
    private ViewPager pager;
    private SmsAdapter adapter;
    private FABsMenu menu;
    private AdManager manager;
    /**
     * banner and manager stay null when the activity is recreated from saved state, because
     * initAds is skipped then; every ad call below checks for null.
     */
    private AdView banner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        pager = findViewById(R.id.sms_pager);
        String[] sms = getResources().getStringArray(R.array.message);
        adapter = new SmsAdapter(this, sms);
        // Registers this activity as the adapter's ShowAdListener so page positions reach showAd.
        adapter.setListener(this);
        pager.setAdapter(adapter);
        initViews();
        // Only a first launch loads ads; after a configuration change the recreated activity has
        // no banner or interstitial.
        if(savedInstanceState == null){
            initAds();
        }
    }


    private void initAds(){
        banner = AdManager.initBanner(this,findViewById(R.id.banner));
        manager = new AdManager(this);
        manager.initInterstitialAd();
    }

    private void initViews(){
        ImageView next = findViewById(R.id.next_sms);
        ImageView previous = findViewById(R.id.priv_sms);
        ImageView back = findViewById(R.id.but_back);
        ImageView rate = findViewById(R.id.but_rate);
        menu = findViewById(R.id.fab_menu);
        TitleFAB copy = findViewById(R.id.fab_copy);
        TitleFAB wtsShare = findViewById(R.id.fab_share_wtsp);
        TitleFAB fbShare = findViewById(R.id.fab_share_fb);
        TitleFAB share = findViewById(R.id.fab_share);


        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        share.setOnClickListener(this);
        wtsShare.setOnClickListener(this);
        fbShare.setOnClickListener(this);
        copy.setOnClickListener(this);
        back.setOnClickListener(this);
        rate.setOnClickListener(this);
    }

    /**
     * Navigation and rate taps collapse the floating menu if it is open; menu items collapse it
     * after acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.but_rate:
                if(menu.isExpanded())
                    menu.collapse();
                onRate();
                break;
            case R.id.next_sms:
                if(menu.isExpanded())
                    menu.collapse();
                // ViewPager clamps out-of-range indexes, so next on the last page or previous on
                // the first one leaves the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem()+1);
                break;
            case R.id.priv_sms:
                if(menu.isExpanded())
                    menu.collapse();
                pager.setCurrentItem(pager.getCurrentItem()-1);
                break;
            case R.id.but_back:
                onBackPressed();
                break;
            case R.id.fab_copy:
                onCopy();
                menu.collapse();
                break;
            case R.id.fab_share:
                onShare();
                menu.collapse();
                break;
            case R.id.fab_share_fb:
                fbShare();
                menu.collapse();
                break;
            case R.id.fab_share_wtsp:
                wtsShare();
                break;
        }
    }

    private void onRate(){
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Without a store app, startActivity throws ActivityNotFoundException, which is only
        // logged; the rating toast appears only after a successful start.
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        try{
            startActivity(intent);
            Toast.makeText(this, "Give 5 stars to the app !", Toast.LENGTH_SHORT).show();
        }catch (ActivityNotFoundException ex){
            Log.e(TAG, "onRate: ",ex );
        }
    }

    private void wtsShare(){
        String sms = adapter.getSms(pager.getCurrentItem());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // Restricting the intent to one package limits the chooser to that app; the catch turns a
        // failed launch into an install prompt.
        share.setPackage("com.whatsapp");
        share.putExtra(Intent.EXTRA_TEXT, sms);
        try{
            startActivity(Intent.createChooser(share, "Share on ..."));
        }catch (ActivityNotFoundException ex){
            Toast.makeText(this, "Please Install WhatsApp !", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "wtsShare: ",ex );
        }
    }

    private void fbShare(){
        String sms = adapter.getSms(pager.getCurrentItem());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage("com.facebook.katana");
        share.putExtra(Intent.EXTRA_TEXT, sms);
        try{
            startActivity(Intent.createChooser(share, "Share on ..."));
        }catch (ActivityNotFoundException ex){
            Toast.makeText(this, "Please Install Facebook !", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "wtsShare: ",ex );
        }
    }


    private void onCopy(){
        try {
            // A null clipboard service makes setText throw NullPointerException, which is caught
            // and reported with the failure toast instead of crashing.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(adapter.getSms(pager.getCurrentItem()));
            Toast.makeText(this, R.string.sms_copied,Toast.LENGTH_SHORT).show();
        }catch (NullPointerException ex){
            Toast.makeText(this, R.string.failed_to_copy_sms,Toast.LENGTH_SHORT).show();
        }
    }

    private void onShare(){
        String sms = adapter.getSms(pager.getCurrentItem());
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, sms);
        share.setType("text/plain");
        // Unlike the targeted shares, this sends an implicit plain-text intent that any app
        // accepting it can handle.
        startActivity(share);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources; pause and resume above forward the activity lifecycle
        // to the same view.
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showAd(int pos) {

        // Example: positions 0, 5 and 10 request an interstitial while 3 does not; if no ad is
        // loaded yet, AdManager only starts a load and nothing appears.
        if(pos % 5 == 0){
            if(manager != null){
                manager.showInterstitialAd();
            }
        }
    }
}
