/*
 * Persists push configuration held in static PushConfig fields to and from a config table keyed by
 * integer id. read walks the rows in id order and copies each value into its matching field. Rows
 * 1 to 19 and 23 are stored as text and converted to numbers or flags; rows 20 to 22 are byte
 * blobs decoded with PushConstants.codecKey. After loading, read compares the saved version with
 * the string it hard-codes and, on a mismatch, deletes the files listed in the loaded file
 * configuration and records the new version. write stores rows 1 to 19 as text, and the schedule
 * methods hand tasks built around this instance to the shared TaskExecutor.
 */
package com.igexin.push.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.json.JSONObject;

import com.igexin.common.util.codec.ByteCodec;
import com.igexin.common.util.task.TaskExecutor;
import com.igexin.push.core.PushConstants;
import com.igexin.push.core.action.ConfigJsonParser;
import com.igexin.push.core.storage.DatabaseCallback;
import com.igexin.push.core.storage.PushPrefs;

public class ConfigStore implements DatabaseCallback {
    /**
     * Created on the first getInstance call and reused after that. The public constructor can
     * still create other instances.
     */
    private static ConfigStore instance = null;

    public ConfigStore() {
    }

    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }

        return instance;
    }

    /**
     * Removes the row whose id equals the given id. The id is passed as a bound argument rather
     * than built into the SQL text.
     */
    final void deleteRow(SQLiteDatabase database, int id) {
        String[] args = new String[]{String.valueOf(id)};
        database.delete("config", "id = ?", args);
    }

    @Override  // com.igexin.push.core.storage.DatabaseCallback
    public void initialize(SQLiteDatabase database) {
    }

    @Override  // com.igexin.push.core.storage.DatabaseCallback
    public void read(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            // Ordering by id applies rows in ascending id order, so if a bad row aborts the loop,
            // every lower id has already been applied.
            cursor = database.rawQuery("select id, value from config order by id", null);
            if(cursor != null) {
                while(cursor.moveToNext()) {
                    byte[] blob = null;
                    int id = cursor.getInt(0);
                    // rows 20-22 hold encoded blobs, all others plain strings
                    String value = id != 20 && id != 21 && id != 22 ? cursor.getString(1) : null;
                    if(id == 20 || id == 21 || id == 22) {
                        blob = cursor.getBlob(1);
                    }
                    switch(id) {
                        case 1: {
                            // Rows 1 to 3 turn the text "null", which write produces for a null
                            // field, back into null. Any other text that is not a number throws
                            // NumberFormatException, and the catch below then ends the whole loop.
                            PushConfig.intRow1 = value.equals("null") ? null : Integer.valueOf(value);
                            break;
                        }
                        case 2: {
                            PushConfig.intRow2 = value.equals("null") ? null : Integer.valueOf(value);
                            break;
                        }
                        case 3: {
                            PushConfig.longRow3 = value.equals("null") ? null : Long.valueOf(value);
                            break;
                        }
                        case 4: {
                            // From row 4 on, the text "null" leaves the field at its current value
                            // instead of clearing it. Boolean.valueOf gives true only for "true"
                            // in any letter case, so any other text becomes false.
                            if(!value.equals("null")) {
                                PushConfig.flagRow4 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 5: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow5 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 6: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow6 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 7: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow7 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 8: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow8 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 9: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow9 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 10: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow10 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 11: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow11 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 12: {
                            if(!value.equals("null")) {
                                // Row 12 is parsed as a long like row 3, but "null" here leaves
                                // the field as it was instead of resetting it.
                                PushConfig.longRow12 = Long.valueOf(value);
                            }
                            break;
                        }
                        case 13: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow13 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 14: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow14 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 15: {
                            if(!value.equals("null")) {
                                // Rows 15 and 16 parse as integers. A non-numeric value throws and
                                // stops the loop at this row.
                                PushConfig.intRow15 = Integer.valueOf(value);
                            }
                            break;
                        }
                        case 16: {
                            if(!value.equals("null")) {
                                PushConfig.intRow16 = Integer.valueOf(value);
                            }
                            break;
                        }
                        case 17: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow17 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 18: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow18 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 19: {
                            if(!value.equals("null")) {
                                PushConfig.flagRow19 = Boolean.valueOf(value);
                            }
                            break;
                        }
                        case 20: {
                            if(blob != null) {
                                // The blob is decoded with the shared codec key, turned into a
                                // string with the platform default charset, and read as JSON.
                                // ConfigJsonParser builds from it the object whose file map the
                                // version check below uses. A blob that is not valid JSON throws
                                // and ends the read.
                                String json = new String(ByteCodec.decode(blob, PushConstants.codecKey));
                                PushConfig.fileConfig = ConfigJsonParser.getInstance().parse(new JSONObject(json));
                            }
                            break;
                        }
                        case 21: {
                            if(blob != null) {
                                // Rows 21 and 22 keep the decoded text as it is, without parsing
                                // it.
                                PushConfig.textRow21 = new String(ByteCodec.decode(blob, PushConstants.codecKey));
                            }
                            break;
                        }
                        case 22: {
                            if(blob != null) {
                                PushConfig.textRow22 = new String(ByteCodec.decode(blob, PushConstants.codecKey));
                            }
                            break;
                        }
                        case 23: {
                            // write stores only rows 1 to 19, so rows 20 to 23 read here are never
                            // written by this class's write.
                            if(!value.equals("null")) {
                                PushConfig.flagRow23 = Boolean.valueOf(value);
                            }
                        }
                    }
                }
            }
        }
        catch(Exception ignored) {
            // a failed read keeps whatever was loaded so far
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        // on a version change, drop the stored files and record the new version
        if("2.3.0.1.apicloud".equals(PushConstants.savedVersion)) {
            // Returning here skips the deletion whenever the stored version already matches, so
            // the deletion runs only when the version has changed.
            return;
        }

        // With no loaded file configuration there are no files to delete, but the version and
        // timestamp below are still updated.
        if(PushConfig.fileConfig != null) {
            if(PushConfig.fileConfig.getFileMap().size() > 0) {
                // Each file name is resolved under PushConstants.fileDirectory.
                for(String key: PushConfig.fileConfig.getFileMap().keySet()) {
                    String fileName = PushConfig.fileConfig.getFileMap().get(key).getFileName();
                    File file = new File(PushConstants.fileDirectory + "/" + fileName);
                    if(file.exists()) {
                        file.delete();
                    }
                }
            }

            // Clearing the field before scheduleCleanup means later readers see no file
            // configuration even before the cleanup task runs.
            PushConfig.fileConfig = null;
            this.scheduleCleanup();
        }

        PushPrefs.getInstance().saveVersion("2.3.0.1.apicloud");
        // The timestamp is reset to 0 together with the new version.
        PushPrefs.getInstance().saveTimestamp(0L);
    }

    /**
     * Submits with the flags true, false, the same pair scheduleWrite uses. The load, purge,
     * refresh, reset and save tasks use false, true.
     */
    public void scheduleCleanup() {
        TaskExecutor.getInstance().submit(new CleanupTask(this), true, false);
    }

    @Override  // com.igexin.push.core.storage.DatabaseCallback
    public void write(SQLiteDatabase database) {
        // String.valueOf turns a null field into the text "null", which read recognises when
        // loading. Rows 20 to 23 are not written here.
        this.putStringValue(database, 1, String.valueOf(PushConfig.intRow1));
        this.putStringValue(database, 2, String.valueOf(PushConfig.intRow2));
        this.putStringValue(database, 3, String.valueOf(PushConfig.longRow3));
        this.putStringValue(database, 4, String.valueOf(PushConfig.flagRow4));
        this.putStringValue(database, 5, String.valueOf(PushConfig.flagRow5));
        this.putStringValue(database, 6, String.valueOf(PushConfig.flagRow6));
        this.putStringValue(database, 7, String.valueOf(PushConfig.flagRow7));
        this.putStringValue(database, 8, String.valueOf(PushConfig.flagRow8));
        this.putStringValue(database, 9, String.valueOf(PushConfig.flagRow9));
        this.putStringValue(database, 10, String.valueOf(PushConfig.flagRow10));
        this.putStringValue(database, 11, String.valueOf(PushConfig.flagRow11));
        this.putStringValue(database, 12, String.valueOf(PushConfig.longRow12));
        this.putStringValue(database, 13, String.valueOf(PushConfig.flagRow13));
        this.putStringValue(database, 14, String.valueOf(PushConfig.flagRow14));
        this.putStringValue(database, 15, String.valueOf(PushConfig.intRow15));
        this.putStringValue(database, 16, String.valueOf(PushConfig.intRow16));
        this.putStringValue(database, 17, String.valueOf(PushConfig.flagRow17));
        this.putStringValue(database, 18, String.valueOf(PushConfig.flagRow18));
        this.putStringValue(database, 19, String.valueOf(PushConfig.flagRow19));
    }

    public void scheduleLoad() {
        TaskExecutor.getInstance().submit(new LoadTask(this), false, true);
    }

    public void schedulePurge() {
        TaskExecutor.getInstance().submit(new PurgeTask(this), false, true);
    }

    public void scheduleRefresh() {
        TaskExecutor.getInstance().submit(new RefreshTask(this), false, true);
    }

    public void scheduleReset() {
        TaskExecutor.getInstance().submit(new ResetTask(this), false, true);
    }

    public void scheduleSave() {
        TaskExecutor.getInstance().submit(new SaveTask(this), false, true);
    }

    public void scheduleWrite() {
        TaskExecutor.getInstance().submit(new WriteTask(this), true, false);
    }

    private void putBlobValue(SQLiteDatabase database, int id, byte[] blob) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", blob);
        database.replace("config", null, values);
    }

    /**
     * replace inserts the row, or deletes any existing row it conflicts with on a unique key
     * before inserting. If id is such a key, this keeps one row per id across repeated writes.
     */
    private void putStringValue(SQLiteDatabase database, int id, String value) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("value", value);
        database.replace("config", null, values);
    }
}
