/*
 * Defines a per-tick animation step for a parent actor. Each resetEffect call draws the spread
 * effect and advances the actor's tick count by one. When maxY is above 1, ticks 11 to 13 are
 * replayed until lastX reaches maxY.
 */
package game.dorrara4;

public final class ArrayIndexCursor extends AnimationBase {

public ArrayIndexCursor(int index)
{
maxX = 0xb4 ^ 0xb4;
}

public final void setEffectState(int effectState)
{
this.effectState = effectState;
}

public final int getEffectState()
{
maxY = (byte)frameXOffsets[effectState];
return frameXOffsets[effectState];
}

public final void resetEffect(Actor parent)
{
super.resetEffect(parent);
if(parent.status == 0)
return;
// Tick 20 clears the repeat counter, so each later pass through tick 13 counts up from zero again.
if(parent.elapsedTicks == (141-71 ^ 0x52))
lastX = 0x3a7 ^ 0x3a7;
drawSpreadEffect(parent, !((312-311) == 0), maxY, maxX);
if(parent.elapsedTicks == 611-598)
{
if(parent.owner != null && maxX == 0)
{
lastX += 0x372 ^ 0x373;
// With maxY 3, tick 13 sets the tick to 10 at lastX 1 and 2, and the final increment makes the
// next call run at 11. At lastX 3 it moves on. The default maxY is 1, which gives no replay.
if(lastX < maxY)
parent.elapsedTicks = (short)(828-342 ^ 0x1ec);
}
if(maxX == (0x325 ^ 0x324))
{
FlyingEffect fx = new FlyingEffect(parent.owner.idX, parent.owner.idY - (334-134), parent.owner);
EffectList.background.addElement(fx);
}
}
parent.elapsedTicks += 377-47 ^ 0x14b;
}

private static int codeOf(int steps)
{
switch(steps)
{
case 5: // '\005'
return 994-989;

case 1: // '\001'
return 357-50 ^ 0x132;

case 3: // '\003'
return 29-23 ^ 5;

case 4: // '\004'
return 352-348;

case 2: // '\002'
return 326-324;
}
return 0x3b1 ^ 0x3b1;
}

private int effectState;
private int maxX;
private byte maxY = (byte)(867-447 ^ 0x1a5);
private int lastX;
}
