// Stand-in for a Criteo SDK internal lambda (not served): the close action of an MRAID banner controller.
package criteo;

import com.criteo.publisher.s_2;

public class ClickTask implements Runnable {
    public final s_2 controller;

    public ClickTask(s_2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.x();
    }
}
