/*
 * Draws one tile onto the board's surface at the grid cell given by a flat index.
 */
package game.dorrara5;

public final class TileDrawTask implements Action
{

    public final void execute()
    {
        // Cells are 18 pixels square. With 5 columns, index 7 gives x 36 and y 18.
        Board2.drawTile(scene, tile, scene.surface, index % scene.columns * 18, index / scene.columns * 18);
    }


    public TileDrawTask(Board2 boardview, ItemInfo2 tile, int index)
    {
        scene = boardview;
        this.tile = tile;
        this.index = index;
    }

    private Board2 scene;
    private final ItemInfo2 tile;
    private final int index;
}
