package game.dorrara5;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * In-game screen. The static fields (effects, messages and the buff arrays) are shared by every
 * instance, while enemies and effects2 belong to one instance. Effects are queued into either
 * effects or effects2.
 */
public final class GameWorld extends BaseScreen
{
    public static String title;
    public int cameraX;
    public static int mapRows;
    public static int originX;
    public static int screenHeight;
    public Vector enemies;
    public static Vector effects;
    public Vector effects2;
    public int screenMode;
    public GameCanvas player;
    public Sprite3 target;
    public boolean dirty2;
    public int pathLength;
    public static Vector messages;
    public MessageSender network;
    public boolean paused4;
    public TextInputField dialog;
    private Vector chatLines;
    private int messageOffset;
    private int messageHeight;
    public static int attackMode;
    /**
     * Added to every y in drawPlayerPanel, so a nonzero value shifts the whole slot bar down by
     * that many pixels.
     */
    private static int cooldown;
    /**
     * Parallel arrays indexed by slot. buffStartTimes, playerNames and messageTexts must be at
     * least as long as buffDurations. Start times are in seconds, not milliseconds.
     */
    public static int[] buffDurations;
    public static int[] buffStartTimes;
    public static short[] buffIds;
    public static String[] playerNames;
    public static String[] messageTexts;
    private static boolean busy;
    public MenuItem5 banner;
    public static byte netState;
    private static int[] teamColors;
    private Vector dialogLines;
    private static String[] strings;
    
    /**
     * A slot gets a row only if its buff still has time left or it has a non-empty message, so
     * empty slots leave no gap. Remaining seconds = duration - (now/1000 - start). For example,
     * duration 30, start 100 and now 110000 ms give 30 - (110 - 100) = 20. messageTexts entries
     * must be non-null.
     */
    private static void drawCooldowns(final Graphics graphics) {
        int y = 38;
        for (int i = 0; i < GameWorld.buffDurations.length; i++) {
            // each line is drawn twice: a shadow one pixel off, then the text itself
            if (GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]) > 0L) {
                // Shadow row, offset (+2, +1), in the menu font.
                BitmapFont.fontMenu.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.playerNames[i])
                        .append(GameWorld.strings[84])
                        .append(GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]))
                        .append(GameWorld.strings[67]).toString(),
                        Game.centerX + 2, y + 1, 3);
                BitmapFont.fontHeader.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.playerNames[i])
                        .append(GameWorld.strings[84])
                        .append(GameWorld.buffDurations[i] - (System.currentTimeMillis() / 1000L - GameWorld.buffStartTimes[i]))
                        .append(GameWorld.strings[67]).toString(),
                        Game.centerX, y, 3);
                // Rows are 10 pixels apart, starting at y 38.
                y += 10;
            }
            else if (!GameWorld.messageTexts[i].equals("")) {
                BitmapFont.fontMenu.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.messageTexts[i]).toString(),
                        Game.centerX + 2, y + 1, 3);
                BitmapFont.fontHeader.drawString(graphics,
                        new StringBuffer(String.valueOf(i + 1))
                        .append(GameWorld.strings[83]).append(GameWorld.messageTexts[i]).toString(), Game.centerX,
                        y, 3);
                y += 10;
            }
        }
    }
    
    public final void drawBanner(final Graphics graphics) {
        // Only one banner is shown at a time. The next queued message is taken off the front only
        // once the current banner is cleared.
        if (GameWorld.messages.size() > 0 && this.banner == null) {
            this.banner = new MenuItem5(this, (String) GameWorld.messages.elementAt(0), Game.viewWidth + 10, 2);
            GameWorld.messages.removeElementAt(0);
        }
        if (this.banner != null) {
            final MenuItem5 banner = this.banner;
            // Tiles the strip across the full view width in steps of the tile image width.
            for (int x = 0; x < Game.viewWidth; x += GameAssets.mapTiles.getWidth()) {
                graphics.drawImage(GameAssets.mapTiles, x, banner.height, 0);
            }
            BitmapFont.fontVariants[0].drawString(graphics, banner.label, banner.width, banner.labelY, 0);
        }
    }
    
    public final boolean handleKey(final int key) {
        // While chat entry is open, every key goes to the text field first, including the soft
        // keys. The key is always consumed.
        if (this.paused4) {
            this.dialog.onKey(key);
            if (key == -7) {
                this.dialog.backspace();
            }
            // -6 closes chat entry without sending.
            if (key == -6) {
                Game.closeScreen();
                Game.resetScreen();
                this.paused4 = false;
            }
            // -5 sends. The field is cleared before sending, so the text is dropped even when
            // submitChat does nothing.
            if (key == -5) {
                final String text = this.dialog.getText();
                this.dialog.setText("");
                this.submitChat(text);
            }
            return true;
        }
        // Key codes here are character values: 48 is '0', and 98 to 121 are the letters b, f, g,
        // h, j, m, n, r, t, u, v and y. Each letter only raises one Game.toggles flag. This path
        // returns false even when a key matched.
        if (MessageScreen.instance != Game.pickups) {
            switch (key) {
                case 48: {
                    if (GameWorld.attackMode == 0) {
                        GameWorld.attackMode = 1;
                    }
                    else {
                        GameWorld.attackMode = 0;
                    }
                    // Pushes the slot bar down by one slot width (see cooldown).
                    GameWorld.cooldown = GameAssets.pointerMode;
                    break;
                }
                case 98: {
                    Game.toggles[8] = true;
                    break;
                }
                case 102: {
                    Game.toggles[4] = true;
                    break;
                }
                case 103: {
                    Game.toggles[5] = true;
                    break;
                }
                case 104: {
                    Game.toggles[6] = true;
                    break;
                }
                case 106: {
                    Game.toggles[11] = true;
                    break;
                }
                case 109: {
                    Game.toggles[0] = true;
                    break;
                }
                case 110: {
                    Game.toggles[9] = true;
                    break;
                }
                case 114: {
                    Game.toggles[1] = true;
                    break;
                }
                case 116: {
                    Game.toggles[2] = true;
                    break;
                }
                case 117: {
                    Game.toggles[10] = true;
                    break;
                }
                case 118: {
                    Game.toggles[7] = true;
                    break;
                }
                case 121: {
                    Game.toggles[3] = true;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return false;
    }
    
    private void submitChat(final String text) {
        // Chat is shown and sent only in netState 0. In any other state the text is discarded.
        if (GameWorld.netState == 0) {
            // The old bubble text is cleared before the new bubble is shown.
            this.player.dbText = null;
            showChatBubble(this.player, text, 200);
            CarouselMenu.getInstance().addItem(new StringBuffer(String.valueOf(this.player.playerName)).append(GameWorld.strings[83]).append(text).toString(), null);
            MessageSender.getInstance().sendUTF(text);
        }
    }
    
    private void drawHud(final Graphics graphics) {
        if (this.screenMode == 2 && !this.paused4 || Game.hud.active) {
            return;
        }
        if (this.screenMode == 0) {
            // Drops any translation so the HUD is drawn in absolute screen coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            if (Game.modal != null || this != Game.pickups) {
                return;
            }
            if (this.target != null && this.target.kind != 2 || this.target == null) {
                // The chat strip begins 10 pixels right of the strings[26] label and ends 13
                // pixels short of the right edge.
                final int x = BitmapFont.fontCaps.stringWidth(GameWorld.strings[26]) + 10;
                graphics.setClip(x, Game.viewHeight - 16, Game.viewWidth - x - 13, 20);
                // scroll the chat lines up one pixel per frame
                if (this.messageOffset < this.messageHeight) {
                    this.messageOffset++;
                }
                if (this.dialogLines != null && this.dialogLines.size() > 0) {
                    final int size = this.chatLines.size();
                    for (int i = 0; i < size; i++) {
                        final NamedKey line = (NamedKey) this.chatLines.elementAt(i);
                        String prefix = "";
                        if (!line.name.equals("")) {
                            prefix = new StringBuffer(String.valueOf(prefix)).append(line.name)
                                    .append(GameWorld.strings[83]).toString();
                        }
                        final String text = new StringBuffer(String.valueOf(prefix)).append(line.lowerName).toString();
                        // Lines are 18 pixels apart, and only those overlapping the bottom band
                        // are drawn. With viewHeight 320, line 0 (y = 304 - offset) stays visible
                        // until offset passes 17. Line 1 (y = 322 - offset) appears once offset
                        // reaches 2.
                        final int y = Game.viewHeight - 16 - this.messageOffset + i * 18;
                        if (y + 13 >= Game.viewHeight - 20 && y <= Game.viewHeight) {
                            BitmapFont.fontMenu.drawString(graphics, text, x, y, 0);
                        }
                    }
                }
                // Restores the full clip before the chat entry field and its labels are drawn.
                graphics.setClip(0, 0, Game.viewWidth, Game.viewHeight);
            }
        }
        if (!this.paused4) {
            return;
        }
        graphics.setClip(0, 0, Game.viewWidth, Game.viewHeight);
        this.dialog.paint(graphics);
        graphics.setClip(0, 0, Game.viewWidth, Game.viewHeight);
        BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[26], 5,
                Game.viewHeight - BaseScreen.fontSize, 0);
        BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[85],
                Game.viewWidth - 5, Game.viewHeight - BaseScreen.fontSize, 1);
    }
    
    private void drawPlayerPanel(final Graphics graphics) {
        if (this.screenMode == 2) {
            return;
        }
        if (Game.modal != null) {
            return;
        }
        if (this.paused4) {
            return;
        }
        if (this.target != null && this.target.kind == 2) {
            BitmapFont.fontCaps.drawString(graphics, GameWorld.strings[62], Game.centerX,
                    Game.viewHeight - BaseScreen.fontSize, 2);
            return;
        }
        // The bar is hidden in mode 2, under a modal and during chat entry. When the target is of
        // kind 2, only the strings[62] label is shown.
        Game.drawBackground(graphics);
        final int width = GameAssets.pointerImage.getWidth();
        final int height = GameAssets.pointerImage.getHeight();
        // player.team must be a valid index into teamColors.
        graphics.setColor(GameWorld.teamColors[this.player.team]);
        graphics.fillRect(Game.centerX - width / 2 + 3,
                Game.viewHeight - 12 - height + GameWorld.cooldown, width - 3, height - 5);
        // Five slots, each pointerMode pixels wide, with icons taken from the row for the current
        // attackMode. The middle slot is raised 1 pixel and its label 2 pixels.
        for (int slot = 0; slot < 5; slot++) {
            if (GameCanvas.tiles[GameWorld.attackMode][slot] != null) {
                GameCanvas.tiles[GameWorld.attackMode][slot]
                        .draw(graphics,
                        Game.centerX - width / 2 + slot * GameAssets.pointerMode
                        + GameAssets.pointerMode / 2 - 8,
                        Game.viewHeight - 16 - 6 + GameAssets.pointerMode / 2 - height
                        + GameWorld.cooldown - (slot == 2 ? 1 : 0));
            }
            // key labels 1, 3, 5, 7, 9
            BitmapFont.fontCaps.drawString(graphics,
                    String.valueOf(1 + (slot << 1)),
                    Game.centerX - width / 2 + slot * GameAssets.pointerMode
                    + GameAssets.pointerMode / 2 + GameAssets.pointerMode / 2 - 14,
                    Game.viewHeight - 16 - 10 - height + GameWorld.cooldown
                    - (slot == 2 ? 2 : 0), 2);
        }
        // The frame image is drawn last so it sits over the colour fill, icons and labels.
        graphics.drawImage(GameAssets.pointerImage, Game.centerX - width / 2,
                Game.viewHeight - 16 - height + GameWorld.cooldown, 0);
        if (Game.pickups == this && !this.paused4) {
            graphics.drawImage(GameAssets.imageSet[0], 2, Game.viewHeight - 13, 0);
            graphics.drawImage(GameAssets.imageSet[1], Game.viewWidth - 15, Game.viewHeight - 13, 0);
        }
        graphics.setColor(0x89FF7B);
        // Width is blockId / 10, starting 50 pixels left of centre. For example, blockId 1000
        // gives a 100-pixel bar centred on the screen.
        graphics.fillRect(Game.centerX - 50, Game.viewHeight - BaseScreen.fontSize,
                this.player.blockId / 10, 1);
        graphics.setColor(0x15B500);
        graphics.fillRect(Game.centerX - 50, Game.viewHeight - BaseScreen.fontSize, this.player.blockId / 10,
                1);
    }
    
    /**
     * Adds one effect per actor, all starting from (x, y), to the front of EffectList. Every
     * element must be an Actor. An empty vector adds nothing.
     */
    public static void addUnitSprites(final int x, final int y, final Vector actors) {
        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = (Actor) actors.elementAt(i);
            EffectList.addToFront(new PathAnimation(x, y, actor.idX, actor.idY, actor));
        }
    }
    
    public static void addBuildingSprites(final int x, final int y, final Vector actors) {
        for (int i = 0; i < actors.size(); i++) {
            final Actor actor = (Actor) actors.elementAt(i);
            EffectList.addToFront(new HomingSprite(x, y, actor));
        }
    }
    
    public static void addLink(final Actor source, final Actor dest, final int kind) {
        // Nothing is added unless both ends exist.
        if (source != null && dest != null) {
            final FloatingText2 link = new FloatingText2(source, dest, 30);
            GameWorld.effects.addElement(link);
        }
    }
    
    public final void addProjectile(final int delay, final int speed, final Actor source, final Actor dest, final int kind, final boolean shared, final int frames, final int size, final int offsetX,
            final int offsetY, final boolean last) {
        // Shared effects go to the static list, and only when both actors are non-null. Non-shared
        // effects go to this screen's effects2 even when an actor is null.
        if (shared) {
            if (source != null && dest != null) {
                final ScreenEffect effect = new ScreenEffect(delay, 10, source, dest, kind, frames, size, offsetX, offsetY, last);
                GameWorld.effects.addElement(effect);
                return;
            }
        }
        else {
            final ScreenEffect effect = new ScreenEffect(delay, 10, source, dest, kind, frames, size, offsetX, offsetY, last);
            this.effects2.addElement(effect);
        }
    }
    
    public final void addRangeShots(final Actor source, final Actor dest, final int kind, final int speed) {
        // Twelve shared shots 30 apart give delays 0 to 330. Only the last one (i == 11) is marked
        // last.
        for (int i = 0; i < 12; i++) {
            this.addProjectile(i * 30, 10, source, dest, 0, true, 4, 52, 0, 0, i == 11);
        }
        this.pathLength = 20;
    }
    
    public final void addShot(final Actor source, final Actor dest, final int kind, final int speed, final int layer, final int frames, final int size) {
        if (source != null && dest != null) {
            final BeamEffect beam = new BeamEffect(source, dest, kind, speed, frames, size);
            // Layer 1 goes to this screen's effects2, and any other layer goes to the shared list.
            if (layer == 1) {
                this.effects2.addElement(beam);
                return;
            }
            GameWorld.effects.addElement(beam);
        }
    }
    
    public static void addBolt(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type) {
        final Sprite2 sprite2 = new Sprite2();
        sprite2.setup(delay, x, y, frames, type, source, dest);
        GameWorld.effects.addElement(sprite2);
    }
    
    public static void addBoltLevel(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type, final int state) {
        final BaseBolt bolt = new Sprite2();
        bolt.setup(delay, x, y, frames, type, source, dest);
        // The state is applied after setup.
        bolt.setState(state);
        GameWorld.effects.addElement(bolt);
    }
    
    public static void addBeam(final int delay, final Actor source, final Actor dest, final int x, final int y, final int frames, final byte type, final int state) {
        final Effect2 effect2 = new Effect2(state);
        effect2.setup(delay, x, y, frames, type, source, dest);
        GameWorld.effects.addElement(effect2);
    }
    
    public final void updateUnit(final byte kind, final short type, final short id, final short x, final short y, final byte colorIndex, final int phase, final byte subType, final byte status, final boolean visible) {
        // Updates are ignored until dirty2 is set.
        if (!this.dirty2) {
            return;
        }
        // busy stays true only for the scan and is cleared on both exit paths.
        GameWorld.busy = true;
        // A unit is matched by kind and id together. Only the first match from the end is updated.
        for (int i = this.enemies.size() - 1; i >= 0; i--) {
            final Sprite3 unit = (Sprite3) this.enemies.elementAt(i);
            if (kind == unit.kind && unit.id == id) {
                unit.visible = visible;
                unit.setPosition(x, y);
                if (unit.kind == 0) {
                    unit.colorIndex = colorIndex;
                    // A kind-0 unit whose timer or life has run out is moved to state 3.
                    if (unit.getTimer() <= 0 || unit.getLife() <= 0) {
                        unit.setState(3);
                    }
                }
                GameWorld.busy = false;
                return;
            }
        }
        GameWorld.busy = false;
        // The entity is built before the distance check. When it is not near the player, it is
        // dropped and never added.
        final Sprite3 unit = createEntity(kind, type, id, x, y, subType, status);
        if (!GeometryMath.isNear(this.player, unit)) {
            return;
        }
        this.enemies.addElement(unit);
        unit.visible = visible;
        // Units are still added past 200. Only the network requests below stop.
        if (this.enemies.size() < 200) {
            switch (kind) {
                case 0: {
                    if (status == -1) {
                        ((Actor2) unit).elapsedTime = System.currentTimeMillis();
                        ((Actor2) unit).colorIndex = colorIndex;
                    }
                    this.network.sendShortFlushB(id);
                    return;
                }
                case 1: {
                    ((Enemy) unit).phase = phase;
                    this.network.sendShortOnlyAlt(id);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    public static void refreshUnit(final Actor2 actor) {
        // Any set targetId zeroes the width.
        if (actor.targetId != -1) {
            actor.width = (short) 0;
        }
        // buffDurations must be at least as long as buffIds. If several slots match the id, the
        // last one decides the marker.
        if (GameWorld.buffIds != null) {
            final int length = GameWorld.buffIds.length;
            for (int i = 0; i < length; i++) {
                if (GameWorld.buffIds[i] == actor.id) {
                    if (actor != null) {
                        actor.activeSprite = null;
                    }
                    // marker above a unit whose buff is still running
                    if (actor != null && GameWorld.buffDurations[i] > 0) {
                        actor.activeSprite = new Flame(actor.idX, actor.idY - 5, (short) 1,
                                (byte) 1, false);
                    }
                }
            }
        }
        // Built only when layer or flags is positive. Kind 21 is used when layer exceeds flags,
        // and 36 otherwise: layer 2 with flags 1 gives 21, and layer 1 with flags 1 gives 36.
        if (actor.layer > 0 || actor.flags > 0) {
            final int kind;
            if (actor.layer > actor.flags) {
                kind = 21;
            }
            else {
                kind = 36;
            }
            actor.boss = new AnimatedSprite5(actor.idX, actor.idY, kind);
        }
    }
}
