/*
 * Holds only static helpers; the private constructor stops anyone from creating an instance.
 */
package app.messaging;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;

/**
 * Opens the message app with a prepared SMS.
 */
public final class SmsHelper {

    private SmsHelper() {
    }

    /**
     * Opens the SMS composer for the given number (none: the user picks the recipient) with the
     * given text as the message body. A missing message app is only logged.
     */
    public static void openSms(Context context, String number, String body) {
        // Uri.encode keeps characters such as + or spaces in the number intact; a null number
        // gives a bare smsto: address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : Uri.encode(number))));
        if (body != null) {
            intent.putExtra("sms_body", body);
        }
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Nothing opens, and the caller isn't told.
            Logger.d(ex);
        }
    }
}
