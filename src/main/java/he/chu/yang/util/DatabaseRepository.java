/*
 * Reads rows from a bundled SQLite file, data.db, which openDatabase copies from the app's assets
 * into the database folder on first use. Each static query opens its own connection through a new
 * instance, reads every row of its cursor into a list of strings, DataModel or Data1Model, then
 * closes the cursor and the database. The tables read are moviemodel, gamenews, staticmodel and
 * datamodel. App.onCreate also calls openDatabase, so the copy normally happens at start.
 */
package he.chu.yang.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import he.chu.yang.App;
import he.chu.yang.entity.Data1Model;
import he.chu.yang.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DatabaseRepository {
    /**
     * group by name gives one row per distinct name, and SQLite takes the bare directors value
     * from one row of each group. substringBefore keeps the text before the first comma: "A,B"
     * gives "A", a value without a comma is kept whole, and null stays null.
     */
    public static List<String> getDirectorNames() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select directors from moviemodel group by name", null);
        List<String> directorNames = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String directors = cursor.getString(cursor.getColumnIndex("directors"));
                String directorName = StringUtils.substringBefore(directors, ",");
                directorNames.add(directorName);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return directorNames;
    }

    public static List<String> getMovieNames() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        // Only rows whose locationName equals the literal '中国' are kept, one name per group.
        Cursor cursor = database.rawQuery("select name from moviemodel where locationName ='中国' group by name", null);
        List<String> movies = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                movies.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movies;
    }

    public static List<String> getStories() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        // Returns one story per distinct name; which row's story is chosen within a group is up to
        // SQLite.
        Cursor cursor = database.rawQuery("select story from moviemodel group by name", null);
        List<String> stories = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String story = cursor.getString(cursor.getColumnIndex("story"));
                stories.add(story);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return stories;
    }

    /**
     * There is no grouping here, so a name that appears in several matching rows yields several
     * models. The directors column is stored through setType and locationName through setLocal.
     */
    public static List<DataModel> getChinaMovies() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from moviemodel where locationName ='中国' ", null);
        List<DataModel> movies = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("name")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                movieModel.setType(cursor.getString(cursor.getColumnIndex("directors")));
                movieModel.setLocal(cursor.getString(cursor.getColumnIndex("locationName")));
                movies.add(movieModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movies;
    }

    public static List<DataModel> getGameNews() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        // limit 0, 80 means offset 0 and count 80, so at most the first 80 rows in table order are
        // returned.
        Cursor cursor = database.rawQuery("select * from gamenews limit 0, 80", null);
        List<DataModel> movies = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                movieModel.setDes(cursor.getString(cursor.getColumnIndex("des")));
                movieModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                movies.add(movieModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movies;
    }

    /**
     * The query is bound as a parameter and wrapped in %, so it matches anywhere in the title;
     * "war" finds "Star Wars" because SQLite LIKE ignores ASCII case. A % or _ typed by the user
     * acts as a wildcard, and a null query becomes the text "%null%".
     */
    public static List<DataModel> searchGameNews(String query) {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from gamenews where title like ?", new String[]{"%" + query + "%"});
        List<DataModel> movies = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                movieModel.setDes(cursor.getString(cursor.getColumnIndex("des")));
                movieModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                movies.add(movieModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movies;
    }

    /**
     * Uses the same substring match as searchGameNews but on the type column, so "RPG" also
     * matches "Action RPG".
     */
    public static List<DataModel> filterGameNewsByType(String type) {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from gamenews where type like ?", new String[]{"%" + type + "%"});
        List<DataModel> movies = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel movieModel = new DataModel();
                movieModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                movieModel.setImg(cursor.getString(cursor.getColumnIndex("img")));
                movieModel.setContent(cursor.getString(cursor.getColumnIndex("content")));
                movieModel.setDes(cursor.getString(cursor.getColumnIndex("des")));
                movieModel.setType(cursor.getString(cursor.getColumnIndex("type")));
                movies.add(movieModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movies;
    }

    /**
     * Maps staticmodel columns onto Data1Model: bigpicture into content, smallpicture into img and
     * type2 into movieType. The empty strings passed to the constructor are overwritten at once.
     */
    public static List<Data1Model> searchStaticByTag(String tag) {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from staticmodel where tags like ? ", new String[]{"%" + tag + "%"});
        List<Data1Model> moviesList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Data1Model movieModel = new Data1Model("","");
                movieModel.title = cursor.getString(cursor.getColumnIndex("title"));
                movieModel.content = cursor.getString(cursor.getColumnIndex("bigpicture"));
                movieModel.img = cursor.getString(cursor.getColumnIndex("smallpicture"));
                movieModel.movieType = cursor.getString(cursor.getColumnIndex("type2"));
                moviesList.add(movieModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return moviesList;
    }

    public static List<String> getMovieTypes() {
        SQLiteDatabase database = new DatabaseRepository().openDatabase(App.getInstance());
        // Unlike the other queries, this one reads the datamodel table, returning one movieType
        // per distinct name.
        Cursor cursor = database.rawQuery("select movieType from datamodel group by name", null);
        List<String> movieTypes = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String movieType = cursor.getString(cursor.getColumnIndex("movieType"));
                movieTypes.add(movieType);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return movieTypes;
    }

/**
 * Returns an open connection to data.db, copying the file from assets when it is absent, or null
 * if the copy or rename fails. The caller owns the returned database and must close it.
 */
public SQLiteDatabase openDatabase(Context context) {
    String DATABASEPATH = context.getDatabasePath("data.db").getParent();
    String DATABASEFILENAME = "data.db";
    String DATABASEFULLPATH = DATABASEPATH + "/" + DATABASEFILENAME;
    File file = new File(DATABASEFULLPATH);
    if (file.exists()) {
        Log.i("test", "存在数据库");
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
        return database;
    }


    File pathStr = new File(DATABASEPATH);
    Log.i("test", "pathStr=" + pathStr);
    // mkdir returns false when the folder already exists, so a failure log here does not stop the
    // copy.
    boolean isMkdir = pathStr.mkdir();
    Log.i("test", isMkdir ? "创建成功" : "创建失败");


    try {
        InputStream is = context.getAssets().open(DATABASEFILENAME);
        Log.i("test", "" + is);
        // Copying to data.db.tmp and renaming only after a full copy keeps a partial file off the
        // real path, where the exists check would otherwise open it next time.
        File tmp = new File(DATABASEFULLPATH + ".tmp");
        FileOutputStream fos = new FileOutputStream(tmp);
        byte[] buff = new byte[1024];
        int len = -1;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the len
        // bytes just read into the 1024-byte buffer.
        while ((len = is.read(buff)) > 0) {
            fos.write(buff, 0, len);
        }
        fos.flush();
        fos.close();
        is.close();
        if (!tmp.renameTo(file)) {
            return null;
        }
    } catch (IOException e) {
        e.printStackTrace();
        return null;
    }
    // After a successful rename the file exists, so this second call takes the first branch and
    // does not recurse again.
    return openDatabase(context);
}
}
