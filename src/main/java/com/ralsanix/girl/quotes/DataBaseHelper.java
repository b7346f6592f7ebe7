/*
 * Wraps the app's SQLite quote database. The constructor copies the bundled asset to the database
 * path only when no file is there, then opens it read-write and keeps that one handle for the
 * helper's life. The read methods turn cursor rows into new lists of Category or Quotes, reading
 * columns by index. updateLiked writes a favourite flag back to the same file.
 */
package com.ralsanix.girl.quotes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralsanix.girl.quotes.Modelss.Category;
import com.ralsanix.girl.quotes.Modelss.Quotes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the app's quote database. On first use (or after MainActivity deleted the file on a version
 * change) the bundled asset girlquotes.sqlite is copied to the database path, so likes survive
 * until the next upgrade.
 */
public class DataBaseHelper {
    public static final String DB_NAME = "girlquotes.sqlite";
    /**
     * The trailing space is needed because the WHERE clauses are appended straight after it. The
     * column order fixes the indexes used in readQuotes.
     */
    private static final String QUOTE_COLUMNS = "SELECT id, category_id, quote, liked, utp FROM quotes ";

    private final SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is never replaced here, so likes stored in it are kept.
        if (!file.exists()) {
            copyDatabase(context, file);
        }
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private void copyDatabase(Context context, File file) {
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create the missing directory.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass copies up to 8192
            // bytes.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so a failed copy makes the constructor throw
            // instead of opening a database that is not there.
            throw new RuntimeException("Could not copy " + DB_NAME, e);
        }
    }

    public ArrayList<Category> getCategory() {
        ArrayList<Category> list = new ArrayList<>();
        // Column 0 is the id and column 1 the name, in the order of the SELECT.
        Cursor cursor = db.rawQuery("SELECT id, name FROM categories ORDER BY id", null);
        while (cursor.moveToNext()) {
            list.add(new Category(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public ArrayList<Quotes> getQuotes(String categoryId) {
        return readQuotes(QUOTE_COLUMNS + "WHERE category_id = ? ORDER BY id", new String[]{categoryId});
    }

    public ArrayList<Quotes> getFavouriteList() {
        // Favourites are the rows whose liked column is 1, bound as the string "1".
        return readQuotes(QUOTE_COLUMNS + "WHERE liked = ? ORDER BY id", new String[]{"1"});
    }

    private ArrayList<Quotes> readQuotes(String sql, String[] args) {
        ArrayList<Quotes> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            // Indexes 0 to 4 follow QUOTE_COLUMNS, giving id, category_id, quote, liked and utp in
            // the order the constructor takes them.
            list.add(new Quotes(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }

    /**
     * Stores liked (1 or 0) for the quote with this id; true when a row was updated.
     */
    public boolean updateLiked(String id, int liked) {
        ContentValues values = new ContentValues();
        values.put("liked", liked);
        // update returns how many rows matched. An id with no row gives 0, and so false.
        return db.update("quotes", values, "id = ?", new String[]{id}) > 0;
    }
}
