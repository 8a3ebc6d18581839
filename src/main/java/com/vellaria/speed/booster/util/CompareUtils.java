/*
 * Gathers null-aware comparison, hashing, null checks and string conversion helpers as static
 * methods.
 */
package com.vellaria.speed.booster.util;

import java.util.Arrays;
import java.util.Comparator;

public class CompareUtils {

    private CompareUtils() {
        // Thrown even when the constructor is reached through reflection, so no instance can
        // exist.
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    public static <T> int compareWith(T t1, T t2, Comparator<? super T> comparator) {
        // Identical references, including two nulls, give 0 without calling the comparator;
        // otherwise the comparator gets both values, nulls included.
        return t1 == t2 ? 0 : comparator.compare(t1, t2);
    }

    /* same as java.util.Objects.equals */
    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }


    public static int hashAll(Object... values) {
        // Order matters: hashAll(a, b) and hashAll(b, a) usually differ; a null array hashes to 0.
        return Arrays.hashCode(values);
    }

    public static int hashOf(Object value) {
        return value != null ? value.hashCode() : 0;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    public static <T> T requireNonNullWithMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        } else {
            return obj;
        }
    }

    public static String valueOf(Object obj) {
        return String.valueOf(obj);
    }

    public static String toStringOrDefault(Object obj, String defaultValue) {
        // Unlike valueOf, which yields the text "null", null here yields the given default.
        return obj != null ? obj.toString() : defaultValue;
    }
}
