package edu.raldalor.jiaoduan.tools.abner.abnergui;

import java.io.IOException;

import javax.swing.JFrame;

/**
 * Opens the batch-conversion dialog and prints the target directory and output format it returns.
 */
public class BatchConverterMain
{
  public static void main(String[] args) throws IOException
  {
    JFrame frame = new JFrame("Batch Converter");
    String[] info = new BatchConverter(frame).getInfo();
    System.out.println("Directory: " + info[0]);
    System.out.println("Format: " + info[1]);
    System.exit(0);
  }
}
