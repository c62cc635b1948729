/*
 * Holds one image and six public integer grids of 4 rows by 8 columns. Each grid is allocated with
 * every cell zero when an instance is created.
 */
package dorrara.game;

import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
   public Image image;
   public int[][] tileMap = new int[4][8];
   public int[][] collisionMap = new int[4][8];
   public int[][] heightMap = new int[4][8];
   public int[][] lightMap = new int[4][8];
   public int[][] paletteMap = new int[4][8];
   public int[][] spriteMap = new int[4][8];

   private static int stepValue(int step) {
      switch(step) {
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
