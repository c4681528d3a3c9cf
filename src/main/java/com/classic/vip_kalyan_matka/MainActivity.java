/*
 * Bridges Flutter code to external payment apps over a method channel. Dart calls startPayment
 * with payee fields or startPaymentViaURL with a full URL. Either way a VIEW intent wrapped in a
 * chooser is launched through upiLauncher. pendingResult holds the single outstanding Dart reply:
 * it is set before launch, then answered and cleared either in a catch block when the launch fails
 * or in handleUpiResponse when the chosen app returns. A call that arrives while a reply is
 * pending is rejected, so at most one payment is in flight.
 */
package com.classic.vip_kalyan_matka;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterFragmentActivity {

    /**
     * Must match the channel name used on the Dart side, or calls never reach this handler.
     */
    private static final String CHANNEL = "upi_payment";

    private ActivityResultLauncher<Intent> upiLauncher;
    /**
     * Null means no payment is in progress. Every path that answers this reply also resets it to
     * null, which is what lets the next payment through.
     */
    private MethodChannel.Result pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because AndroidX requires launchers to be registered before the
        // activity is started. Whatever the launched app returns is routed to handleUpiResponse.
        upiLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleUpiResponse
        );
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                CHANNEL
        ).setMethodCallHandler((call, result) -> {

            if ("startPayment".equals(call.method)) {
                // Overwriting pendingResult here would orphan the earlier caller's reply, so the
                // new call is answered with an error instead.
                if (pendingResult != null) {
                    result.error("PAYMENT_IN_PROGRESS", "A payment is already in progress", null);
                    return;
                }
                // Stored before launching because launch failures are reported back through
                // pendingResult in the catch blocks.
                pendingResult = result;

                // Expects a map of string values; a missing key passes null into the URI builder.
                Map<String, String> map =
                        (Map<String, String>) call.arguments;

                startPayment(
                        map.get("upiId"),
                        map.get("name"),
                        map.get("amount"),
                        map.get("note")
                );

            } else if ("startPaymentViaURL".equals(call.method)) {
                if (pendingResult != null) {
                    result.error("PAYMENT_IN_PROGRESS", "A payment is already in progress", null);
                    return;
                }
                pendingResult = result;
                startPaymentViaURL(call.argument("url"));
            } else {
                result.notImplemented();
            }
        });
    }

    /**
     * Opens a ready-made payment URL sent from Flutter in an app chooser.
     * @param upiUrl the payment URL to open
     */
    private void startPaymentViaURL(String upiUrl) {
        try {
            Uri uri = Uri.parse(upiUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Intent chooser = Intent.createChooser(intent, "Pay with");
            upiLauncher.launch(chooser);
        } catch (ActivityNotFoundException e) {
            if (pendingResult != null) {
                pendingResult.error("NO_UPI_APP", "No UPI app found", null);
                pendingResult = null;
            }
        } catch (Exception e) {
            if (pendingResult != null) {
                pendingResult.error("PAYMENT_ERROR", e.getMessage(), null);
                pendingResult = null;
            }
        }
    }

    private void startPayment(
            String upiId,
            String name,
            String amount,
            String note
    ) {
        try {
            // appendQueryParameter percent-encodes each value. For example, a note of "rent jan"
            // becomes tn=rent%20jan, and cu is always fixed to INR.
            Uri uri = new Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                    .appendQueryParameter("pa", upiId)
                    .appendQueryParameter("pn", name)
                    .appendQueryParameter("am", amount)
                    .appendQueryParameter("tn", note)
                    .appendQueryParameter("cu", "INR")
                    .build();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);

            Intent chooser =
                    Intent.createChooser(intent, "Pay with");

            upiLauncher.launch(chooser);

        } catch (ActivityNotFoundException e) {
            if (pendingResult != null) {
                pendingResult.error(
                        "NO_UPI_APP",
                        "No UPI app found",
                        null
                );
                pendingResult = null;
            }
        } catch (Exception e) {
            if (pendingResult != null) {
                pendingResult.error(
                        "PAYMENT_ERROR",
                        e.getMessage(),
                        null
                );
                pendingResult = null;
            }
        }
    }

    /**
     * Runs when the chosen app returns, including when the user backs out. Missing result data or
     * a missing "response" extra leaves response empty, which parseStatus maps to CANCELLED.
     */
    private void handleUpiResponse(ActivityResult result) {

        try {
            String response = "";

            if (result.getData() != null) {
                String r =
                        result.getData().getStringExtra("response");
                if (r != null) response = r;
            }

            String status = parseStatus(response);

            Map<String, Object> map = new HashMap<>();
            map.put("status", status);
            map.put("response", response);
            // Passed through raw so Dart can tell RESULT_OK from RESULT_CANCELED independently of
            // the parsed status.
            map.put("resultCode", result.getResultCode());

            if (pendingResult != null) {
                pendingResult.success(map);
            }

        } catch (Exception e) {
            if (pendingResult != null) {
                pendingResult.error(
                        "RESPONSE_ERROR",
                        e.getMessage(),
                        null
                );
            }
        } finally {
            // Cleared on both the success and error paths so that a later startPayment call is not
            // rejected as already in progress.
            pendingResult = null;
        }
    }

    /**
     * This is a case-insensitive substring match, and "success" is checked first. So
     * "Status=SUCCESS" yields SUCCESS, a text containing both words also yields SUCCESS, and any
     * non-empty text containing neither word yields SUBMITTED.
     */
    private String parseStatus(String response) {

        if (response == null || response.isEmpty()) {
            return "CANCELLED";
        }

        String r = response.toLowerCase();

        if (r.contains("success")) {
            return "SUCCESS";
        } else if (r.contains("failure")) {
            return "FAILURE";
        }

        return "SUBMITTED";
    }
}
