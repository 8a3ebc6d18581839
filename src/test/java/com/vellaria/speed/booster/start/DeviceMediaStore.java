package com.vellaria.speed.booster.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;
import org.robolectric.Robolectric;

/**
 * Not a test: the device's media store (MediaStore, authority "media") under Robolectric, which
 * has none that holds the files of the external storage. A stand-in of the platform's provider:
 * one table of files; content://media/VOLUME/{images,video,audio}/media[/ID] are the rows of that
 * media type, content://media/VOLUME/file[/ID] all rows. scan() does what the platform's media
 * scanner does once files appear: one row for each file of the external storage. Deletes take the
 * caller's selection (with its arguments) and notify the loaders that watch the store.
 */
public class DeviceMediaStore extends ContentProvider {
  private static final String[] TYPES = {"file", "images", "audio", "video"}; // index = media_type
  private SQLiteDatabase db;

  /** Registers the store for the app; an empty store until scan() runs. */
  public static void install() {
    Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
  }

  /** Adds a row for each file of the external storage that has none yet; returns the count added. */
  public static int scan(Context context) {
    return scan(context, Environment.getExternalStorageDirectory(), System.currentTimeMillis() / 1000);
  }

  /** One pass stamps its rows with one date_added (seconds), so they keep the scan's order. */
  private static int scan(Context context, File dir, long now) {
    File[] files = dir.listFiles();
    if (files == null) return 0;
    java.util.Arrays.sort(files);
    int added = 0;
    for (File f : files) {
      if (f.isDirectory()) {
        added += scan(context, f, now);
        continue;
      }
      Uri all = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
      try (Cursor c = context.getContentResolver().query(all, null, MediaStore.MediaColumns.DATA + " = ?", new String[] {f.getPath()}, null)) {
        if (c != null && c.getCount() > 0) continue;
      }
      String name = f.getName();
      String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
      String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
      int type = mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
      ContentValues v = new ContentValues();
      v.put(MediaStore.MediaColumns.DATA, f.getPath());
      v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
      v.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
      v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
      v.put(MediaStore.Files.FileColumns.MEDIA_TYPE, type);
      v.put(MediaStore.MediaColumns.SIZE, f.length());
      v.put(MediaStore.MediaColumns.DATE_ADDED, now);
      v.put(MediaStore.MediaColumns.DATE_MODIFIED, f.lastModified() / 1000);
      v.put(MediaStore.MediaColumns.DATE_TAKEN, f.lastModified());
      context.getContentResolver().insert(all, v);
      added++;
    }
    return added;
  }

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
        + " title TEXT, mime_type TEXT, media_type INTEGER DEFAULT 0, _size INTEGER, date_added INTEGER,"
        + " date_modified INTEGER, datetaken INTEGER, mini_thumb_magic INTEGER)");
    return true;
  }

  /** The rows a uri names, as a where clause of constants (media type, id) and the caller's selection. */
  private static String where(Uri uri, String selection) {
    List<String> seg = uri.getPathSegments();
    StringBuilder w = new StringBuilder("1");
    int type = seg.size() > 1 ? java.util.Arrays.asList(TYPES).indexOf(seg.get(1)) : -1;
    if (type > 0) w.append(" AND media_type = ").append(type);
    String last = uri.getLastPathSegment();
    if (last != null && last.matches("\\d+")) w.append(" AND _id = ").append(Long.parseLong(last));
    if (selection != null && !selection.isEmpty()) w.append(" AND (").append(selection).append(')');
    return w.toString();
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    Cursor c = db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    c.setNotificationUri(getContext().getContentResolver(), uri);
    return c;
  }

  @Override
  public String getType(Uri uri) {
    try (Cursor c = query(uri, new String[] {"mime_type"}, null, null, null)) {
      String last = uri.getLastPathSegment();
      if (last != null && last.matches("\\d+")) return c.moveToFirst() ? c.getString(0) : null;
    }
    return "vnd.android.cursor.dir/" + uri.getPathSegments().get(1);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    long id = db.insert("files", null, values);
    getContext().getContentResolver().notifyChange(uri, null);
    return id < 0 ? null : ContentUris.withAppendedId(uri, id);
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    int n = db.delete("files", where(uri, selection), args);
    if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
    return n;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException("not used by the app");
  }

  /** The file of one row (read by the thumbnail loader). */
  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    try (Cursor c = query(uri, new String[] {"_data"}, null, null, null)) {
      if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
      return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
    }
  }
}
