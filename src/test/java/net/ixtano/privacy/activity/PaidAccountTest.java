/*
 * Runs the paid-account screens, namely guide, activation, bind, register and paid page, against
 * the account server started for each test. A device id and the phone-state permission are set
 * before any screen is built. The click and press helpers idle the main looper so the posted
 * request and its reply run, then return the newest AlertDialog; each test reads the server's
 * answer from that dialog's message. The first four tests check that CloudApi.isVip stays false or
 * that nothing further opens; the last saves a paid status itself.
 */
package net.ixtano.privacy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.privacy.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The paid-account screens against the stand-in account server: the user stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaidAccountTest {
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Started fresh for each test, so accounts registered in one test are gone in the next.
        server = StandInServer.startDefault();
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Set after the permission grant, so a screen reading the device id is allowed to.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view, lets the posted request run and returns the dialog it shows. */
    private static AlertDialog click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Same as click, but for a dialog button, so a reply dialog that follows can be read.
     */
    private static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // getMessage is a CharSequence and is turned into a String for comparison.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void guideSubmitsTheOrderAndChecksTheSubscriptionAndStaysUnpaid() {
        AppActGuideActivity guide = Robolectric.buildActivity(AppActGuideActivity.class).setup().get();
        type(guide, R.id.appact_guide_customer_id, "12345");
        type(guide, R.id.appact_guide_email, "me@example.org");
        AlertDialog confirm = click(guide, R.id.appact_guide_submit);
        // The confirm text is the resource string with the entered id formatted as customer 12345.
        assertEquals(guide.getString(R.string.activate_dialog_pay_confirm, "customer 12345"), message(confirm));
        AlertDialog answer = press(confirm, AlertDialog.BUTTON_POSITIVE);
        // The server reports the order as unpaid after the confirm.
        assertTrue(message(answer).contains("order 12345 is unpaid"));

        AlertDialog check = click(guide, R.id.appact_guide_check);
        assertTrue(message(check).contains("not subscribed"));
        press(check, AlertDialog.BUTTON_POSITIVE);
        // Dismissing the not-subscribed answer keeps the guide open and saves no paid status.
        assertFalse(guide.isFinishing());
        assertFalse(CloudApi.isVip(context));
    }

    @Test
    public void activationChecksItsFieldsThenShowsTheUnpaidOrderWithRetry() {
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        // A blank-only id is refused before any request: a toast and no dialog at all.
        type(activation, R.id.activation_customer_id, " ");
        type(activation, R.id.activation_email, "me@example.org");
        activation.findViewById(R.id.activation_submit).performClick();
        assertEquals(activation.getString(R.string.str_activation_input_id_and_email), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        type(activation, R.id.activation_customer_id, "777");
        AlertDialog confirm = click(activation, R.id.activation_submit);
        AlertDialog unpaid = press(confirm, AlertDialog.BUTTON_POSITIVE);
        assertEquals(activation.getString(R.string.activate_dialog_failure_message, "order 777 is unpaid"), message(unpaid));
        // Retry sends the request again and shows a new dialog object with the same failure text.
        AlertDialog retried = press(unpaid, AlertDialog.BUTTON_POSITIVE);
        assertTrue(retried != unpaid);
        assertEquals(message(unpaid), message(retried));
        assertFalse(CloudApi.isVip(context));

        activation.findViewById(R.id.activation_close).performClick();
        assertTrue(activation.isFinishing());
    }

    @Test
    public void refusedBindLeavesTheUserUnpaid() {
        AppActSuccess1Activity bind = Robolectric.buildActivity(AppActSuccess1Activity.class).setup().get();
        // Empty user name and password are refused with a toast before any request is made.
        bind.findViewById(R.id.appact_bind_submit).performClick();
        assertEquals(bind.getString(R.string.user_password_not_empty), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.appact_bind_username, "alice");
        type(bind, R.id.appact_bind_password, "secret");
        AlertDialog refused = click(bind, R.id.appact_bind_submit);
        assertTrue(message(refused).contains("no paid order to bind"));
        press(refused, AlertDialog.BUTTON_POSITIVE);
        assertFalse(CloudApi.isVip(context));
        // After a refused bind nothing else is started and the bind screen stays open.
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void registeringReturnsTheAccountToTheBindScreenAndRefusesATakenName() {
        AppActSuccess1Activity bind = Robolectric.buildActivity(AppActSuccess1Activity.class).setup().get();
        bind.findViewById(R.id.appact_bind_register).performClick();
        // The register screen is opened for a result, so its intent is taken from the for-result
        // queue.
        Intent started = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(AppRegisterActivity.class.getName(), started.getComponent().getClassName());

        // Built with the started intent so its result can be handed back to the bind screen below.
        AppRegisterActivity register = Robolectric.buildActivity(AppRegisterActivity.class, started).setup().get();
        type(register, R.id.register_username, "bob");
        type(register, R.id.register_password, "pw1");
        type(register, R.id.register_confirm, "pw2");
        type(register, R.id.register_email, "bob@example.org");
        register.findViewById(R.id.register_submit).performClick();
        // Differing password fields are refused locally with a toast.
        assertEquals(register.getString(R.string.string_pwd_diff), ShadowToast.getTextOfLatestToast());

        type(register, R.id.register_confirm, "pw1");
        type(register, R.id.register_username, "demo");
        AlertDialog taken = click(register, R.id.register_submit);
        // The server already holds an account with this name and refuses it.
        assertTrue(message(taken).contains("demo is taken"));
        press(taken, AlertDialog.BUTTON_POSITIVE);
        assertFalse(register.isFinishing());

        type(register, R.id.register_username, "bob");
        AlertDialog done = click(register, R.id.register_submit);
        press(done, AlertDialog.BUTTON_POSITIVE);
        // Confirming the success dialog sets RESULT_OK and a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        // Delivering that result fills the bind screen's fields with the new account's name and
        // password.
        shadowOf(bind).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("bob", ((TextView) bind.findViewById(R.id.appact_bind_username)).getText().toString());
        assertEquals("pw1", ((TextView) bind.findViewById(R.id.appact_bind_password)).getText().toString());

        AppRegisterActivity again = Robolectric.buildActivity(AppRegisterActivity.class).setup().get();
        type(again, R.id.register_username, "bob");
        type(again, R.id.register_password, "x");
        type(again, R.id.register_confirm, "x");
        type(again, R.id.register_email, "b@example.org");
        // Within one test the server remembers the account registered above, so the same name is
        // now taken.
        assertTrue(message(click(again, R.id.register_submit)).contains("bob is taken"));
    }

    @Test
    public void paidPageShowsTheAccountAndOffersToBindAnother() {
        // The paid page shows the user name saved with the paid status; its home button opens the
        // bind screen.
        CloudApi.saveVipStatus(context, true, "carol");
        AppActSuccess2Activity paid = Robolectric.buildActivity(AppActSuccess2Activity.class).setup().get();
        assertEquals("carol", ((TextView) paid.findViewById(R.id.appact_paid_username)).getText().toString());
        paid.findViewById(R.id.appact_paid_home).performClick();
        assertEquals(AppActSuccess1Activity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }
}
