package mediation.instantiation;

import java.util.UUID;

/**
 * SDK session info.
 */
public class Session {

    /**
     * A unique session id
     * Generated when the session object is created.
     */
    public String sessionId = UUID.randomUUID().toString();

}
