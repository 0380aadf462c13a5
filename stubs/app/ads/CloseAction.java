// Stand-in for a Criteo SDK internal lambda (not served): the close-button action of an MRAID banner controller.
package app.ads;

import com.criteo.publisher.s_2;

public class CloseAction implements Runnable {
    public final s_2 controller;

    public CloseAction(s_2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.x();
    }
}
