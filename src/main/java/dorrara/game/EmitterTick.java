/*
 * Menu action that releases one item from an emitter into the level's item list, but only while
 * that list holds fewer than 5 items. Each release uses up one of the emitter's count, and the
 * emitter is removed from the level's bullets once the count reaches zero or below.
 */
package dorrara.game;

public final class EmitterTick
  implements MenuAction
{
  private ActorSprite2 level;
  private final TemplateEntry emitter;
  
  public EmitterTick(ActorSprite2 level, TemplateEntry emitter)
  {
    this.level = level;
    this.emitter = emitter;
  }
  
  public final void perform()
  {
    if (level.items2.size() < 5)
    {
      emitter.count -= 1;
      // With count 1 the item is still added after the removal, so the last release happens in the
      // same call.
      if (emitter.count <= 0) {
        level.bullets.removeElement(emitter);
      }
      ListEntry2 item = new ListEntry2(emitter.level);
      item.tileCount = emitter.code;
      level.items2.addElement(item);
    }
  }
  
  private static int codeForCount(int count)
  {
    switch (count)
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
}
