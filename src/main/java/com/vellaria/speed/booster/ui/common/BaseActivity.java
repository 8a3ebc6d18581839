package com.vellaria.speed.booster.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.vellaria.speed.booster.setting.AppSettings;

import java.util.Locale;

/**
 * Base of the app's activities: shows them in the language picked in the language settings and
 * lets the toolbar's up arrow act as back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(wrapLocale(newBase));
    }

    /**
     * The stored language code ("en", "pt", ...) applied to the given context and to the
     * application's, through which the view models read their texts; an empty code keeps the
     * device language.
     */
    private static Context wrapLocale(Context context) {
        String language = AppSettings.LanguageSetting.getLanguage(context);
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // the language picked; the region stays the device's
        Locale locale = new Locale(language, Locale.getDefault().getCountry());
        Locale.setDefault(locale);
        Context app = context.getApplicationContext();
        if (app != null) {
            Configuration appConfig = new Configuration(app.getResources().getConfiguration());
            appConfig.setLocale(locale);
            app.getResources().updateConfiguration(appConfig, app.getResources().getDisplayMetrics());
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
