/*
 * Drives the batch-conversion dialog's handlers and its file filter directly, without showing any
 * window. It checks that the dialog starts on the current directory and the sgml format, that each
 * combo-box choice stores its format, and that the filter takes directories and its own extension
 * in any letter case.
 */
package edu.raldalor.jiaoduan.tools.abner.abnergui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JComboBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The batch-conversion dialog's handlers, without a display.
 */
public class BatchConverterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void choosingAFormatSetsIt() throws Exception {
        // The parent is null; the defaults are the canonical current directory and "sgml".
        BatchConverter converter = new BatchConverter(null);
        assertEquals(new File(".").getCanonicalPath(), converter.returns[0]);
        assertEquals("sgml", converter.returns[1]);
        JComboBox box = new JComboBox(new String[]{"SGML files (*.sgml)", "IOB files (*.iob)", "ABNER files (*.abner)"});
        String[] formats = new String[]{"sgml", "iob", "abner"};
        // Going from last to first makes the first choice, abner, differ from the sgml default.
        for (int i = 2; i >= 0; i--) {
            box.setSelectedIndex(i);
            // The event carries the combo box as its source and the command Swing uses for a
            // selection change.
            converter.actionPerformed(new ActionEvent(box, ActionEvent.ACTION_PERFORMED, "comboBoxChanged"));
            assertEquals(formats[i], converter.returns[1]);
        }
    }

    @Test
    public void filterPassesDirectoriesAndItsExtension() throws Exception {
        AbnerFilter filter = new AbnerFilter(".sgml", "SGML");
        assertTrue(filter.accept(tmp.getRoot()));
        // The extension test ignores case, so ".sgml" accepts "a.SGML".
        assertTrue(filter.accept(tmp.newFile("a.SGML")));
        assertFalse(filter.accept(tmp.newFile("a.iob")));
    }
}
