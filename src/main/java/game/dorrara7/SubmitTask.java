/*
 * Sends the shared input field's text to the server, appends it to the owner's message view,
 * clears the input and resets that view's scroll offset and direction.
 */
package game.dorrara7;

public final class SubmitTask implements Action {

    private OptionAction controller;

    public SubmitTask(OptionAction controller) {
        this.controller = controller;
    }

    public final void run3() {
        String text;
        // Empty text is ignored: nothing is sent, appended or cleared.
        if(!(text = Game3.input.field.getText()).equals("")) {
            ServerSender.getInstance().sendUTFD(text);
            MessageView.append(controller.handler.owner, text);
            Game3.clearInput();
        	this.controller.handler.owner.offsetX = 0;
        	this.controller.handler.owner.scrollDir = 1;
        }
    }
}
