/*
 * Holds a position, bounds, frame and kind as public fields written directly by callers. Both
 * constructors set state to 0, and only the second sets x and y.
 */
package game.dorrara4;

public final class ObjectState {

public ObjectState()
{
state = 0x1ea ^ 0x1ea;
}

public ObjectState(int x, int y)
{
state = 525-423 ^ 0x66;
this.x = x;
this.y = y;
}

private static int codeOf(int n)
{
switch(n)
{
case 2: // '\002'
return 0x319 ^ 0x31b;

case 5: // '\005'
return 425-420;

case 3: // '\003'
return 0x227 ^ 0x224;

case 4: // '\004'
return 0x272 ^ 0x276;

case 1: // '\001'
return 0x36f ^ 0x36e;
}
return 182-145 ^ 0x25;
}

public int x;
public int y;
public int left;
public int top;
public int right;
public int state;
public int frame;
public byte kind;
}
