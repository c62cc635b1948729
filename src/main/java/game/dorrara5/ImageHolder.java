/*
 * Holds a single public Image reference; its helper maps 1 to 5 to themselves and every other
 * index to 0.
 */
package game.dorrara5;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
	public Image image;

	private static int constantTable(int index) {
	      switch(index) {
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
