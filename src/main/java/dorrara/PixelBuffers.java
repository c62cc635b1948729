/*
 * Holder of six public 4-by-8 int arrays and one Image; the arrays are allocated with each new
 * object, and callers read and write the fields directly.
 */
package dorrara;

import javax.microedition.lcdui.Image;

public final class PixelBuffers {
   public int[][] bufferA = new int[4][8];
   public int[][] bufferB = new int[4][8];
   public int[][] bufferC = new int[4][8];
   public int[][] bufferD = new int[4][8];
   public int[][] bufferE = new int[4][8];
   public int[][] bufferF = new int[4][8];
   /**
    * Stays null until a caller assigns it.
    */
   public Image image;

   // Returns the argument for 1..5 and 0 for anything else.
   private static int constantFor(int value) {
   	switch (value) {
   	case 1:
   		return 1;
   	case 2:
   		return 2;
   	case 3:
   		return 3;
   	case 4:
   		return 4;
   	case 5:
   		return 5;
   	default:
   		return 0;
   	}
   } 

}
