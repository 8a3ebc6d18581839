package com.vellaria.speed.booster.usecase;

import android.os.Build;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import com.vellaria.speed.booster.util.StringCodecUtils;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * To get hardware info on the device
 */
public class HardwareInfoUseCase extends Observable<List<Pair<String,String>>> {

    /**
     * The kernel's CPU description. Tests and the start command point it at a file they write.
     */
    @VisibleForTesting
    public static String cpuInfoPath = "/proc/cpuinfo";

    private boolean cancelled = false;
    /**
     * Keys are matched after trimming and with case, so "Processor" would not be ignored.
     */
    private List<String> ignoredKeys = Arrays.asList("processor", "BogoMIPS");


    @Override
    protected void subscribeActual(Observer<? super List<Pair<String,String>>> observer) {
        // Disposing only sets the flag. The file is still read to the end, and only the list is
        // held back.
        observer.onSubscribe(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                cancelled = true;
            }
        });

        List<Pair<String,String>> cpuInfo = new ArrayList<>();
        File file = new File(cpuInfoPath);
        if (file.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String str = br.readLine();
                while (str != null) {
                    // Only "key : value" lines with exactly one colon are kept. A value holding
                    // another colon gives three parts and is skipped. An empty value also drops
                    // out, because split removes trailing empty strings.
                    String[] data = str.split(":");

                    if (data.length == 2 && !ignoredKeys.contains(data[0].trim())) {
                        // The key is capitalized before storing, so callers that match keys should
                        // ignore case, as filterCpuInfo does.
                        cpuInfo.add(new Pair<>(StringCodecUtils.capitalize(data[0].trim()), data[1].trim()));
                    }
                    str = br.readLine();
                }
                br.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onComplete below runs even after dispose, so a cancelled subscriber gets no list but
        // still sees completion.
        if (!cancelled) {
            observer.onNext(cpuInfo);
        }
        observer.onComplete();
    }


    public static HardwareInfoUseCase create() {
        return new HardwareInfoUseCase();
    }


    /**
     * Calls this function to filter one specific result with key
     * @param key theinformation key stored in cpuinfo , such as Model, Hardware
     * @return filtered Pair<String, String> with key, value
     */
    public static Observable<Pair<String, String>> filterCpuInfo(String key) {
        // Every pair whose key matches is emitted, ignoring case. If none matches, one pair with
        // an empty key and Build.CPU_ABI is emitted instead.
        return create().flatMapIterable(cpuInfoList -> cpuInfoList)
                .filter(stringStringPair -> stringStringPair.first.equalsIgnoreCase(key))
                .defaultIfEmpty(new Pair<>("", Build.CPU_ABI));//return CPU ABI directly if not found
    }
}
