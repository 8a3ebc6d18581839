/*
 * int ids for app functions, applied as an annotation to ints such as FuncModel.functionId. The
 * values 10 and 13 are absent, so the ids do not form a continuous range.
 */
package com.vellaria.speed.booster.model;

public @interface ComeFromSource {
    int FUNCTION_0 = 0;
    int FUNCTION_1 = 1;
    int FUNCTION_2 = 2;
    int FUNCTION_3 = 3;
    int FUNCTION_4 = 4;
    int FUNCTION_5 = 5;
    int FUNCTION_6 = 6;
    int FUNCTION_7 = 7;
    int FUNCTION_8 = 8;
    int FUNCTION_9 = 9;
    int FUNCTION_11 = 11;
    int FUNCTION_12 = 12;
    int FUNCTION_14 = 14;
    int FUNCTION_15 = 15;
}
