/*
 * Action that moves the scene to its next page, wrapping from past lastPageIndex back to 0, and
 * puts the cursor on the first entry. It then reloads, lays out and refreshes the page.
 */
package dorrara;

public final class FrameTask implements Action {
    private MenuBuilder2 context;

    public FrameTask(final MenuBuilder2 context) {
        this.context = context;
    }

    @Override
    public final void run5() {
        ++this.context.scene.pageIndex;
        if (this.context.scene.pageIndex > this.context.scene.lastPageIndex) {
            this.context.scene.pageIndex = 0;
        }
        this.context.scene.cursor = 0;
        this.context.scene.loadPage();
        this.context.scene.layout(126, 90, 7, this.context.scene.soundOn, 18, 18);
        this.context.scene.refresh();
    }

}
