/*
 * Robolectric tests for the settings tab and the screens and dialog around it. SetFragment is
 * hosted in a bare FragmentActivity so each row can be tapped on its own and the started Intent
 * read. The about, ICP and feedback screens are built directly, and the consent dialog is driven
 * through its buttons and the links in its message. The personalized-ads switch is checked against
 * AdSdkHelper and against a second fragment, which must show the stored state. The dialog test
 * expects the first-launch check to stay true after disagree and turn false only after agree.
 */
package he.chu.yang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import he.chu.yang.Tap;
import he.chu.yang.activity.AboutActivity;
import he.chu.yang.activity.FeedbackActivity;
import he.chu.yang.activity.IcpActivity;
import he.chu.yang.activity.PrivacyActivity;
import he.chu.yang.ad.AdSdkHelper;
import he.chu.yang.view.PrivacyDialog;
import he.chu.yang.view.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

import mcvqsy.com.hzokjbifxt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * commitNow attaches the fragment and creates its view before returning, so requireView works
     * straight away.
     */
    private SetFragment showSetTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetFragment fragment = new SetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Returns the Intent the tap started, or null if the row started none.
     */
    private Intent click(SetFragment fragment, int id) {
        Tap.on(fragment.requireView().findViewById(id));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SetFragment set = showSetTab();
        assertEquals(AboutActivity.class.getName(), click(set, R.id.qib_about).getComponent().getClassName());
        // The user agreement row passes type 1 and the privacy row passes type 0, the same types
        // PrivacyActivityTest uses for those two pages.
        Intent user = click(set, R.id.qib_user);
        assertEquals(PrivacyActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(1, user.getIntExtra("type", -1));
        assertEquals(0, click(set, R.id.qib_private).getIntExtra("type", -1));
        assertEquals(FeedbackActivity.class.getName(), click(set, R.id.qib_advice).getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.9", about.<TextView>findViewById(R.id.version).getText().toString());
        // The id row on the about screen opens IcpActivity, which is then built from that same
        // Intent.
        Tap.on(about.findViewById(R.id.id));
        Intent icp = shadowOf(about).getNextStartedActivity();
        assertEquals(IcpActivity.class.getName(), icp.getComponent().getClassName());
        IcpActivity page = Robolectric.buildActivity(IcpActivity.class, icp).setup().get();
        ProgressWebView web = page.findViewById(R.id.webView);
        // IcpActivity must load the icp_url string with JavaScript enabled.
        assertEquals(page.getString(R.string.icp_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // the page sets its own chrome client; the thin bar still follows the progress
        ProgressBar bar = (ProgressBar) web.getChildAt(0);
        // At progress 40 the bar is visible and set to 40; at 100 it is hidden with GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void personalizedAdsSwitchFlipsAndPersists() {
        SetFragment set = showSetTab();
        ImageView icon = set.requireView().findViewById(R.id.qib_personalized_ad);
        // The switch starts open, so the first tap closes it, and a freshly built fragment must
        // read back the closed state.
        assertEquals(R.mipmap.set_personalized_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(set, R.id.qib_personalized_ad);
        assertFalse(AdSdkHelper.isNoticeOpen());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        ImageView again = showSetTab().requireView().findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.set_personalized_closed, shadowOf(again.getDrawable()).getCreatedFromResId());
        // A second tap on the first fragment turns the switch back on and updates that fragment's
        // own icon.
        click(set, R.id.qib_personalized_ad);
        assertTrue(AdSdkHelper.isNoticeOpen());
        assertEquals(R.mipmap.set_personalized_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackNeedsOpinionOrContact() {
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity feedback = c.get();
        // With both fields empty, submit only shows a toast and keeps the screen open; a contact
        // number alone is enough to submit and finish.
        Tap.on(feedback.findViewById(R.id.btnSubmit));
        assertEquals("未输入您的意见及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        feedback.<EditText>findViewById(R.id.edit_phone).setText("13800000000");
        Tap.on(feedback.findViewById(R.id.btnSubmit));
        assertEquals("感谢您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void consentDialogChoicesReachTheirCallbacks() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PrivacyDialog.PrivacyCallback callback = new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onDisagree() {
                calls.add("disagree");
            }
        };
        // The first call shows the dialog and returns true; disagree does not record consent, so
        // the next call shows the dialog again.
        assertTrue(PrivacyDialog.showIfFirstLaunch(host, callback));
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals("disagree", calls.get(0));
        assertTrue(PrivacyDialog.showIfFirstLaunch(host, callback));
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        // The first clickable span in the message opens the privacy page with type 0, and the
        // second opens the user agreement with type 1.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", -1));
        links[1].onClick(message);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("type", -1));
        // Agree closes the dialog and records consent, so a later call returns false without
        // showing it.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("agree", calls.get(1));
        assertFalse(dialog.isShowing());
        assertFalse(PrivacyDialog.showIfFirstLaunch(host, callback));
    }
}
