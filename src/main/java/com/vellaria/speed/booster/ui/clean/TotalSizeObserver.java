/*
 * Forwards each change, which must be a non-null Long, to CleanDetailFragment.onTotalSizeChanged for the
 * fragment held in target.
 */
package com.vellaria.speed.booster.ui.clean;

import androidx.lifecycle.Observer;

public final class TotalSizeObserver implements Observer {
   public final CleanDetailFragment target;

   public TotalSizeObserver(CleanDetailFragment target) {
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      CleanDetailFragment.onTotalSizeChanged(this.target, ((Long) value).longValue());
   }
}
