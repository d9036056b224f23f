// Stand-in for the HighLight library's HighLightInterface (zhy.com.highlight.interfaces), which no
// registry serves: here only the callback for the overlay's removal.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnRemoveCallback {
        void onRemove();
    }
}
