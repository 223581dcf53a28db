package navigation;

/** A route's creator under another method name: create is its e. */
public interface ScreenCreator extends a6.RouteCreator {
    Object create(Object argument);

    @Override
    default Object e(Object obj) {
        return create(obj);
    }
}
