/*
 * Holds one Android Context so that several components can share it.
 */
package mediation.bridge;

import android.content.Context;

public class ContextHolder implements ContextProvider {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
