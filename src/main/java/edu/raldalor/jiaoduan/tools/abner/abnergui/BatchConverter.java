/*
 * Collects a target directory and an output format for batch conversion through a modal dialog.
 * The constructor seeds a two-slot result array with the canonical current directory and the sgml
 * format. getInfo builds the dialog, blocks while it is shown, and returns that same array.
 * actionPerformed serves as the one listener for Browse, the format box and OK, and edits the
 * array in place. Later calls reuse the array and text field, so earlier choices carry over.
 */
package edu.raldalor.jiaoduan.tools.abner.abnergui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Utility class for getting the appropriate information when using
 * the batch-conversion GUI capabilities.
 */
class BatchConverter implements ActionListener
{
  JDialog batchDialog = null;
  JFrame parent = null;
  JTextField targetDir;
  /**
   * returns[0] holds the target directory and returns[1] the format keyword sgml, iob or abner.
   * Every caller gets this same array object.
   */
  String[] returns;
  public BatchConverter(JFrame frame) throws IOException
  {
    targetDir = new JTextField(20);
    returns = new String[2];
    returns[0]=".";
    returns[1]="sgml";
    parent = frame;

    //Initialize target directory to the current directory.
    File f = new File(".");
    // getCanonicalPath may throw IOException, hence the constructor's throws clause; it replaces
    // the "." placeholder.
    returns[0]=f.getCanonicalPath();
  }

  public String[] getInfo()
  {
    // Modal, so setVisible below blocks until OK hides the dialog or the window is closed.
    batchDialog = new JDialog(parent, "Batch Converter",true);
    
    JPanel dir = new JPanel();
    dir.add(new JLabel("Directory: "));
    dir.add(targetDir);

    JButton dirBrowse = new JButton("Browse...");
    // This object listens to all three controls and tells them apart by action command.
    dirBrowse.addActionListener(this);
    dir.add(dirBrowse);

    JPanel format = new JPanel();
    format.add(new JLabel("Output Format: "));
    JComboBox frmSelect = new JComboBox(new String[]{"SGML files (*.sgml)",
                                                     "IOB files (*.iob)",
                                                     "ABNER files (*.abner)"});
    frmSelect.setEditable(false);
    // JComboBox fires with the command "comboBoxChanged", which actionPerformed matches.
    frmSelect.addActionListener(this);
    format.add(frmSelect);

    JButton btn = new JButton("OK");
    btn.addActionListener(this);
    batchDialog.setSize(450,130);
    batchDialog.setLocation(150,150);
    batchDialog.getContentPane().add(dir,BorderLayout.NORTH);
    batchDialog.getContentPane().add(format,BorderLayout.CENTER);
    batchDialog.getContentPane().add(btn,BorderLayout.SOUTH);
    batchDialog.setVisible(true);
    // Closing without OK still returns whatever Browse or the combo box last stored.
    batchDialog.dispose();

    return returns;
  }

  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if(cmd.equals("Browse..."))
    {
      JFileChooser fc = new JFileChooser();
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      fc.setCurrentDirectory(new File("."));
      // In directory mode the chooser lists directories, which this filter always accepts.
      fc.setFileFilter(new AbnerFilter(".","Directories Only"));
      int option = fc.showOpenDialog(parent);
      if(option==JFileChooser.APPROVE_OPTION)
      {
        File sf = fc.getSelectedFile();
        returns[0] = sf.getPath();
        targetDir.setText(returns[0]);
      }
      else
      {
        // Cancelling leaves returns[0] as it was.
        System.err.println("You cancelled!");
      }
    }
    if(cmd.equals("comboBoxChanged"))
    {
      String choice = (String)((JComboBox)e.getSource()).getSelectedItem();
      // Matched by label prefix, e.g. "IOB files (*.iob)" sets "iob".
      if(choice.startsWith("SGML")) returns[1] = "sgml";
      if(choice.startsWith("IOB")) returns[1] = "iob";
      if(choice.startsWith("ABNER")) returns[1] = "abner";
    }
    if(cmd.equals("OK"))
    {
      // An empty field keeps the earlier directory. A typed path is taken as is, with no check
      // that it exists.
      if(targetDir.getText().length() > 0) returns[0] = targetDir.getText();
      batchDialog.setVisible(false);
    }
  }
}
