/*
 * Holds an item key and an extra value and reads its flags, kind and text from the MenuEntry that
 * ItemCatalog.cache stores under the key's decimal string. Keys 43 through 57 take their label
 * from a ConstantTables row instead, and every label gets strings[0] appended. The static block
 * registers the class and fills strings when the class loads, before any instance method reads it.
 */
package game.dorrara7;

import h.Static;

public final class ItemInfo6
{
  private short key;
  private short extra;
  private static String[] strings;
  
  public ItemInfo6(short paramShort1, short paramShort2)
  {
    key = paramShort1;
    extra = paramShort2;
  }
  
  public final byte getFlagByte(boolean paramBoolean)
  {
    // The cache key is the short written in decimal, e.g. key 12 looks up "12".
    int i = ((MenuEntry)ItemCatalog.cache.get(new StringBuffer().append(key).toString())).flags;
    // A flag of 1 becomes 2 when the argument is true; any other flag is returned unchanged.
    if ((i == 1) && (paramBoolean)) {
      i = 2;
    }
    return (byte)i;
  }
  
  public final String getLabel(int paramInt)
  {
    String str = ((MenuEntry)ItemCatalog.cache.get(new StringBuffer().append(key).toString())).text;
    // paramInt picks the row and key - 43 the column, so key 43 reads column 0 and key 57 column
    // 14.
    if ((key >= 43) && (key <= 57)) {
      str = ConstantTables.stringTableK[paramInt][(key - 43)];
    }
    return new StringBuffer().append(str).append(strings[0]).toString();
  }
  
  public final boolean isSpecial()
  {
    int i = ((MenuEntry)ItemCatalog.cache.get(new StringBuffer().append(key).toString())).kind;
    // Kinds 1 and 2 count as special; kind 2 also changes how getDisplayValue formats extra.
    return (i == 1) || (i == 2);
  }
  
  public final String getDisplayValue()
  {
    String str = new StringBuffer().append(extra).toString();
    if (((MenuEntry)ItemCatalog.cache.get(new StringBuffer().append(key).toString())).kind == 2)
    {
      // Kind 2 splits extra into its tens and its last digit around strings[1], e.g. extra 123
      // gives "12", strings[1], "3"; for negative values Java truncates toward zero, so -15 gives
      // "-1" and "-5".
      str = new StringBuffer().append(extra / 10).append(strings[1]).append(extra % 10).toString();
    }
    return str;
  }
  
  public final short getKey()
  {
    return key;
  }
  
  private static int flagCode(int paramInt)
  {
    switch (paramInt)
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
    }
    return 0;
  }
  
  // Unmasks the packed data; each entry is a length char followed by that many chars.
  private static void decodeTable(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int k = 0; k < arrayOfChar.length; k++)
    {
      int m;
      switch (k % 7)
      {
      case 0: 
        m = 19666;
        break;
      case 1: 
        m = 5315;
        break;
      case 2: 
        m = 13590;
        break;
      case 3: 
        m = 2459;
        break;
      case 4: 
        m = 16322;
        break;
      case 5: 
        m = 24663;
        break;
      default: 
        m = 4423;
      }
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ paramInt1 ^ m));
    }
    int k = 0;
    int n = paramInt2;
    // Each pass reads a length char, copies that many following chars into the next slot from
    // paramInt2 and skips past them.
    while (k < arrayOfChar.length)
    {
      char c = arrayOfChar[(k++)];
      paramArrayOfString[(n++)] = new String(arrayOfChar, k, c).intern();
      k += c;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[2];
    decodeTable("", 26960, strings, 0);
    "".toCharArray()[6] ^= 25816;
    int i = 0x652E << 16 | 0x5937;
  }
  
  public static void clears() {}
  
  static
  {
    // Registration runs before cinitclone fills strings.
    Static.regClass(270);
    cinitclone();
  }
}
