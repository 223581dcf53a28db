package app.event;

/**
 * A value handed to observers once: getContentIfNotHandled() gives it to the first caller only and
 * null afterwards, so a LiveData that redelivers its last value (a recreated view) does not act on it
 * twice. getContent() and peekContent() read it without handling it.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T getContent() {
        return content;
    }

    public T peekContent() {
        return content;
    }
}
