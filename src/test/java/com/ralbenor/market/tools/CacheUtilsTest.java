package com.ralbenor.market.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    /**
     * SettingUI measures the database file itself (not a folder) and shows the size in the
     * largest unit it reaches, with two decimals.
     */
    @Test
    public void databaseSizeAsSettingShowsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File db = context.getDatabasePath("abs.db");
        db.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(db, "rw")) {
            f.setLength(1536);
        }
        assertEquals("1.50KB", CacheUtils.getFormatSize(CacheUtils.getFolderSize(db)));
        assertEquals("5.50MB", CacheUtils.getFormatSize(5767168));
        assertEquals("512Byte", CacheUtils.getFormatSize(512));
    }
}
