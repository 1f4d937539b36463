/*
 * Forwards each click to one shared Listener together with the viewId fixed at construction, so a
 * single Listener can tell which view was clicked.
 */
package lib.bible.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId,
            android.view.View view);
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }
}
