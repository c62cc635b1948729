/*
 * The game-server stand-in (see GameServer): a map, and its bytes in the layout the client's
 * TileMap.loadMap reads. The tiles are empty (255): their solid/free lookup is a client resource.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class GameMap {
    public final int id;
    public final String name;
    public final int width;
    public final int height;
    /** The tile a character enters on. */
    public final int entryX;
    public final int entryY;
    /** Exits: tile x, tile y, the map they lead to, and the tile there. */
    public final List<int[]> exits = new ArrayList<int[]>();
    /** NPCs: tile x, tile y, type. */
    public final List<int[]> npcs = new ArrayList<int[]>();
    /** Animated entries (case -50). */
    public final List<Animated> animated = new ArrayList<Animated>();
    /** Objects: tile x, tile y, frame. */
    public final List<int[]> objects = new ArrayList<int[]>();
    /** An event map: there the client talks to an NPC through the server (23). */
    public boolean events;

    /**
     * An animated entry of the map, as the client's case -50 keeps it (GameWorld.addEntry): a
     * name, an id (also the kind its mark is looked up by), its sprite (slot 4200 on), its place
     * in pixels, a frame's width and height, the number of frames, and its layer (1: the client
     * animates it, and keeps it as well among the sprites that stand in the player's way).
     */
    public static final class Animated {
        public final String name;
        public final short id;
        public final short sprite;
        public final short x;
        public final short y;
        public final short width;
        public final short height;
        public final byte frames;
        public final byte layer;

        Animated(String name, int id, int sprite, int x, int y, int width, int height, int frames, int layer) {
            this.name = name;
            this.id = (short) id;
            this.sprite = (short) sprite;
            this.x = (short) x;
            this.y = (short) y;
            this.width = (short) width;
            this.height = (short) height;
            this.frames = (byte) frames;
            this.layer = (byte) layer;
        }
    }

    GameMap(int id, String name, int width, int height, int entryX, int entryY) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
        this.entryX = entryX;
        this.entryY = entryY;
    }

    public byte[] bytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(width);
        out.write(height);
        for (int i = 0; i < width * height; i++) {
            out.write(255);
        }
        out.write(255); // no covering areas
        out.write(255); // no single covering cells
        for (int[] object : objects) {
            out.write(object[0]);
            out.write(object[1]);
            out.write(object[2]);
        }
        out.write(255);
        out.write(events ? 1 : 0); // an event map, or an ordinary one
        out.write(exits.size());
        for (int[] exit : exits) {
            out.write(exit[0]);
            out.write(exit[1]);
            out.write(exit[2]); // the map it leads to, low byte first
            out.write(exit[2] >> 8);
            out.write(exit[3]);
            out.write(exit[4]);
        }
        out.write(npcs.size());
        for (int[] npc : npcs) {
            out.write(npc[0]);
            out.write(npc[1]);
            out.write(npc[2]);
        }
        return out.toByteArray();
    }
}
