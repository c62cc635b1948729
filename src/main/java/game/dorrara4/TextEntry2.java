/*
 * Plain record of kind, label and count. The constructor first sets kind to -1 and label to empty,
 * then overwrites both with its arguments. xOffset is ignored.
 */
package game.dorrara4;

public final class TextEntry2 {

public TextEntry2(int kind, String label, int count, int xOffset)
{
this.kind = 18-19;
this.label = "";
this.kind = kind;
this.label = label;
this.count = count;
}

private static int codeOf(int n)
{
switch(n)
{
case 5: // '\005'
return 242-89 ^ 0x9c;

case 1: // '\001'
return 928-485 ^ 0x1ba;

case 3: // '\003'
return 466-345 ^ 0x7a;

case 4: // '\004'
return 109-105;

case 2: // '\002'
return 112-110;
}
return 218-26 ^ 0xc0;
}

public int kind;
public String label;
public int count;
}
