/*
 * Acts on a selection made with a grid cursor by mapping the cursor to a slot and handling the
 * item there. The cursor position mapWidth is split by engine into a row and a column. The first
 * three columns address the pending item list and then gem storage, and later columns address a
 * second list. The mode read from GameState.values[GameState.index] decides whether a battle view
 * choice (22) or a pick on the GameState (23) follows.
 */
package game.dorrara;

import b.Static;

public final class ItemSelectAction implements Action {
    private GameState state;

    static {
        // Registration and string decoding run before perform, which shows decodedStrings[0] for
        // locked items.
        Static.regClass(100);
        initStrings();
    }
    
    public ItemSelectAction(GameState state) {
        this.state = state;
    }
    
    public final void perform() {
        // Slots are laid out three to a row
        final int slotIndex = ((this.state.mapWidth / this.state.engine) * 3) + (this.state.mapWidth % this.state.engine);
        // With engine 5 and mapWidth 7, the cursor is at row 1, column 2, giving slotIndex 5 on
        // the left side. mapWidth 8 is column 3, giving slotIndex 6 and right-side index 3.
        if ((this.state.mapWidth % this.state.engine) < 3) {
            if (slotIndex < CharacterSprite.pendingEvents.size()) {
                final GameItem slotItem = (GameItem) CharacterSprite.pendingEvents
                        .elementAt(slotIndex);
                if (GameState.values[GameState.index] == 22) {
                    Game.instance.battleView.chooseItem(slotItem.id);
                } else if (GameState.values[GameState.index] == 23) {
                    // A locked item is refused with a message instead of being picked.
                    if (slotItem.locked) {
                        Game.showMessage(ItemSelectAction.decodedStrings[0]);
                    } else {
                        this.state.pickItem(slotItem, (short) -1);
                    }
                }
            } else if (slotIndex < CharacterSprite.pendingEvents.size() + GemStorage.gems
                    .size()
                    && GameState.values[GameState.index] == 23) {
                // Slots past the pending items continue into the gems: with 4 pending items,
                // slotIndex 5 selects gem 1. Only mode 23 accepts it, passing no item and the
                // gem's subId.
                final ItemTemplate gemItem = (ItemTemplate) GemStorage.gems
                        .elementAt(slotIndex - CharacterSprite.pendingEvents.size());
                this.state.pickItem((GameItem) null, gemItem.subId);
            }
        } else {
            // The selection is cleared before either mode is checked, so it is cleared even when
            // no entry is chosen.
            this.state.clearSelection();
            if (GameState.values[GameState.index] == 22
                    && slotIndex - 3 < CharacterSprite.effectList.size()) {
                final GameItem potionItem = (GameItem) CharacterSprite.effectList
                        .elementAt(slotIndex - 3);
                Game.instance.battleView.chooseEffect(potionItem.id);
            } else if (GameState.values[GameState.index] == 23
                    && slotIndex - 3 < this.state.entries
                            .size()) {
                GameItem equippedItem = null;
                Slot equipSlot = null;
                // An entry is either a GameItem, passed as the item with subId -1, or a Slot,
                // passed as a null item with its subId.
                if (this.state.entries.elementAt(slotIndex - 3) instanceof GameItem) {
                    equippedItem = (GameItem) this.state.entries
                            .elementAt(slotIndex - 3);
                } else {
                    equipSlot = (Slot) this.state.entries
                            .elementAt(slotIndex - 3);
                }
                this.state.pickEntry(equippedItem, equipSlot != null
                        ? equipSlot.subId
                        : (short) -1, 0,
                        false);
            }
        }
    }


  // XOR-decodes a packed table of length-prefixed strings
  private static void decodeStrings(String encoded, int key, String[] out, int base)
  {
    char[] chars = encoded.toCharArray();

    // Same per-position key mixing as the decoder above, with its own seven constants.
    for (int i = 0; i < chars.length; i++) {
      int k=key;
      switch(i%7)
      {
      case 0:k^=0xff57;break;
      case 1:k^=0x1a89;break;
      case 2:k^=0x5228;break;
      case 3:k^=0x3ce6;break;
      case 4:k^=0x856;break;
      case 5:k^=0xfab0;break;
      default:k^=0x9ea;
      }
      chars[i] ^= k;
    }

    int idx = 0;
    for (int slot = base; idx < chars.length; slot++) {
      int len = chars[idx];
      out[slot] = new String(chars, idx + 1, len).intern();

      idx += len + 1;
    }
  }

  public static void initStrings()
  {
    decodedStrings = new String[1];
    decodeStrings("", 57556, decodedStrings, 0);

    String test = "";
    char[] arr = test.toCharArray();
    arr[4] ^= (int)32546;

    int val = 24529 << 16 | 23030;
  }

  public static void clears() {
  }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int codeToValue(int code) {
      switch (code) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;

      }
      return 0;
    }

  private static String[] decodedStrings;
}
