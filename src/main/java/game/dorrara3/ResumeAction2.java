package game.dorrara3;

public final class ResumeAction2 implements Action {

    /**
     * The reference to the MapScreen.
     */
    private MapScreen model;
     /**
     * Constructs a new ResumeAction2 with the specified MapScreen.
     *
     * @param model The MapScreen.
     */
    public ResumeAction2(MapScreen model) {
        this.model = model;
    }
    /**
     * Resumes the game by showing the TextScroll and setting the activeCommand.
     */
public final void execute() {
    if (model.infoShown) {
        model.infoShown = false;
        model.previousCommand = model.emptyCommand;
        model.textScroll.show();
        model.infoLines = new String[]{""};
        if (model.dirty) {
            model.activeCommand = model.dropCommand;
        } else {
            model.activeCommand = model.useCommand;
        }
    } else {
        model.reset();
        model.subPanel.refresh();
    }
}
    private static int indexMap(int i) {
        switch(i) {
            case 1: return 570 - 338 ^ 0xe9;
            case 2: return 991 - 989;
            case 3: return 0x13d ^ 0x13e;
            case 4: return 624 - 327 ^ 0x12d;
            case 5: return 969 - 964;
            default: return 589 - 589;
        }
    }
}
