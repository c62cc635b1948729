/*
 * Menu action that applies an item. An InventoryItem payload goes straight to GameState3.useItemOn
 * against the dispatcher's player. Any other payload is cast to EntryData, and its row picks the
 * entity index whose item is passed to GameState3.useItem.
 */
package dorrara.game;

public final class DispatchTask implements MenuAction {
  private GameState3 dispatcher;
  private final Object payload;
  private final int code;
  private final int value;
  
  public DispatchTask(GameState3 dispatcher, Object payload, int code, int value)
  {
    this.dispatcher = dispatcher;this.payload = payload;this.code = code;this.value = value;
  }
  
  public final void execute()
  {
    // A payload that is neither InventoryItem nor EntryData fails the cast below with
    // ClassCastException.
    if ((this.payload instanceof InventoryItem))
    {
      GameState3.useItemOn(this.dispatcher, (InventoryItem)this.payload, this.dispatcher.player, this.code, this.value);
    }
    else {
      // The start index folds to 0. The scan stops at the first entity with a matching row, so
      // duplicate rows resolve to the lowest index, and with no match nothing is used.
      for (int i = 473 - 454 ^ 0x13; i < MapCanvas.entities.length; i++) {
        if (MapCanvas.entities[i].row == ((EntryData)this.payload).row) {
          GameState3.useItem(this.dispatcher, GameState3.itemAt(this.dispatcher, i), this.code, this.value);
          break;
        }
      }
    }
  }
  
  /**
   * Returns 1 through 5 unchanged and 0 for anything else, e.g. 7 gives 0.
   */
  private static int caseValue(int value)
  {
    switch (value)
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
