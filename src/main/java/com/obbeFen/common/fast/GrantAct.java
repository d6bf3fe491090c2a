/*
 * An activity with no visible size that obtains write access to external storage. onCreate checks
 * the permission. If it is missing, onCreate asks for it and waits; otherwise it sends a broadcast
 * whose action and boolean extra are both named "p_w_s_s" and closes. onRequestPermissionsResult
 * handles the answer to request code 100. On a grant it shows a styled toast, sends the same
 * broadcast and closes. On a denial it shows a dialog that either closes the screen or asks again,
 * and asking again leads back to this handler.
 */
package com.obbeFen.common.fast;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.h2net.WhatsCaption.R;

import app.ui2.BaseActivity;

public class GrantAct extends BaseActivity {

    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100, the code both requests here use, is handled; any other code
        // leaves the switch with no action.
        switch (requestCode) {

            case 100:
                // An empty results array, which Android reports when the request is interrupted,
                // is treated as a denial and shows the dialog.
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    String msg = getString(R.string.success) + " \n"
                            + getString(R.string.try_again);

                    try {
                        final Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                        // Halves the default offsets so the centered toast sits closer to the
                        // middle of the screen.
                        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);

                        TextView v = new TextView(this);
                        v.setBackgroundResource(R.drawable.bg_curved_border);
                        v.setTextColor(Color.parseColor("#7b2c2c"));
                        v.setTextSize(25);
                        v.setTypeface(Typeface.create("serif",Typeface.BOLD));
                        v.setPadding(10, 15, 10, 15);
                        v.setText(msg);
                        toast.setView(v);
                        toast.show();
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    // This is the same broadcast sent at the end of onCreate, so receivers get one
                    // signal whether the grant happened now or earlier.
                    Intent intent=new Intent();
                    intent.setAction("p_w_s_s");
                    intent.putExtra("p_w_s_s",true);
                    sendBroadcast(intent);

                    finish();

                } else {
                    // Cancel closes the screen without sending the broadcast. Yes asks again with
                    // code 100, so the answer comes back through this method and may bring up this
                    // dialog again.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle(R.string.perm_denied);
                    dialog.setMessage(R.string.you_shod_perm);
                    dialog.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    finish();
                                }
                            });
                    dialog.setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialoginterface, int i) {
                                    ActivityCompat
                                            .requestPermissions(
                                                    GrantAct.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    100);
                                }
                            });
                    dialog.create().show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Both factors are 0.0, so the window is laid out as 0 by 0 pixels and takes no visible
        // space.
        getWindow().setLayout((int) (width * 0.0), (int) (height * 0.0));
        // Runtime permission requests exist only from API 23. Below that, and when already
        // granted, no request is made here: the grant is broadcast at once and the screen closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("HDKD:APP", "Permission is granted");
            } else {
                Log.v("HDKD:APP", "Permission is revoked");
                // Returns before the broadcast, which is then sent only from
                // onRequestPermissionsResult if the user grants access.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        sendBroadcast(new Intent("p_w_s_s").putExtra("p_w_s_s", true));
        finish();
    }
}
