/*
 * Widget that pairs two text editors under two decoded labels. Key 2 or 8 moves focus to the other
 * editor and points MessageBox input at that editor's ticker. After any toggle exactly one editor
 * is focused. Each update ticks both editors, every key reaches both, and paint draws both labels
 * and both editors.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class PanelPair
  extends Widget4
{
  /**
   * Its focus flag decides which way a toggle goes.
   */
  private final TextEditor left;
  private final TextEditor right;
  private static String[] texts;
  
  static
  {
    Static.regClass(279);
    cinitclone();
  }
  
  public PanelPair(TextEditor left, TextEditor right)
  {
    this.left = left;
    this.right = right;
  }
  
  public final void update()
  {
    // keys 2 and 8 move the focus between the two editors
    if ((GameCanvas.isPressed(2)) || (GameCanvas.isPressed(8))) {
      // If left is not focused, including when neither is, focus goes to left.
      if (left.focused)
      {
        left.focused = false;
        right.focused = true;
        MessageBox.getInstance().inputTarget = right.ticker;
      }
      else
      {
        left.focused = true;
        right.focused = false;
        MessageBox.getInstance().inputTarget = left.ticker;
      }
    }
    // Both editors tick every update, focused or not.
    left.tick();
    right.tick();
  }
  
  public final void handleInput(int key)
  {
    // Every key goes to both editors, left first.
    left.handleKey(key);
    right.handleKey(key);
  }
  
  public final void paint(Graphics g)
  {
    // Labels sit at x 10, y 26 and y 61.
    BitmapFont.boldFont.drawString(g, texts[0], 10, 26, 0);
    BitmapFont.boldFont.drawString(g, texts[1], 10, 61, 0);
    left.paint(g);
    // The clip is set after left is painted, so only right is drawn under 0,0,140,100; left uses
    // whatever clip the caller set.
    g.setClip(0, 0, 140, 100);
    right.paint(g);
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 otherwise.
   */
  private static int offsetFor(int seed)
  {
    switch (seed)
    {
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
  
  // XOR-decodes a block of length-prefixed strings into data, starting at index dest.
  private static void unscramble(String encoded, int seed, String[] data, int dest)
  {
    // Each char is XORed with seed ^ mask, with mask chosen by i % 7.
    char[] raw = encoded.toCharArray();
    for (int i = 0; i < raw.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 49043;
        break;
      case 1: 
        mask = 0xCF26;
        break;
      case 2: 
        mask = 0x7683;
        break;
      case 3: 
        mask = 0x4D9F;
        break;
      case 4: 
        mask = 26382;
        break;
      case 5: 
        mask = 6342;
        break;
      default: 
        mask = 10592;
      }
      raw[i] ^= (seed ^ mask);
    }
    int pos = 0;
    int idx = dest;
    while (pos < raw.length)
    {
      int len = raw[(pos++)];
      data[(idx++)] = new String(raw, pos, len).intern();
      pos += len;
    }
  }
  
  public static void cinitclone()
  {
    // Two slots, one for each label.
    texts = new String[2];
    unscramble("", 0xF2F0, texts, 0);
    "".toCharArray()[6] ^= 6405;
    int ccs = 0x754C782E;
  }
  
  public static void clears() {}
}
