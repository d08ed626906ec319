package lib.tool.core.event;

// An app-wide event posted on EventBus: a code and its data.
public class EventMessage {
    public final int code;
    public final Object data;

    /**
     * Subscribers tell events apart by code; data may be null.
     */
    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
