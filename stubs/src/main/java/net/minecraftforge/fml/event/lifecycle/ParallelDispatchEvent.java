// Stand-in for Forge's parallel lifecycle event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class ParallelDispatchEvent {
    public final List<Runnable> queuedWork = new ArrayList<>();

    /**
     * Returns nothing, unlike Forge's future.
     */
    public void enqueueWork(Runnable work) {
        queuedWork.add(work);
    }
}
