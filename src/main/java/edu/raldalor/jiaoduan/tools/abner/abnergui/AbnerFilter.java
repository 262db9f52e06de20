package edu.raldalor.jiaoduan.tools.abner.abnergui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A simple class that registers with the file chooser to allow only directories and
 * files with the given extension.
 */
class AbnerFilter extends FileFilter
{

  private String extension;
  private String description;

  public AbnerFilter(String ext,String desc)
  {
    extension =ext;
    this.description=desc;
  }

  public boolean accept(File f)
  {
    // Directories always pass so the chooser can navigate. Files pass only when the lowercased
    // name ends with extension, so an extension with capitals never matches.
    if (!(f.getName().toLowerCase().endsWith(extension)) && !f.isDirectory())
      return false;
    return true;
  }

  public String getDescription()
  {
    return description+" file (*"+extension+")";
  }

  public String getExtension(){
    return extension;
  }
}
