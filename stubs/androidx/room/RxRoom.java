package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2 is not served by any registry here):
 * the one member that the code Room generates for the DAO's Flowable queries calls.
 */
public final class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs the query on the database's executor when subscribed and again each time one of the tables
     * changes. A query that finds no row (null) emits nothing.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase db, boolean inTransaction, String[] tables,
                                                 Callable<T> query) {
        Executor executor = inTransaction ? db.getTransactionExecutor() : db.getQueryExecutor();
        Scheduler scheduler = Schedulers.from(executor);
        Flowable<Boolean> changes = Flowable.create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tables) {
                @Override
                public void onInvalidated(@NonNull Set<String> changed) {
                    emitter.onNext(true);
                }
            };
            db.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> db.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(true);
        }, BackpressureStrategy.LATEST);
        return changes.subscribeOn(scheduler).observeOn(scheduler)
                .concatMapMaybe(changed -> Maybe.fromCallable(query));
    }
}
