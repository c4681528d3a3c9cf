/*
 * Drives MainActivity's "upi_payment" method channel through the engine's messenger and checks
 * what the handler starts and answers. Unknown methods go unimplemented. Both payment methods
 * start a "Pay with" chooser around a browsable VIEW intent. The payment app's result reaches the
 * waiting call as a status map, and failures to start answer error codes. JUnit builds a fresh
 * instance, and so a freshly set-up activity, for each test.
 */
package com.classic.vip_kalyan_matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Records whichever callback the handler makes, so a test can inspect it after send returns
     * or, for a payment, after the result arrives.
     */
    static class Answer implements MethodChannel.Result {
        Object value;
        String error;
        boolean notImplemented;

        public void success(Object result) { value = result; }

        public void error(String code, String message, Object details) { error = code; }

        public void notImplemented() { notImplemented = true; }
    }

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * The messenger calls the registered handler at once, so an answer that does not wait for a
     * payment is filled when this returns.
     */
    private Answer call(String method, Object arguments) {
        Answer answer = new Answer();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("upi_payment", new MethodCall(method, arguments), answer);
        return answer;
    }

    private Intent choosersTarget() {
        // Pops the next activity started for result, so each started chooser can be read only once
        // and in order.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Pay with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertTrue(target.hasCategory(Intent.CATEGORY_BROWSABLE));
        return target;
    }

    @Test
    public void startsUnderLaunchThemeAndAnswersOnItsChannel() {
        assertEquals(R.style.LaunchTheme, activity.getThemeResId());
        assertTrue(call("unknown", null).notImplemented);
    }

    @Test
    public void startPaymentLaunchesChooserForUpiPayUri() {
        call("startPayment", Map.of("upiId", "shop@upi", "name", "Shop", "amount", "10.00", "note", "Tea"));
        // Only the @ in the UPI id becomes %40; the other values stay as given and cu=INR is
        // appended.
        assertEquals("upi://pay?pa=shop%40upi&pn=Shop&am=10.00&tn=Tea&cu=INR",
                choosersTarget().getDataString());
    }

    @Test
    public void startPaymentViaUrlLaunchesChooserForThatUrl() {
        call("startPaymentViaURL", Map.of("url", "upi://pay?pa=shop@upi&am=5"));
        // The URL is used unchanged, @ included, unlike the URI built above.
        assertEquals(Uri.parse("upi://pay?pa=shop@upi&am=5"), choosersTarget().getData());
    }

    @Test
    public void paymentAppsAnswerReachesTheCall() {
        // Each row gives the response extra the payment app returns, or null for a cancel, and the
        // status expected; PENDING becomes SUBMITTED.
        String[][] cases = {
                {"txnId=1&Status=SUCCESS", "SUCCESS"},
                {"txnId=2&Status=FAILURE", "FAILURE"},
                {"txnId=3&Status=PENDING", "SUBMITTED"},
                {null, "CANCELLED"},
        };
        Map<String, String> pay = Map.of("url", "upi://pay?pa=shop@upi");
        for (String[] c : cases) {
            Answer answer = call("startPaymentViaURL", pay);
            // A second start while the first awaits its result is refused.
            assertEquals("PAYMENT_IN_PROGRESS", call("startPaymentViaURL", pay).error);
            Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
            Intent data = c[0] == null ? null : new Intent().putExtra("response", c[0]);
            int code = c[0] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
            // Delivering the result for the chooser completes the first call's answer and lets the
            // next row start a payment again.
            shadowOf(activity).receiveResult(chooser, code, data);
            // A cancel without data still answers success, with an empty response and resultCode 0
            // (RESULT_CANCELED); RESULT_OK is -1.
            assertEquals(Map.of("status", c[1], "response", c[0] == null ? "" : c[0], "resultCode", code),
                    answer.value);
        }
    }

    @Test
    public void startingFailuresAnswerErrors() {
        // A call with no url argument answers PAYMENT_ERROR.
        assertEquals("PAYMENT_ERROR", call("startPaymentViaURL", Map.of()).error);
        // With activity checking on, no app resolves the payment intent, so startPayment answers
        // NO_UPI_APP.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("NO_UPI_APP", call("startPayment",
                Map.of("upiId", "a@b", "name", "", "amount", "1", "note", "")).error);
    }
}
