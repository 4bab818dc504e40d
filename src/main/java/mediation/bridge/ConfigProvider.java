/*
 * Shared state of the mediation layer. It is filled in during initialization and read by every
 * load, which sends the game and installation ids and describes the adapters listed here.
 */
package mediation.bridge;

import java.util.List;

/**
 * The game and installation the mediation layer was initialized for, and the network adapters that initialized.
 */
public interface ConfigProvider {
    /**
     * The getters may return null until the matching setter has run during initialization.
     */
    String getGameId();

    void setGameId(String gameId);

    String getInstallationId();

    void setInstallationId(String installationId);

    boolean isInitialized();

    void setInitialized(boolean initialized);

    void addInitializedAdapter(InitializableAdapter adapter);

    List<InitializableAdapter> getInitializedAdapters();
}
