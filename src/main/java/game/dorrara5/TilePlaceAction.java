package game.dorrara5;

public final class TilePlaceAction implements Command2 {
    public TilePlaceAction(GameState3 gamestate3, int i, int j) {
        board = gamestate3;
        tileId = i;
        cell = j;
    }

    public final void execute() {
        GameState3.placeTile(board, GameState3.getTile(tileId), (cell % board.engine) * 18,
                (cell / board.engine) * 18);
    }

    private final int cell;
    private final int tileId;
    private GameState3 board;
    
    private static int decodeIndex(int i) {
        switch (i) {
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
