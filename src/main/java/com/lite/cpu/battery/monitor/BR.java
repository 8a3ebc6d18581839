package com.lite.cpu.battery.monitor;

/**
 * Hand-written BR (the data binding compiler would generate it). The binding classes compare
 * variable ids as literals: 1 is the layout's handler variable (its callback, view model or item
 * listener), 2 the function card model, 3 the row model of a list item.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int funcModel = 2;
  public static final int item = 3;
}
