/*
 * Hosts the result screen shown after an optimization. start packs a source code and three texts
 * into the intent. onCreate unpacks them, picks one of three fragments by the source and passes it
 * with R.id.container through a replace transaction. Because shouldGoHome always returns true,
 * backing out always starts HomeActivity before finishing.
 */
package com.vellaria.speed.booster.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lite.cpu.battery.monitor.R;
import com.vellaria.speed.booster.model.ComeFromSource;
import com.vellaria.speed.booster.util.StatusBarUtil;

public class OptimzeResultActivity extends NeedBackHomeActivity {


    private static final String EXTRA_ACTION_TITLE = "KEY_ACTION_TITLE";
    private static final String EXTRA_TITLE = "KEY_TITLE";
    private static final String EXTRA_DESC = "KEY_DESC";
    private static final String EXTRA_COME_FROM = "KEY_COME_FROM";
    @ComeFromSource
    private int comeFrom = 0;

    /**
     * Strings that are absent arrive as null in onCreate, and comfrom is read back with a default
     * of 0.
     */
    public static void start(Context context, @ComeFromSource int comfrom, String actionTitle, String title, String des) {
        Intent intent = new Intent(context, OptimzeResultActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESC, des);
        intent.putExtra(EXTRA_ACTION_TITLE, actionTitle);
        intent.putExtra(EXTRA_COME_FROM, comfrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        StatusBarUtil.setStatusBarColorRes(this, R.color.color_green);
        Intent intent = getIntent();
        // With no intent, no fragment is added, so only the layout and the green status bar
        // appear.
        if (intent != null) {
            String actionTitle = intent.getStringExtra(EXTRA_ACTION_TITLE);
            String title = intent.getStringExtra(EXTRA_TITLE);
            String desc = intent.getStringExtra(EXTRA_DESC);
            comeFrom = intent.getIntExtra(EXTRA_COME_FROM, 0);
            // Source 0 gets OptimizeResultFragment, sources 1 to 3 get OptimizeFinishFragment, and
            // any other value, for example 5, gets OptimizeFinishFragment2; every branch passes
            // the same four values to newInstance.
            if (comeFrom != 0) {
                switch (comeFrom) {
                    case 1:
                    case 2:
                    case 3:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, OptimizeFinishFragment.newInstance(comeFrom, actionTitle, title, desc))
                                .commit();
                        break;
                    default:
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, OptimizeFinishFragment2.newInstance(comeFrom, actionTitle, title, desc))
                                .commit();
                        break;
                }
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, OptimizeResultFragment.newInstance(comeFrom, actionTitle, title, desc))
                        .commit();
            }
        }
    }

    @Override
    public boolean shouldGoHome() {
        return true;
    }
}
