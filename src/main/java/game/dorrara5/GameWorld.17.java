package game.dorrara5;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Screen that holds the world's units, sprites and effects and reads server packets into them. The
 * three panels, the NPC option list and the pending-click inbox are static, so they are shared by
 * every instance and by the static helpers below.
 */
public final class GameWorld extends BaseScreen {

   public static String title;

   public int cursorX;
   public int cursorY;
   public int cursorWidth;
   public int cursorHeight;
   public static int screenHeight;

   public static int mapRows;
   public Vector units;
   public Vector sprites;

   public static Vector pickups;

   public Vector effects2;
   public int selectedIndex;
   private static int bitState;
   public short energy;
   private static Sprite3 currentSprite;

   private Vector dialogLines;

   public PacketHeader[] buttonsA;
   public PacketHeader[] bottomTiles;
   private static CountdownBar activeCutscene;

   private Vector activeEffects;

   public static OptionMenu panelA;

   public static OptionMenu panelB;

   public static OptionMenu panelC;

   private static Vector listJ;

   private static Vector inbox;

   private static String[] strings;

   /**
    * Fills GameState3's message list with the owned or shop records that match the given entries.
    * It alerts and returns early when items is empty or nothing matches. The shared state is reset
    * first, so even a rejected call clears the previous selection.
    */
   public final void openItemList(String prompt, short kind, Vector items, int mode, int source) {
      GameState3.getInstance().messages.removeAllElements();
      GameState3.getInstance().heroSkill = items;
      GameState3.getInstance().camera = new Vector<>();
      GameState3.kind = kind;
      GameState3.mode = (byte)mode;
      if (items.size() == 0) {
         Game.showAlert(strings[0x1f4 ^ 0x39d ^ (922 - 10 ^ 0x160)]);
         return;
      }
      GameState3.source = (byte)source;

      Vector list = new Vector<>();
      // Source 0 uses the owned list itself and source 1 uses the shop list itself. Any other
      // source builds a new merged list, so summing counts there leaves both GameCanvas lists
      // untouched.
      if (source == 0) {
         list = GameCanvas.ownedItems;
      } else if (source != 940 - 939) {
         // merge copies of both lists, adding up the counts of equal entries
         int size = GameCanvas.ownedItems.size();
         int size1 = GameCanvas.shopItems.size();
         for (int index = 872 - 468 ^ 0x194; index < size; index++) {
            ItemRecord record = (ItemRecord)GameCanvas.ownedItems.elementAt(index);
            ItemRecord copy = new ItemRecord(record.index);
            ItemRecord.copyFrom(record, copy);
            list.addElement(copy);
         }

         for (int index = 907 - 907; index < size1; index++) {
            ItemRecord record = (ItemRecord)GameCanvas.shopItems.elementAt(index);
            int found = 0x3b3 ^ 0x3b3;
            // There is no break, so every entry in the merged list with the same index gets the
            // shop count added.
            for (int inner = 809 - 809; inner < list.size(); inner++) {
               ItemRecord match;
               if ((match = (ItemRecord)list.elementAt(inner)).index == record.index) {
                  match.count += record.count;
                  found = 143 - 142;
               }
            }
            if (found == 0) {
               ItemRecord copy = new ItemRecord(record.index);
               ItemRecord.copyFrom(record, copy);
               list.addElement(copy);
            }
         }
      } else {
         list = GameCanvas.shopItems;
      }
      int size = items.size();
      Object marker = null;
      for (int index = 0x73 ^ 0x73; index < size; index++) {
         ConfigEntry entry = (ConfigEntry)items.elementAt(index);
         for (int inner = 0x1f1 ^ 0x1f1; inner < list.size(); inner++) {
            ItemRecord record = (ItemRecord)list.elementAt(inner);
            // Modes 0, 1, 3 and above, and mode 2 for the first entry only, use the range test.
            // Mode 2 for any later entry takes only the record at delay + 5.
            if (mode <= (665 - 202 ^ 0x1cd) && (mode != 841 - 839 || mode == (758 - 467 ^ 0x121) && index == 0) || mode > 661 - 659) {
               // With delay 10, mode 0 accepts indexes 10 to 15 and the other range modes accept
               // 13 to 15.
               if (record.index >= entry.delay + (mode == 0 ? 156 - 29 ^ 0x7f : 755 - 330 ^ 0x1aa) && record.index <= entry.delay + (508 - 503)) {
                  GameState3.getInstance().messages.addElement(record);
               }
            } else if (record.index == entry.delay + (0x27c ^ 0x279)) {
               GameState3.getInstance().messages.addElement(record);
            }
         }
      }

      if (GameState3.getInstance().messages.size() == 0) {
         Game.showAlert(strings[(0x22a ^ 0x212) - (942 - 924) ^ (0x1eb ^ 0x149)]);
         return;
      }

      // The one-byte payload is sent only after a match is found. The prompt is stored after the
      // send.
      byte[] bytes = new byte[710 - 389 ^ 0x140];
      bytes[550 - 161 ^ 0x185] = (byte) (801 - 773);
      sendBytes(747 - 747, 651 - 651 != 0, bytes);
      GameState3.getInstance().prompt = prompt;
   }

   public final void addMessage(String s) {
      if (dialogLines == null) {
         dialogLines = new Vector<>();
      }
      dialogLines.addElement(s);
      CarouselMenu.getInstance().addItem(s, null);
   }

   /**
    * Reads a count byte, then one entity per count. Java evaluates call arguments left to right,
    * so the five reads follow the packet order. A short or bad packet ends the loop through the
    * empty catch, and units already added stay.
    */
   public final void readObjects(DataBuffer buffer) {
      try {
         byte count = buffer.getInput().readByte();
         for (int index = 0x1af ^ 0x1af; index < count; index++) {
            MovingActor actor = (MovingActor) createEntity(buffer.getInput().readByte(), buffer.getInput().readShort(),
                  buffer.getInput().readShort(), buffer.getInput().readShort(), buffer.getInput().readShort(), (byte) (365 - 351 ^ 0xe), (byte) (202 - 362 ^ 0x9f));
            Sprite3 sprite = actor;
            // The actor starts and ends at its read position, so it begins standing still.
            actor.init(sprite.idX, sprite.idY, sprite.idX, sprite.idY);
            units.addElement(sprite);
         }
      } catch (Exception e) {
      }
   }

   public final void setTiles(PacketHeader[] buttonsA, PacketHeader[] bottomTiles) {
      this.buttonsA = buttonsA;
      this.bottomTiles = bottomTiles;
   }

   /**
    * Kind 0 rebuilds the board item list and kind 1 starts a spin. Other kinds are read and
    * ignored. A read failure is only printed, so a board list can be left partly filled.
    */
   public final void readMapData(DataBuffer buffer) {
      try {
         byte kind;
         if ((kind = buffer.getInput().readByte()) == 0) {
            BoardScreen.getInstance().reset();
            BoardScreen.items.removeAllElements();
            // This byte is read only to keep the stream aligned. Its value is not used.
            buffer.getInput().readByte();
            byte count = buffer.getInput().readByte();
            for (int index = 612 - 464 ^ 0x94; index < count; index = (byte) (index + (645 - 347 ^ 0x12b))) {
               RenderItem item;
               (item = new RenderItem()).kind = buffer.getInput().readByte();
               item.index = buffer.getInput().readShort();
               item.label = buffer.getInput().readUTF();
               // A negative length byte throws and ends the whole read through the catch.
               item.labels = new String[buffer.getInput().readByte()];
               for (int i1 = 0x304 ^ 0x304; i1 < item.labels.length; i1++) {
                  item.labels[i1] = buffer.getInput().readUTF();
               }
               item.enabled = buffer.getInput().readByte();
               BoardScreen.items.addElement(item);
            }
            // The board always gets at least 32 cells. Five items give 32 cells, and forty items
            // give 40.
            if ((BoardScreen.cellCount = (short)BoardScreen.items.size()) < (470 - 29 ^ 0x199)) {
               BoardScreen.cellCount = (short) (0x294 ^ 0x2b4);
            }
            BoardScreen.getInstance().overlay = this;
            BoardScreen.getInstance().show();
            return;
         } if (kind == 870 - 869) {
            // The screen is shown before the track bytes arrive. Only startSpin runs after they
            // are filled.
            SpinScreen.getInstance().overlay = this;
            SpinScreen.getInstance().show();
            byte length;
            SpinScreen.trackData = new byte[length = buffer.getInput().readByte()];
            for (int index = 565 - 565; index < length; index = (byte) (index + (177 - 71 ^ 0x6b))) {
               SpinScreen.trackData[index] = buffer.getInput().readByte();
            }
            SpinScreen.getInstance().startSpin();
            return;
         }
      } catch (Exception e) {
         Exception ex = e;
         e.printStackTrace();
      }
   }

   /**
    * Static handler, so it relies only on the Board singleton. Every field is read in packet
    * order, and one misaligned read drops the whole packet silently.
    */
   public static void readPlayerData(DataBuffer buffer) {
      try {
         short health = buffer.getInput().readShort();
         Board.getInstance().health = health;
         short count = buffer.getInput().readShort();
         Vector vector = new Vector<>();
         for (int index = 411 - 387 ^ 0x18; index < count; index++) {
            ItemInfo2 info;
            (info = new ItemInfo2()).quality = buffer.getInput().readByte();
            info.level = buffer.getInput().readShort();
            info.templateId = buffer.getInput().readShort();
            info.enhanceLevel = buffer.getInput().readByte();
            info.socketCount = buffer.getInput().readByte();
            info.maxDurability = buffer.getInput().readShort();
            info.durability = buffer.getInput().readShort();
            info.gradeIndex = buffer.getInput().readByte();
            info.modA = buffer.getInput().readByte();
            info.modB = buffer.getInput().readByte();
            info.ownerId = buffer.getInput().readByte();
            info.typeIndex = buffer.getInput().readByte();
            info.rarityIndex = buffer.getInput().readByte();
            info.tierIndex = buffer.getInput().readByte();
            info.colorIndex = buffer.getInput().readByte();
            info.boundState = buffer.getInput().readByte();
            info.itemName = buffer.getInput().readUTF();
            info.subItems.removeAllElements();
            // Expiry is measured from the moment the packet is read, using the unsigned minute
            // count that follows.
            info.startTime = System.currentTimeMillis();
            info.expireMinutes = buffer.getInput().readUnsignedShort();
            byte effectCount = buffer.getInput().readByte();
            for (int i1 = 0x101 ^ 0x101; i1 < effectCount; i1 = (byte) (i1 + (932 - 931))) {
               ItemEntry entry = new ItemEntry((short)buffer.getInput().readUnsignedByte(), buffer.getInput().readShort());
               info.subItems.addElement(entry);
            }
            info.category = buffer.getInput().readByte();
            // This expression is a nonzero constant, so hasExtra is always true.
            info.hasExtra = (609 - 288 ^ 0x140) != 0;
            vector.addElement(info);
         }
         Board.fontName = buffer.getInput().readUTF();
         Board.resourcePath = buffer.getInput().readUTF();
         Board.getInstance().ownedList = vector;
         ScrollListScreen.getInstance();
         int offset = 783 - 783;
         Board.getInstance().show();
         Board board = Board.getInstance();
         int x = 270 - 270;
         boolean editable = Board.getInstance().editable;
         byte[] bytes;
         // An editable board resends its saved bytes. Otherwise a fixed eight-byte default is
         // built.
         if (Board.getInstance().editable) {
            bytes = Board.getInstance().saveBytes;
         } else {
            bytes = new byte[0x3b1 ^ 0x3b9];
            bytes[0x145 ^ 0x144] = (byte) (0x1a9 ^ 0x1a8);
            bytes[373 - 371] = (byte) (0x24a ^ 0x248);
            bytes[403 - 400] = (byte) (479 - 267 ^ 0xd7);
            bytes[0x1b7 ^ 0x1b3] = (byte) (374 - 131 ^ 0xf7);
            bytes[0x22b ^ 0x22e] = (byte) (481 - 476);
            bytes[0x2db ^ 0x2dd] = (byte) (0x36 ^ 0x30);
            bytes[0x1a9 ^ 0x1ae] = (byte) (180 - 149);
         }
         board.sendBytes(x, editable, bytes);
         Board.palette = Game.display.palette;
         Board.getInstance().refresh();
      } catch (Exception e) {
      }
   }

   /**
    * Kind -1 updates the timed-effect list. Every other kind drives the single countdown bar. A
    * duration of 0 clears the bar, and a negative one changes nothing.
    */
   public final void readTimedEffect(DataBuffer buffer) {
      try {
         byte kind = buffer.getInput().readByte();
         short id = buffer.getInput().readShort();
         String label = buffer.getInput().readUTF();
         int duration = buffer.getInput().readInt();
         int flagA = 934 - 934;
         int flagB = 860 - 418 ^ 0x1ba;
         int posY;
         int mode;
         try {
            // The trailing position and mode are optional. Older or shorter packets fall back to
            // -1 for both.
            posY = buffer.getInput().readShort();
            mode = buffer.getInput().readByte();
         } catch (Exception e) {
            posY = 100 - 101;
            mode = 0x1c1 ^ 0xfffffe3e;
         }

         // Duration is in seconds. For example, 30 gives an end time 30,000 ms from now.
         long endTime = System.currentTimeMillis() + duration * (1144 - 281 ^ 0xb7);
         if (kind != (-102 - 25 ^ 0x7e)) {
            if (duration > 0) {
               Sprite3 found;
               // The bar still starts when no sprite matches. In that case the previously
               // highlighted sprite is kept.
               if ((found = findByIdAndKind(id, kind)) != null) {
                  currentSprite = found;
               }
               activeCutscene = new CountdownBar(endTime, label);
            }

            if (duration == 0) {
               activeCutscene = null;
               currentSprite = null;
            }
         }

         if (kind == 717 - 718 && duration >= 0) {
            // look up the timed item with this id
            short targetId = id;
            GameWorld world = this;
            int index = 0x306 ^ 0x306;
            TimedItem found;
            while (true) {
               if (index >= world.activeEffects.size()) {
                  found = null;
                  break;
               }
               TimedItem candidate;
               // Timed items are matched by id, which is stored in posX.
               if ((candidate = (TimedItem) world.activeEffects.elementAt(index)) != null && candidate.posX == targetId) {
                  found = candidate;
                  break;
               }
               index++;
            }

            TimedItem item = found;
            int dur = duration;
            if (item == null) {
               item = new TimedItem(id, (short) posY, dur, label, (byte) mode);
               activeEffects.addElement(item);
            }

            if (item != null) {
               item.label = label;
               item.posY = (short) posY;
               item.formatTime(dur);
               // A mode of -2 marks the item expired. Other modes keep it running with the new
               // label, position and time.
               if (mode == (0xca ^ 0xffffff34)) {
                  item.expired = 938 - 937 != 0;
                  return;
               }
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * The first panel in state 1 or 2 whose maxIndex matches wins: state 1 queues kind 3 and state
    * 2 queues kind 0. Only when no panel matches are NPC options in state 0 checked by minIndex.
    */
   private void checkEntryClick(Sprite3 sprite) {
      if (panelA != null && (panelA.state == (0x3aa ^ 0x3ab) || panelA.state == (770 - 407 ^ 0x169)) && panelA.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelA.state == 832 - 831 ? 0x2ee ^ 0x2ed : 0x280 ^ 0x280,
               sprite.idX, sprite.idY);
         return;
      }

      if (panelB != null && (panelB.state == (552 - 306 ^ 0xf7) || panelB.state == 187 - 185) && panelB.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelB.state == (0x16b ^ 0x16a) ? 0x27e ^ 0x27d : 948 - 948, sprite.idX,
               sprite.idY);
         return;
      }

      if (panelC != null && (panelC.state == (648 - 262 ^ 0x183) || panelC.state == (472 - 7 ^ 0x1d3)) && panelC.maxIndex == sprite.getId()) {
         addPendingClick(sprite.getId(), panelC.state == (0x1a8 ^ 0x1a9) ? 525 - 522 : 28 - 28, sprite.idX,
               sprite.idY);
         return;
      }

      for (int index = 65 - 65; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == sprite.getId()) {
            // The loop can match several options, but addPendingClick keeps one entry per id, so
            // only the first is queued.
            addPendingClick(sprite.getId(), 0x117 ^ 0x117, sprite.idX, sprite.idY);
         }
      }
   }

   /**
    * Unlike checkEntryClick, every matching panel and option is listed, panels first in A, B, C
    * order.
    */
   private static Vector buildEntryList(int id) {
      Vector vector = new Vector<>();
      if (panelA != null && (panelA.state == (0x2ca ^ 0x2cb) || panelA.state == (0xe3 ^ 0xe1)) && panelA.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(strings[(0x3b8 ^ 0x259) - (329 - 169 ^ 0x198) ^ 940 - 889]).append(panelA.statusText).toString(), new ScreenSwitchAction()));
      }

      if (panelB != null && (panelB.state == 846 - 845 || panelB.state == 332 - 330) && panelB.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(strings[(255 - 21 ^ 0x21) - (271 - 67 ^ 0xfd)]).append(panelB.statusText).toString(), new StateSwitchTask()));
      }

      if (panelC != null && (panelC.state == (621 - 491 ^ 0x83) || panelC.state == (0x19c ^ 0x19e)) && panelC.maxIndex == id) {
         vector.addElement(new MenuItem(new StringBuffer(strings[(700 - 176 ^ 0xa5) - (80 - 58 ^ 0xce) ^ (0x39a ^ 0x2d1)]).append(panelC.statusText).toString(), new SwitchSceneCommand()));
      }

      for (int index = 664 - 222 ^ 0x1ba; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == id) {
            vector.addElement(new MenuItem(option.statusText, new SessionStartAction(option)));
         }
      }

      return vector;
   }

   public static Image entryImage(int id) {
      if (panelA != null && (panelA.state == (752 - 397 ^ 0x162) || panelA.state == (0x202 ^ 0x200)) && panelA.maxIndex == id) {
         return GameAssets.arrowImage;
      }

      if (panelB != null && (panelB.state == 388 - 387 || panelB.state == 763 - 761) && panelB.maxIndex == id) {
         return GameAssets.arrowImage;
      }

      if (panelC != null && (panelC.state == 359 - 358 || panelC.state == (0x2e3 ^ 0x2e1)) && panelC.maxIndex == id) {
         return GameAssets.arrowImage;
      }

      for (int index = 222 - 222; index < listJ.size(); index++) {
         OptionMenu option;
         if ((option = (OptionMenu)listJ.elementAt(index)).state == 0 && option.minIndex == id) {
            // The first matching option decides the icon: mode 3 gives the arrow and any other
            // mode gives the frame.
            if (option.mode == 163 - 160) {
               return GameAssets.arrowImage;
            }
            return GameAssets.frameImage;
         }
      }

      return GameAssets.panelImage;
   }

   /**
    * Skips null slots. An id that is already pending is never queued again or updated.
    */
   private static void addPendingClick(int id, int kind, int x, int y) {
      // only one pending entry per id
      for (int index = 0x377 ^ 0x377; index < inbox.size(); index++) {
         EntityState pending;
         if ((pending = (EntityState)inbox.elementAt(index)) != null && pending.delay == id) {
            return;
         }
      }

      EntityState pending;
      (pending = new EntityState()).delay = id;
      pending.level = (short) kind;
      pending.posX = x;
      pending.posY = y;
      inbox.addElement(pending);
   }

   /**
    * Mode 0 replaces the NPC option list. Modes 1 and 2 assign each option to a panel by flag 0, 1
    * or 2, and other flags are read and dropped. Because the list is cleared before reading, a
    * failure midway leaves it partly rebuilt.
    */
   public final void readNpcEntries(DataBuffer buffer) {
      try {
         byte mode = buffer.getInput().readByte();
         byte count = buffer.getInput().readByte();
         if (mode == 0) {
            listJ.removeAllElements();
         }
         for (int index = 0x143 ^ 0x143; index < count; index++) {
            short id = buffer.getInput().readShort();
            OptionMenu option;
            (option = new OptionMenu(id)).state = mode;
            option.flag = buffer.getInput().readByte();
            option.statusText = buffer.getInput().readUTF();
            // Each case reads a different field order, and it must match the sender exactly. Modes
            // above 2 read only the shared header fields.
            switch (mode) {
               case 0: {
                  option.minIndex = buffer.getInput().readByte();
                  String[] parts = GeometryMath.split(buffer.getInput().readUTF(), strings[1341 - 506 - (1042 - 308 ^ 0x76)]);
                  for (int i1 = 245 - 211 ^ 0x22; i1 < parts.length; i1++) {
                     option.firstItems.addElement(parts[i1]);
                  }
                  option.mode = buffer.getInput().readByte();
                  option.maxStep = buffer.getInput().readByte();
                  break;
               }
               case 1: {
                  option.maxIndex = buffer.getInput().readByte();
                  String[] parts = GeometryMath.split(buffer.getInput().readUTF(), strings[(0x272 ^ 0x146) - (0x238 ^ 0x3bb) ^ (0x335 ^ 0x21f)]);
                  for (int i1 = 247 - 247; i1 < parts.length; i1++) {
                     option.secondItems.addElement(parts[i1]);
                  }
                  option.hintText = buffer.getInput().readUTF();
                  option.suffixText = buffer.getInput().readUTF();
                  break;
               }
               case 2:
                  option.mode = buffer.getInput().readByte();
                  option.hintText = buffer.getInput().readUTF();
                  option.maxIndex = buffer.getInput().readByte();
                  option.maxStep = buffer.getInput().readByte();
                  option.suffixText = buffer.getInput().readUTF();
                  if (option.mode == (0x19 ^ 0x1b)) {
                     byte byteCount = buffer.getInput().readByte();
                     option.itemIds = new short[byteCount];
                     option.itemLimit = new short[byteCount];
                     option.itemCurrent = new short[byteCount];
                     for (int i1 = 365 - 180 ^ 0xb9; i1 < byteCount; i1++) {
                        short first = buffer.getInput().readShort();
                        short second = buffer.getInput().readShort();
                        short third = buffer.getInput().readShort();
                        option.itemIds[i1] = first;
                        // On the wire the current value comes before the limit, which is the
                        // reverse of the array declarations.
                        option.itemCurrent[i1] = second;
                        option.itemLimit[i1] = third;
                     }
                  } else if (option.mode == 0) {
                     byte byteCount = buffer.getInput().readByte();
                     option.idList = new short[byteCount];
                     option.limitList = new short[byteCount];
                     option.currentList = new short[byteCount];
                     for (int i1 = 995 - 995; i1 < byteCount; i1++) {
                        short first = buffer.getInput().readShort();
                        short second = buffer.getInput().readShort();
                        short third = buffer.getInput().readShort();
                        option.idList[i1] = first;
                        option.currentList[i1] = second;
                        option.limitList[i1] = third;
                     }
                  } else if (option.mode == (890 - 445 ^ 0x1b9)) {
                     option.limitList = new short[0x260 ^ 0x261];
                     option.currentList = new short[0x250 ^ 0x251];
                     option.currentList[0x2ea ^ 0x2ea] = buffer.getInput().readShort();
                     option.limitList[0x85 ^ 0x85] = buffer.getInput().readShort();
                  }
                  break;
            }
            if (mode == 0) {
               listJ.addElement(option);
               // A flag-0 option moves the player to its spawn only while the first save byte is
               // 0.
               if (option.flag == 0 && Actor2.saveData[0x280 ^ 0x280] == 0) {
                  energy = option.minIndex;
                  jumpToSpawn(energy);
               }
            } else if (option.flag == 0) {
               panelA = option;
            } else if (option.flag == (0x8f ^ 0x8e)) {
               panelB = option;
            } else if (option.flag == 196 - 194) {
               panelC = option;
            }
         }
      } catch (Exception e) {
         Exception ex = e;
         e.printStackTrace();
      }
   }
}
