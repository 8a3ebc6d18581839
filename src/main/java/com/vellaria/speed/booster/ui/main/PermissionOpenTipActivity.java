/*
 * Displays a short permission tip that closes by itself after two seconds, or sooner when the root
 * layout is tapped. Every finish() skips the exit animation and shows a long toast built from the
 * turn_on_note string with the app name inserted.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.databinding.OpenPermissionTipBinding;
import com.vellaria.speed.booster.util.ThreadUtils;

public class PermissionOpenTipActivity extends AppCompatActivity {


    private OpenPermissionTipBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionOpenTipActivity.class);
        // NO_HISTORY keeps the tip out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        // Toast errors are caught and printed, so they cannot disrupt the finish that has already
        // happened.
        try {
            Toast.makeText(this,
                    getString(R.string.turn_on_note,
                            getString(R.string.app_name)), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_permission_tip);
        binding.lyRoot.setOnClickListener(this::onCloseClick);



        // Auto-dismisses after 2000 ms, and a tap can close the screen earlier through
        // onCloseClick().
        ThreadUtils.postDelayed(this::finish, 2000);
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
