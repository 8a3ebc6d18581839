/*
 * Loader callbacks that query MediaStore for files over 10 MiB, largest first, and push the
 * readable ones to an Rx emitter as a single list. onCreateLoader builds its CursorLoader from the
 * URI and projection in LargeFileUseCase. onLoadFinished checks the emitter and the cursor, then
 * collects rows. In every case it closes the cursor and destroys the loader, so the next scan
 * under the same id runs a fresh query.
 */
package com.vellaria.speed.booster.usecase;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.vellaria.ad.util.DebugLog;
import com.vellaria.speed.booster.App;
import com.vellaria.speed.booster.model.LargeFileModel;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

 class LargeFileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * The raw emitter type lets onNext accept a List of LargeFileModel whatever element type the
	 * subscriber declared.
	 */
	final ObservableEmitter emitter;
	final LoaderManager loaderManager;
	
	LargeFileLoaderCallbacks(final ObservableEmitter emitter, final LoaderManager loaderManager) {
		this.emitter = emitter;
		this.loaderManager = loaderManager;
	}
	
	@NonNull
	@Override
	public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
		// SQLite evaluates the threshold as 10*1024*1024 = 10485760 bytes. The loader id and
		// bundle are not used.
		return new CursorLoader(App.getInstance(), LargeFileUseCase.externalFilesUri, LargeFileUseCase.intialTmp, MediaStore.Files.FileColumns.SIZE + ">10*1024*1024", null, MediaStore.Files.FileColumns.SIZE + " DESC");
	}
	
	@Override
	public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
		DebugLog.logD("zzz LargeFileScanner.startScan:-->>> onLoadFinished");
		try {
			// When the subscriber has already disposed, nothing is emitted, but the finally block
			// still closes the cursor and destroys the loader.
			if (emitter.isDisposed()) {
				DebugLog.logD("onLoadFinished emitter.isDisposed");
				return;
			}
			if (data == null) {
				DebugLog.logD("onLoadFinished data = null");
				emitter.onError(new Error("data is null"));
				return;
			}
			
			if(data.isClosed()){
				DebugLog.logD("onLoadFinished data isClosed");
				emitter.onError(new Error("data is closed"));
				return;
			}
			
			List<LargeFileModel> items = new ArrayList<>();
			// An empty cursor fails moveToFirst and is reported through onError, not as an empty
			// list.
			if(data.moveToFirst()){
				do {
					String path = data.getString(data.getColumnIndex(MediaStore.Files.FileColumns.DATA));
					if (!TextUtils.isEmpty(path)) {
						File file = new File(path);
						// Rows are dropped when their path no longer exists or cannot be read.
						if (file.exists() && file.canRead()) {
							long id = data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns._ID));
							// DATE_ADDED and DATE_MODIFIED are stored in seconds, so multiplying
							// by 1000 gives milliseconds; for example, 5 becomes 5000.
							long created = 1000 * data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
							long modified = 1000 * data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED));
							String mimeType = data.getString(data.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
							long fileSize = data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
							
							// Rows reporting a size of zero or less are skipped.
							if(fileSize>0) {
								LargeFileModel model = new LargeFileModel(1,id,path,fileSize,created,modified,mimeType);
								items.add(model);
							}
						}
					}
				} while (data.moveToNext());
				
				// The whole result goes out as one list followed by completion. The list can be
				// empty if every row was filtered out.
				emitter.onNext(items);
				emitter.onComplete();
			}else {
				emitter.onError(new Error("data is cannot move to first"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			emitter.onError(e);
		} finally {
			if (data != null) {
				data.close();
			}
			// Destroying the loader stops further onLoadFinished calls for this cursor and frees
			// id 0 for the next scan.
			loaderManager.destroyLoader(loader.getId());
		}
	}
	
	@Override
	public void onLoaderReset(@NonNull Loader<Cursor> loader) {
		DebugLog.logD("onLoaderReset");
	}
	
}
