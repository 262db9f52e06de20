/*
 * Checks how SequenceCheckEntry.doCheck picks, from a dictionary mapping a word to candidate maps,
 * the candidate whose value under the index key best matches the word. The list is changed between
 * calls, so each call sees the entries as they then stand: the exact match wins, a near spelling
 * wins once it is removed, and an unknown word or a word with no indexed entries gives null.
 */
package edu.raldalor.jiaoduan.i2b2.utils;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class SequenceCheckEntryTest {

    /**
     * Builds a one-key map, which stands as one dictionary entry.
     */
    private static HashMap<String, String> entry(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }

    @Test
    public void picksTheBestMatchingEntry() {
        HashMap<String, String> close = entry("name", "asprin");
        HashMap<String, String> exact = entry("name", "aspirin");
        ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
        entries.add(entry("name", "heparin"));
        entries.add(close);
        // Without the index key an entry is skipped, however well it would match.
        entries.add(entry("other", "aspirin"));
        entries.add(exact);
        entries.add(entry("name", "xyz"));
        HashMap<String, ArrayList<HashMap<String, String>>> dic = new HashMap<String, ArrayList<HashMap<String, String>>>();
        dic.put("aspirin", entries);

        SequenceCheckEntry checker = new SequenceCheckEntry();
        // assertSame checks identity, so the very map from the list must be returned, not a copy.
        assertSame(exact, checker.doCheck("aspirin", dic, "name"));
        entries.remove(exact);
        // With the exact entry gone, "asprin", one letter short, beats "heparin" and "xyz".
        assertSame(close, checker.doCheck("aspirin", dic, "name"));
        // A word missing from the dictionary gives null.
        assertNull(checker.doCheck("unknown", dic, "name"));
        // A word none of whose entries has the index key finds nothing, after a word that did.
        ArrayList<HashMap<String, String>> unindexed = new ArrayList<HashMap<String, String>>();
        unindexed.add(entry("other", "heparin"));
        dic.put("heparin", unindexed);
        assertNull(checker.doCheck("heparin", dic, "name"));
    }
}
