/*
 * create wraps perApp in a transformer, so each list of sessions the stream emits is replaced by
 * the per-app list. perApp groups the sessions by package name, folds each group into a new
 * UsageAppModel and then sorts the results. An empty input list gives an empty result.
 */
package com.vellaria.speed.booster.usage;

import com.vellaria.speed.booster.model.UsageAppModel;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns stored sessions into one entry per app: the app's sessions summed into its total time,
 * spanning its first start to its last end, largest total first.
 */
public class UsageStatsTransformer {

    public static ObservableTransformer<List<UsageAppModel>, List<UsageAppModel>> create() {
        return upstream -> upstream.map(UsageStatsTransformer::perApp);
    }

    private static List<UsageAppModel> perApp(List<UsageAppModel> sessions) {
        // LinkedHashMap keeps the apps in order of first appearance, so apps with equal totals
        // keep that order through the stable sort below.
        Map<String, List<UsageAppModel>> byApp = new LinkedHashMap<>();
        for (UsageAppModel session : sessions) {
            List<UsageAppModel> appSessions = byApp.get(session.getPackageName());
            if (appSessions == null) {
                appSessions = new ArrayList<>();
                byApp.put(session.getPackageName(), appSessions);
            }
            appSessions.add(session);
        }
        List<UsageAppModel> result = new ArrayList<>();
        for (List<UsageAppModel> appSessions : byApp.values()) {
            // A group list is created only when a session is added to it, so it is never empty;
            // its first session seeds the start and end times.
            UsageAppModel first = appSessions.get(0);
            long start = first.getStartTimestamp();
            long end = first.getEndTimestamp();
            long total = 0;
            for (UsageAppModel session : appSessions) {
                start = Math.min(start, session.getStartTimestamp());
                end = Math.max(end, session.getEndTimestamp());
                total += session.getTotalTime();
            }
            // Name and icon come from the app's first session. For example, sessions 10–20 (total
            // 10) and 30–50 (total 20) give one entry spanning 10–50 with a total of 30.
            UsageAppModel app = new UsageAppModel(first.getPackageName(), start, end);
            app.setTotalTime(total);
            app.setName(first.getName());
            app.setIcon(first.getIcon());
            result.add(app);
        }
        // Sorted by total time, largest first.
        Collections.sort(result, (a, b) -> Long.compare(b.getTotalTime(), a.getTotalTime()));
        return result;
    }
}
