/*
 * Shows an optimization result screen through OptimizeFinishFragment2, fed by a function id,
 * title, description and action title passed as Intent extras. start() writes the extras and
 * launches the activity. onCreate() reads them back, substitutes defaults for a missing title and
 * description, and attaches the fragment.
 */
package com.vellaria.speed.booster.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.ui.common.BaseActivity;
import com.vellaria.speed.booster.ui.common.OptimizeFinishFragment2;

public class OptimisizeResultActivity extends BaseActivity {


    private static final String EXTRA_FUNCTION_ID = "KEY_FUNCTION_ID";
    private static final String EXTRA_TITLE = "KEY_TITLE";
    private static final String EXTRA_DESC = "KEY_DESC";
    private static final String EXTRA_ACTION_TITLE = "KEY_ACTION_TITLE";

    public static void start(Context context, int id, String title, String desc, String actionTitle) {
        try {
            Intent intent = new Intent(context, OptimisizeResultActivity.class);
            // NEW_TASK allows launching from a non-Activity context. CLEAR_TOP with SINGLE_TOP
            // reuses an existing instance at the top of the task instead of stacking another
            // result screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            intent.putExtra(EXTRA_FUNCTION_ID, id);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_ACTION_TITLE, actionTitle);
            intent.putExtra(EXTRA_DESC, desc);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero turns off window animations for this screen.
        getWindow().setWindowAnimations(0);
        setContentView(R.layout.activity_container);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null title falls back to "Phone" and a null description to "Optimized". The action
        // title has no default and may reach the fragment as null.
        if (title == null) {
            title = "Phone";
        }

        String desc = getIntent().getStringExtra(EXTRA_DESC);
        if (desc == null) {
            desc = "Optimized";
        }

        // A missing function id reaches the fragment as -1.
        getSupportFragmentManager().beginTransaction().replace(com.google.android.material.R.id.container, OptimizeFinishFragment2.newInstance(
                getIntent().getIntExtra(EXTRA_FUNCTION_ID, -1),
                getIntent().getStringExtra(EXTRA_ACTION_TITLE),
                title, desc))
                .commit();
    }
}
