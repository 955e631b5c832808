/*
 * Checks Ad's table helpers under Robolectric. An insert given a where clause replaces only the
 * rows that clause selects and keeps rows of other types, and a delete with a clause removes just
 * the rows it matches.
 */
package com.ralbenor.market.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import abs.sqlite.query.From;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTableTest {

    private static Ad ad(String id, String type) {
        Ad ad = new Ad();
        ad.id = id;
        ad.type = type;
        return ad;
    }

    private static String ids(List<Ad> ads) {
        StringBuilder ids = new StringBuilder();
        for (Ad ad : ads) {
            ids.append(ad.id);
        }
        return ids.toString();
    }

    @Test
    public void filteredInsertReplacesOnlyMatchingRows() {
        Ad.insert(Arrays.asList(ad("1", "start"), ad("2", "privilege"), ad("3", "privilege")));
        // As WelcomeUI stores the splash ads: the "start" rows are replaced, the others stay.
        Ad.insert(Arrays.asList(ad("4", "start"), ad("5", "start")), Ad.TYPE + "=?", From.args("start"));

        // Ids are joined in list order, so "45" shows both new start rows and no trace of row 1.
        assertEquals("45", ids(Ad.list(From.where(Ad.TYPE + "=?", From.args("start")))));
        assertEquals(2, Ad.count(From.where(Ad.TYPE + "=?", "privilege")));
        // Row 2 was left alone by the filtered insert, and its title, never set, reads back as an
        // empty string.
        assertEquals("", Ad.get(From.where(Ad.ID + "=?", "2")).title);

        Ad.delete(Ad.TYPE + "=?", From.args("privilege"));
        assertNull(Ad.get(From.where(Ad.ID + "=?", "2")));
        // After the privilege rows go, only rows 4 and 5 remain.
        assertEquals(2, Ad.count());
    }
}
