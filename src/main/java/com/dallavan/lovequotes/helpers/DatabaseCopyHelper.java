/*
 * Installs a prebuilt SQLite database from the app's assets into the app's databases directory,
 * and copies it only when no file of that name is there yet. Call createDataBase before opening
 * the database through this helper. It opens and closes a readable database so that the directory
 * and an empty file exist, then overwrites that file with the asset bytes. onUpgrade deletes the
 * installed file and copies the asset again.
 */
package com.dallavan.lovequotes.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.dallavan.lovequotes.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DatabaseCopyHelper extends SQLiteOpenHelper {
    private static String TAG = "DataBaseHelper";
    /**
     * Static and reassigned by every constructor call, so all instances share the last path
     * computed.
     */
    private static String databasePath = "";
    private static String databaseName = AppConstants.DB_NAME;
    private final Context context;

    public DatabaseCopyHelper(Context context) {
        // Version 1 is what SQLiteOpenHelper compares with the stored database's version to decide
        // whether onUpgrade runs.
        super(context, databaseName, null, 1);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From API 17 the directory comes from the app's dataDir. Older releases use the fixed
        // "/data/data/<package>/databases/" path.
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.context = context;
    }

    public final void createDataBase() {
        boolean exist = new File(databasePath + databaseName).exists();
        if (!exist) {
            // Opening through the helper creates the databases directory and an empty database
            // file, so the FileOutputStream in copyDataBase has a path it can open.
            getReadableDatabase();
            close();
            try {
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                // The IOException is turned into an Error, which handlers catching Exception do
                // not intercept.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream mInput = context.getAssets().open(databaseName);
        // Path to the just created empty db
        String outFileName = databasePath + databaseName;
        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] mBuffer = new byte[1024];
        int mLength;
        // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        context.deleteDatabase(databasePath + AppConstants.DB_NAME);
        // Unlike in createDataBase, a failed copy here is only printed and not rethrown.
        try {
            copyDataBase();
        } catch (IOException mIOException) {
            mIOException.printStackTrace();
        }
    }
}
