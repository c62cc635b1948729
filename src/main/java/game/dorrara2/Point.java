/*
 * Mutable holder for an x and y position plus an age value, all public fields.
 */
package game.dorrara2;

public final class Point {
   public int posX;
   public int posY;
   public int age;

   public Point(int posX, int posY, int age) {
      this.posX = posX;
      this.posY = posY;
      this.age = age;
   }
}
