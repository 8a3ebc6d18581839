package com.vellaria.speed.booster.executor;

import java.util.concurrent.Executor;

/**
 * Executor that use cases subscribe on (see UseCase.execute); JobExecutor is the pool behind it.
 */
public interface ThreadExecutor extends Executor {
}
