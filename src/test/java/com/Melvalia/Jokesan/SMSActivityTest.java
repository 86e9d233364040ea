/*
 * Robolectric tests that drive SMSActivity through its buttons and check pages, the clipboard,
 * toasts, started intents and ad traffic. Ads are seen only through the "Ads" log lines that the
 * ad stubs write, so ShadowLog is cleared wherever a test needs counts from a later point. setUp
 * resets the static consent to non-personalized before every launch, because that value outlives a
 * single test.
 */
package com.Melvalia.Jokesan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Melvalia.Jokesan.Adssense.*;
import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import jahirfiquitiva.libs.fabsmenu.FABsMenu;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {
    private ActivityController<SMSActivity> controller;
    private SMSActivity activity;
    private String[] sms;

    @Before
    public void setUp() {
        // This must come before launch, because the activity requests ads while it starts up.
        GDPRChecker.setRequest(GDPRChecker.Request.NON_PERSONALIZED);
        launch();
        sms = activity.getResources().getStringArray(R.array.message);
    }

    private void launch() {
        controller = Robolectric.buildActivity(SMSActivity.class).setup();
        activity = controller.get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private int page() {
        return ((ViewPager) activity.findViewById(R.id.sms_pager)).getCurrentItem();
    }

    /**
     * Messages read "what unitId npa=value". Matching is by prefix, so "interstitial" matches both
     * load and show lines, and "" matches every Ads line.
     */
    private List<String> adLog(String what) {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(what)).collect(Collectors.toList());
    }

    private FABsMenu openMenu() {
        FABsMenu menu = activity.findViewById(R.id.fab_menu);
        // The stub menu adds its "+" toggle as its last child, so this click hits the toggle.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(menu.isExpanded());
        return menu;
    }

    @Test
    public void pagesThroughMessagesClampedAtBothEnds() {
        ViewGroup pager = activity.findViewById(R.id.sms_pager);
        assertEquals(sms[0], ((TextView) pager.getChildAt(0)).getText().toString());
        click(R.id.priv_sms);
        assertEquals(0, page());
        click(R.id.next_sms);
        assertEquals(1, page());
        for (String message : sms) {
            click(R.id.next_sms);
        }
        assertEquals(sms.length - 1, page());
    }

    @Test
    public void copyPutsMessageOnClipboardAndClosesMenu() {
        click(R.id.next_sms);
        FABsMenu menu = openMenu();
        click(R.id.fab_copy);
        assertFalse(menu.isExpanded());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sms[1], clipboard.getText().toString());
        assertEquals(activity.getString(R.string.sms_copied), ShadowToast.getTextOfLatestToast());

        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).setSystemService(Context.CLIPBOARD_SERVICE, null);
        click(R.id.fab_copy);
        assertEquals(activity.getString(R.string.failed_to_copy_sms), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesCarryCurrentMessage() {
        click(R.id.next_sms);
        FABsMenu menu = openMenu();
        Intent share = click(R.id.fab_share);
        assertFalse(menu.isExpanded());
        // Joining the values lets one assert check the action, the MIME type and the text
        // together.
        assertEquals(Intent.ACTION_SEND + " text/plain " + sms[1],
                share.getAction() + " " + share.getType() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        assertShare(R.id.fab_share_wtsp, "com.whatsapp", "WhatsApp");
        assertShare(R.id.fab_share_fb, "com.facebook.katana", "Facebook");
    }

    private void assertShare(int id, String app, String name) {
        // These buttons start a chooser whose EXTRA_INTENT carries the app-targeted send. With
        // checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, so the activity must catch that and show the install toast. Checking
        // is turned off again so later clicks start freely.
        Intent share = click(id).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app + " " + sms[1], share.getPackage() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity.getApplication()).checkActivities(true);
        click(id);
        shadowOf(activity.getApplication()).checkActivities(false);
        assertEquals("Please Install " + name + " !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensStorePageAndBackFinishes() {
        Intent rate = click(R.id.but_rate);
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.Melvalia.Jokesan",
                rate.getAction() + " " + rate.getDataString());
        assertEquals("Give 5 stars to the app !", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checks on, the market intent does not resolve; this click must not crash the
        // activity before Back is tried.
        click(R.id.but_rate);
        click(R.id.but_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoadsAndFollowsTheActivity() {
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        // setup() has already resumed once, so this extra resume gives one load, one pause and two
        // resumes.
        controller.pause().resume();
        assertEquals("[1, 1, 2]", "[" + adLog("banner load").size() + ", "
                + adLog("banner pause").size() + ", " + adLog("banner resume").size() + "]");
    }

    @Test
    public void interstitialShownEveryFifthPageAndReloaded() {
        for (int i = 0; i < 4; i++) {
            click(R.id.next_sms);
        }
        // Load and show lines are counted together: 5 lines minus 2 shows leaves 3 loads.
        assertEquals(5, adLog("interstitial").size());
        assertEquals(2, adLog("interstitial show").size());
        ShadowLog.clear();
        // A fresh AdManager has nothing loaded, so the call must only load, which gives one load
        // line and no show.
        new AdManager(activity).showInterstitialAd();
        assertEquals(1, adLog("interstitial load").size());
    }

    @Test
    public void adRequestsFollowConsent() {
        assertTrue(adLog("").stream().allMatch(msg -> msg.endsWith("npa=1")));
        GDPRChecker.setRequest(GDPRChecker.Request.PERSONALIZED);
        ShadowLog.clear();
        launch();
        // This guards the next line, because allMatch on an empty list is true. Under personalized
        // consent no npa extra is set, so Bundle.getString logs null.
        assertFalse(adLog("").isEmpty());
        assertTrue(adLog("").stream().allMatch(msg -> msg.endsWith("npa=null")));
    }

    @Test
    public void recreatedActivityPagesWithoutAds() {
        // After recreation, the banner container must be empty, and pausing, resuming and paging
        // must write no ad lines.
        activity = controller.recreate().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
        ShadowLog.clear();
        controller.pause().resume();
        click(R.id.next_sms);
        assertEquals(1, page());
        assertTrue(adLog("").isEmpty());
    }
}
