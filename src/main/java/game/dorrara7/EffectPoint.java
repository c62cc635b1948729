/*
 * Holds one point's position and an age counter, all public and set once by the constructor.
 */
package game.dorrara7;

public final class EffectPoint {
  public int posX;
  public int posY;
  public int age;

  public EffectPoint(int x, int y, int age) {
    this.posX = x;
    this.posY = y;
    this.age = age;
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
