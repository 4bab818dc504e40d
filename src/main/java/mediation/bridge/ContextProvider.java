package mediation.bridge;

/**
 * Marks a holder of the context that the mediation layer's components are given.
 */
public interface ContextProvider {
}
