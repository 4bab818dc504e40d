/*
 * An in-memory ConfigProvider. Its fields are volatile and the adapter list is copy-on-write. That
 * way, values written during initialization are seen by loads running on the executor, and
 * iterating the list never throws ConcurrentModificationException.
 */
package mediation.bridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultConfigProvider implements ConfigProvider {
    private volatile String gameId;
    private volatile String installationId;
    private volatile boolean initialized;
    private final List<InitializableAdapter> adapters = new CopyOnWriteArrayList<>();

    @Override
    public String getGameId() {
        return gameId;
    }

    @Override
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public String getInstallationId() {
        return installationId;
    }

    @Override
    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void addInitializedAdapter(InitializableAdapter adapter) {
        // Keeps at most one adapter per network: one that initializes again for the same name
        // replaces the earlier one. Names are protobuf enum constants, so == compares them by
        // identity.
        adapters.removeIf(initialized -> initialized.getAdNetworkName() == adapter.getAdNetworkName());
        adapters.add(adapter);
    }

    @Override
    public List<InitializableAdapter> getInitializedAdapters() {
        // Returns the live list, not a copy. Because it is copy-on-write, a caller's iteration
        // works on a snapshot even while adapters are being added.
        return adapters;
    }
}
