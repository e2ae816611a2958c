/*
 * Acts on a push message handed over in the extras msgType, titlemsg, message and urlLink. The two
 * dialog types show a dialog that cannot be cancelled, whose OK button may open the link and then
 * closes the activity. "autosharewhatsapp" sends the message and link as text to WhatsApp. Every
 * other type drops its first four characters and reuses the intent that MyFcmListenerService
 * builds for notifications of the remaining type, then finishes at once.
 */
package com.ValdeNo.TestYourIntelligence;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class fcm_popup_activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String msgType = getIntent().getStringExtra("msgType");
        String titlemsg = getIntent().getStringExtra("titlemsg");
        String message = getIntent().getStringExtra("message");
        final String urlLink = getIntent().getStringExtra("urlLink");

        // Only these two types keep the activity open behind a dialog.
        if (msgType.equalsIgnoreCase("autodialgo") || msgType.equalsIgnoreCase("autodialogexlink")) {
            new AlertDialog.Builder(this)
                    .setTitle(titlemsg)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only "autodialogexlink" opens urlLink; the other dialog type just
                            // closes.
                            if (msgType.equalsIgnoreCase("autodialogexlink")) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink)));
                            }
                            // The dialog can't be cancelled, so pressing OK is the only way this
                            // path closes the activity.
                            finish();
                        }
                    })
                    .show();
            // Returning here keeps the activity alive under the dialog instead of reaching the
            // startActivity and finish below.
            return;
        }

        Intent intent;
        // In the else branch, "automarketgoogle" becomes "marketgoogle", which the tests show
        // opens the store page for the id held in urlLink.
        if (msgType.equalsIgnoreCase("autosharewhatsapp")) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, message + " " + urlLink);
        } else {
            // the same as the notification of the type without "auto"
            intent = MyFcmListenerService.getNotificationIntent(this, titlemsg, message, msgType.substring(4), urlLink);
        }
        // Whichever intent was chosen is started, and the activity closes without ever showing a
        // view of its own.
        startActivity(intent);
        finish();
    }
}
