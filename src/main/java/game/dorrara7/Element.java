/*
 * Base list entry holding a name and the Command2 to run for it; paint draws nothing, so
 * subclasses such as ScrollingSprite do the drawing.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public class Element
{
  public String name;
  public Command2 listener;
  
  public Element(String name, Command2 listener)
  {
    this.name = name;
    this.listener = listener;
  }
  
  public void paint(Graphics g, int x, int y) {}
  
  private static int codeFor(int value)
  {
    switch (value)
    {
    case 3:
      return 3;
    case 2:
      return 2;
    case 4:
      return 4;
    case 1:
      return 1;
    case 5:
      return 5;
    }
    return 0;
  }
}
